/*
 * Shows a searchable list of tag groups for one event. Its data comes from a TagsPagerViewModel
 * that is shared through the parent fragment and keyed by the event key argument. onCreate must
 * get the ViewModel before onViewCreated binds the layout, builds or reuses the adapter, attaches
 * the search watcher and subscribes to three live data streams. Search text filters copies of the
 * groups locally, while the ViewModel's streams drive list loading, full refreshes and single-row
 * expand toggles.
 */
package ch.rts.shared.ui.tags

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.rts.domain.model.TagGroup
import ch.rts.shared.R
import ch.rts.shared.databinding.FragmentTagsListBinding
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.visible
import ch.rts.shared.extensions.visibleOrGone

class TagsListFragment : Fragment(R.layout.fragment_tags_list) {

    private lateinit var binding: FragmentTagsListBinding
    private lateinit var viewModel: TagsPagerViewModel
    private lateinit var adapter: TagsGroupAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is taken from the parent fragment, keyed by the event key
        viewModel = ViewModelProvider(requireParentFragment()).get(
            arguments?.getString(BaseTagsPagerFragment.EVENT_KEY_ARG) ?: "",
            TagsPagerViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTagsListBinding.bind(view)
        binding.lifecycleOwner = viewLifecycleOwner

        // Setting Views (without any data)
        initUI()
        // Subscribing the UI to the ViewModel (data/live data)
        subscribeUI()
    }

    private fun initUI() {
        // The adapter is a fragment field, built again for each new view lifecycle owner so that
        // its rows observe the current view.
        if (!::adapter.isInitialized || adapter.lifecycleOwner !== viewLifecycleOwner) {
            // Bundle.getInt already gives 0 for a missing key, so the fallback only matters when
            // there are no arguments at all.
            val primaryColor: Int = arguments?.getInt(BaseTagsPagerFragment.EVENT_TINT_COLOR_ARG)
                ?: 0
            adapter = TagsGroupAdapter(
                viewModel,
                viewLifecycleOwner,
                primaryColor
            )
        }
        binding.tagsList.setHasFixedSize(true)
        binding.tagsList.setAdapter(adapter)
        // Setting Listener in order to trigger events when filtering Tag(s) list
        binding.tagsSearch.addTextChangedListener(textWatcher)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editTxt: Editable?) {
            val editTxtLength = editTxt.toString().length
            if (editTxtLength > 0) {
                val tagsGroup: List<TagGroup>?
                val filteredTagsGroup: List<TagGroup>?
                // Note: the groups are copied so that the live data's objects are not mutated
                tagsGroup = viewModel.tagsGroupLiveData.value?.map { it.copy() }
                // Each copied group is forced open, and its tags are narrowed by a
                // case-insensitive substring match. For example, the query "ski" keeps a tag named
                // "Ski Alpin".
                tagsGroup?.forEach {
                    it.displayTags = true
                    it.tags = it.tags?.filter { tag ->
                        tag.name.contains(editTxt.toString(), true)
                    }
                }
                filteredTagsGroup = tagsGroup?.filter { !it.tags.isNullOrEmpty() }
                // When nothing matches, the adapter keeps its previous list, and only the empty
                // message replaces it on screen.
                if (!filteredTagsGroup.isNullOrEmpty()) {
                    adapter.submitList(filteredTagsGroup)
                }
                displayEmptyTagsMessage(filteredTagsGroup.isNullOrEmpty())
            } else {
                displayEmptyTagsMessage(false)
                // An empty query restores the unfiltered ViewModel list, with each group's own
                // displayTags state.
                adapter.submitList(viewModel.tagsGroupLiveData.value)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private fun subscribeUI() {
        // The emitted value is not read. Any change redraws every row so that tag status is shown
        // again.
        viewModel.activeTags.observe(viewLifecycleOwner, {
            // RefreshAll UI for updating the tag status UI.
            adapter.notifyDataSetChanged()
        })
        viewModel.tagsGroupLiveData.observe(viewLifecycleOwner, { list: List<TagGroup>? ->
            if (!list.isNullOrEmpty()) {
                adapter.submitList(list)
                binding.tagsList.visible()
                binding.progressBar.gone()
            }
        })
        viewModel.clickedItemPositionLiveData.observe(viewLifecycleOwner, {
            if (it != null) {
                // The position indexes whatever list the adapter currently shows, filtered or not.
                // Positions at or past its size are ignored.
                if (adapter.currentList.size > it) {
                    // The flag is flipped in place on the shown item, and then only that row is
                    // redrawn.
                    adapter.currentList[it]?.displayTags =
                        !adapter.currentList[it]?.displayTags!!
                    adapter.notifyItemChanged(it)
                }
            }
        })
    }

    private fun displayEmptyTagsMessage(displayEmptyMsg: Boolean) {
        // The empty message and the list are always shown one at a time.
        binding.tvEmptyTags.visibleOrGone(displayEmptyMsg)
        binding.tagsList.visibleOrGone(!displayEmptyMsg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // initUI adds this same watcher each time a view is created, so it is detached from the
        // outgoing view here.
        binding.tagsSearch.removeTextChangedListener(textWatcher)
    }
}
