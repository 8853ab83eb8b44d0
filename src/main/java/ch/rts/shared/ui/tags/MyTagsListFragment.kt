/*
 * First page of the tags pager. It lists the user's active tags from the view model it shares with
 * the parent pager fragment, and shows an empty message when there are none. The adapter is made
 * once in onCreate; each new view then attaches it, adds the divider and starts observing.
 */
package ch.rts.shared.ui.tags

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import ch.rts.shared.R
import ch.rts.shared.databinding.FragmentMyTagsListBinding
import ch.rts.shared.extensions.visibleOrGone

class MyTagsListFragment : Fragment(R.layout.fragment_my_tags_list) {

    private lateinit var viewModel: TagsPagerViewModel
    private lateinit var binding: FragmentMyTagsListBinding
    private lateinit var adapter: MyActiveTagsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must equal the parent's argEventKey so that this lookup returns the instance the
        // parent already created with its factory; no factory is passed here.
        val eventKey = arguments?.getString(BaseTagsPagerFragment.EVENT_KEY_ARG) ?: ""
        viewModel = ViewModelProvider(requireParentFragment())
            .get(eventKey, TagsPagerViewModel::class.java)
        adapter = MyActiveTagsAdapter(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMyTagsListBinding.bind(view)
        initUI()
        subscribeUI()
    }

    fun initUI() {
        binding.tagsList.adapter = adapter
        val dividerDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        val dividerDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.divider_vertical_list
        )
        // When the drawable is missing, no divider is added at all instead of a default one.
        if (dividerDrawable != null) {
            dividerDecoration.setDrawable(dividerDrawable)
            binding.tagsList.addItemDecoration(dividerDecoration)
        }
    }

    fun subscribeUI() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched after that. Each emission replaces the whole list, and an empty
        // list hides the list and shows the empty text.
        viewModel.activeTags.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            applyEmptyStateView(it.isNotEmpty())
        }
    }

    private fun applyEmptyStateView(hasData: Boolean) {
        binding.tagsList.visibleOrGone(hasData)
        binding.tvEmptyTags.visibleOrGone(!hasData)
    }
}
