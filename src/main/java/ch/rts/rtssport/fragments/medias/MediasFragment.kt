/*
 * Shows media element groups from MediasViewModel in a vertical list, and plugs the base
 * refreshable fragment's loading, empty and error hooks into that data. onCreate sends the
 * analytics calls and reads any saved scroll state, while onViewCreated binds the layout, sets up
 * the toolbar and adapter, then observes the refreshing, groups and error LiveData. The list
 * position lives in listState: it is captured in onPause, reapplied in onResume and written to the
 * bundle in onSaveInstanceState. Refresh requests from the base class go straight to
 * viewModel.refreshData.
 */
package ch.rts.rtssport.fragments.medias

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.model.Element
import ch.rts.domain.model.ElementGroup
import ch.rts.rtssport.R
import ch.rts.rtssport.requireMainActivity
import ch.rts.rtssport.databinding.FragmentMediasBinding
import ch.rts.rtssport.fragments.RefreshableFragment
import ch.rts.rtssport.utils.Utils
import ch.rts.rtssport.views.decorator.DividerItemDecoration

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MediasFragment : RefreshableFragment(R.layout.fragment_medias) {
    private val viewModel: MediasViewModel by viewModel()
    private val analyticsProxy: AnalyticsProxy by inject()
    private lateinit var binding: FragmentMediasBinding
    private lateinit var adapter: MediasAdapter

    private var listState: Parcelable? = null

    override var logLifecycle: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsProxy.trackChartbeat("Médias", listOf("app"))
        // getAndSet(false) passes the flag's current value and clears it at once, so a later
        // creation that shares the same view model passes false.
        analyticsProxy.trackScreen(
            viewModel.shouldTrack.getAndSet(false),
            "Médias", listOf("app")
        )
        // Null on a first creation; otherwise it holds the position that onSaveInstanceState
        // stored, which onResume applies.
        listState = savedInstanceState?.getParcelable(ARGS_LIST_STATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentMediasBinding.bind(view)
        initUI()
        subscribeUI()
    }

    private fun initUI() {
        requireMainActivity().apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.title = getString(R.string.medias_tab)
        }
        // The fragment can outlive its view, so the adapter is built once and reused, while the
        // RecyclerView comes from the new binding each time.
        if (!::adapter.isInitialized) adapter = MediasAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                1,
                R.drawable.divider_vertical_default
            )
        )
    }

    private fun subscribeUI() {
        viewModel.refreshing.observe(viewLifecycleOwner) { isRefreshing: Boolean ->
            setUiRefreshing(isRefreshing)
        }
        // A non-empty list is shown and marked as having data; an empty one hides the list with
        // INVISIBLE, which keeps its layout space, and marks the fragment as having no data.
        viewModel.groupsLiveData.observe(viewLifecycleOwner) { groups: List<ElementGroup> ->
            if (groups.isNotEmpty()) {
                applyFragmentStateHasData(true)
                adapter.submitList(groups)
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                applyFragmentStateHasData(false)
                binding.recyclerView.visibility = View.INVISIBLE
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { error: String -> showLoadingError(error) }
    }

    override fun onResume() {
        super.onResume()
        // Only a LinearLayoutManager gets the position back; any other manager keeps its current
        // scroll.
        listState?.also {
            binding.recyclerView.layoutManager?.apply { (this as? LinearLayoutManager)?.onRestoreInstanceState(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Becomes null when the manager is not a LinearLayoutManager, so the next resume restores
        // nothing.
        listState = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.onSaveInstanceState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If no pause has happened since onCreate, the value read from the earlier bundle is
        // written back unchanged.
        listState?.also { outState.putParcelable(ARGS_LIST_STATE, it) }
    }


    override fun getLoadingText(): String {
        return getString(R.string.videos_loading)
    }

    override fun getEmptyText(): String {
        return getString(R.string.medias_empty)
    }

    override fun getOrigin(): String {
        return "media/selections"
    }

    override fun applyEmptyIcon(destinationView: ImageView?) {
        destinationView?.setImageResource(R.drawable.loadvideos)
    }

    private fun showLoadingError(errorMessage: String) {
        // The network check comes first: with no connection the offline alert is shown and the
        // message is dropped; otherwise the message goes to refreshFailed.
        if (!Utils.isInternetAvailable(context))
            alertThatOffline()
        else
            refreshFailed(errorMessage)
    }

    override fun doRefresh() {
        viewModel.refreshData()
    }

    override fun scrollToTop() {
        // Requires a layout manager on the list; without one the !! throws.
        binding.recyclerView.layoutManager!!.scrollToPosition(0)
    }

    override fun scrollToTopWithRefresh() {
    }

    override fun isScrolledToTop(): Boolean {
        // An offset of 0 pixels means the first item's top edge is visible.
        return binding.recyclerView.computeVerticalScrollOffset() == 0
    }

    /**
     * Callback for opening an element; position is -1 when the caller gives none.
     */
    interface ElementHandler {
        fun openElement(view: View?, element: Element?, position: Int = -1)
    }

    companion object {
        val TAG = Utils.makeLogTag(MediasFragment::class.java)

        private const val ARGS_LIST_STATE = "ARGS_LIST_STATE"

        fun newInstance(): MediasFragment {
            return MediasFragment()
        }
    }
}
