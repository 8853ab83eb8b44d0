package ch.rts.rtssport.fragments.epg

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.rts.domain.model.Element
import ch.rts.domain.model.config.EventLink
import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.FragmentEpgListBinding
import ch.rts.rtssport.fragments.AutoPlayableFragment
import ch.rts.rtssport.fragments.epg.day.LiveEpgListAdapter
import ch.rts.rtssport.fragments.epg.day.LiveEpgListFragmentDirections
import ch.rts.rtssport.fragments.epg.day.LiveEpgListViewModel
import ch.rts.rtssport.utils.RTSNavUtils
import ch.rts.shared.extensions.isDarkMode
import ch.rts.shared.extensions.isPast
import ch.rts.shared.extensions.dpToPixels
import ch.rts.shared.extensions.screenHeight
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * Fragment that shows a list of live epg elements
 *
 * @property viewModel [LiveEpgListViewModel] view model used by this fragment
 * @property listAdapter [LiveEpgListAdapter] list of epg elements shown inside this fragment
 * @property listState [Parcelable] epg list scroll state (used for scroll restoration)
 * @property _binding [FragmentEpgListBinding] view binding
 */
abstract class BaseEpgListFragment : AutoPlayableFragment(R.layout.fragment_epg_list) {

    /**
     * [LiveEpgListViewModel] view model used by this fragment
     */
    protected lateinit var viewModel: LiveEpgListViewModel

    /**
     * [LiveEpgListAdapter] list of epg elements shown inside this fragment
     */
    protected var listAdapter: LiveEpgListAdapter? = null

    /**
     * [Parcelable] epg list scroll state (used for scroll restoration)
     */
    private var listState: Parcelable? = null

    /**
     * [FragmentEpgListBinding] view binding
     */
    private var _binding: FragmentEpgListBinding? = null

    /**
     * Non null access to the view binding, only valid between onViewCreated and onDestroyView
     */
    protected val binding: FragmentEpgListBinding
        get() = _binding!!

    /**
     * String containing formatted calendar day date
     */
    protected lateinit var calendarDay: String

    /**
     * String containing event epg key
     */
    protected var eventKey: String? = null

    /**
     * String containing header title
     */
    protected var headerTitle: String? = null

    /**
     * Integer containing epg tint color
     */
    protected var tintColor: Int = 0

    /**
     * NoResultsViewMeta for epg list
     */
    protected var noResultsViewMeta: NoResultsViewMeta? = null

    /**
     * EventLink redirect back to epg
     */
    protected var todayLink: EventLink? = null

    /**
     * Origin of the component
     */
    private val origin = ""

    /**
     * Text displayed when loading
     */
    private val loadingText = ""

    /**
     * Text displayed when no items
     */
    private val emptyText = ""

    /**
     * Whether debug mode is enabled
     */
    protected var isDebugMode = false

    /**
     * Function called when fragment is created
     * Used to restore [Parcelable] listState, read the arguments and init the [LiveEpgListViewModel]
     * @param savedInstanceState [Bundle]?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listState = savedInstanceState?.getParcelable(ARGS_LIST_STATE)

        // Reset on every creation, so it never survives a recreated fragment.
        isDebugMode = false
        arguments?.let { args ->
            calendarDay = args.getString(KEY_CALENDAR_ITEM_ARG).orEmpty()
            eventKey = args.getString(KEY_EVENT_KEY_ARG)
            headerTitle = args.getString(KEY_EVENT_HEADER_TITLE_ARG)
            // The colour is picked once, at creation, for the current night mode. A missing key
            // yields 0.
            tintColor = args.getInt(if (isDarkMode) KEY_EVENT_TINT_DARK_COLOR else KEY_EVENT_TINT_COLOR)
            noResultsViewMeta = args.getParcelable(KEY_NO_RESULTS_META_ARG)
            todayLink = args.getParcelable(KEY_TODAY_LINK_ARG)
        }

        // Runs after the arguments are read, so the implementation can rely on eventKey,
        // calendarDay and the other fields.
        initViewModel()
    }

    /**
     * Function called when fragment view is created
     * Used to bind fragment with view model, init ui and subscribe to observers
     * @param view [View] fragment root view
     * @param savedInstanceState [Bundle]?
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentEpgListBinding.bind(view)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.noResultsListener = object : OnNoResultsForFiltersListener {
            override fun onUpcomingLivesButtonClicked(noResultsState: NoResultsState?) {
                // Only the first action's URL is used. Nothing happens when the state, its meta,
                // or its actions are null or empty, or when the fragment has no context.
                noResultsState?.noResultsViewMeta?.actions?.firstOrNull()?.url
                    ?.let { link ->
                        context?.let { context ->
                            RTSNavUtils.navigateToLink(context, view.findNavController(), link)
                        }
                    }
            }
        }

        // initUI must run before subscribeUI. The observers submit to listAdapter and skip the
        // submission silently while it is null.
        initUI()
        subscribeUI()
    }

    /**
     * Function called to init epg list ui
     * Used to init rv with a [LiveEpgListAdapter] and keep epg list scroll state
     */
    protected open fun initUI() {
        listAdapter =
            LiveEpgListAdapter(
                WeakReference(this),
                object : LiveEpgListAdapter.ClickListener {
                    override fun openElement(elementView: View, element: Element) {
                        // Open element if we have properly mapped the element
                        element.mediaUrn?.let {
                            elementView.findNavController().navigate(
                                LiveEpgListFragmentDirections.toPlayer(
                                    urn = it,
                                    elementId = element.id
                                ),
                            )
                        }
                    }

                    override fun toggleNotification(notificationId: String, mediaUrn: String, title: String, state: Boolean) {
                        this@BaseEpgListFragment.toggleNotification(notificationId, mediaUrn, title, state)
                    }

                    override fun openEpgCalendar() {
                        val currentEventKey = viewModel.eventKey
                        if (currentEventKey != null) {
                            // The view is null once onDestroyView has run. The click is dropped
                            // then.
                            val fragmentView = view ?: return
                            fragmentView.findNavController().let { navController ->
                                navController.navigate(
                                    LiveEpgListFragmentDirections
                                        .toEpgCalendar(currentEventKey)
                                )
                            }
                        }
                    }

                    override fun openDeepLink(deepLink: String) {
                        // NavController.navigate(Uri) throws IllegalArgumentException for a link
                        // the graph cannot match. Links the graph cannot handle are therefore
                        // ignored.
                        if (view?.findNavController()?.graph?.hasDeepLink(Uri.parse(deepLink)) == true) {
                            view?.findNavController()?.navigate(
                                Uri.parse(deepLink)
                            )
                        }
                    }
                },
                viewModel,
                appViewModel.playerMuted,
                getIsInEpgCalendar(),
                getIsInEventEpgCalendar(),
                tintColor
            )

        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = listAdapter
        }

        // Paired with clearScrollListener in onDestroyView.
        initScrollListener(binding.recyclerView)

        // Applied after the adapter is attached so the layout manager has items to restore
        // against.
        listState?.let { listState ->
            (binding.recyclerView.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(listState)
        }
    }

    /**
     * Function used to subscribe to live data observers
     * Used to submit updated list to epg adapter
     */
    protected open fun subscribeUI() {
        viewModel.refreshing.observe(viewLifecycleOwner) { isRefreshing ->
            setUiRefreshing(isRefreshing)
        }

        viewModel.elementsDataSource.observe(viewLifecycleOwner) { liveElements ->
            listAdapter?.let { listAdapter ->
                listAdapter.submitList(viewModel.getSortedList(liveElements))
            }

            // requireActivity throws when the fragment is not attached. Any failure here is logged
            // and the padding is left unchanged.
            try {
                if (viewModel.isEventEpg && !viewModel.isInEpgCalendar) {
                    val recyclerView = binding.recyclerView
                    val deviceHeight = requireActivity().screenHeight()
                    // With more than two elements, the bottom padding is a sixth of the screen
                    // height, e.g. 1920px gives 320px. Shorter lists get a fixed 16dp.
                    if (liveElements.size > 2) {
                        recyclerView.setPadding(
                            recyclerView.paddingLeft,
                            recyclerView.paddingTop,
                            recyclerView.paddingRight,
                            deviceHeight / 6
                        )
                    } else {
                        recyclerView.setPadding(
                            recyclerView.paddingLeft,
                            recyclerView.paddingTop,
                            recyclerView.paddingRight,
                            16.dpToPixels(recyclerView.context)
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

            // A selectedItemPosition of -1 means no position has been stored yet. Only then does
            // the list jump to the first upcoming element, so a position restored in onResume is
            // not overridden.
            if (viewModel.isEventEpg && viewModel.isToday && viewModel.selectedItemPosition == -1) {
                // First element that is not yet in the past
                val todayElementPosition = liveElements.indexOfFirst { liveElement ->
                    !liveElement.element?.dateTime.isPast()
                }
                // indexOfFirst returns -1 when every element is in the past. No scroll happens
                // then.
                if (todayElementPosition != -1) {
                    val recyclerView = binding.recyclerView
                    // Deferred to the view's message queue instead of scrolling while the new list
                    // is being submitted.
                    recyclerView?.post {
                        // For example, index 3 is placed 20dp below the top so part of the
                        // previous row stays visible. Index 0 is placed flush with the top.
                        val padding = if (todayElementPosition > 0) {
                            // Keep a 20dp offset unless scrolling to the first element
                            20.dpToPixels(requireContext())
                        } else 0
                        scrollToPosition(todayElementPosition, padding)
                    }
                }
            }
        }

        viewModel.toggleSoundEvent.observe(viewLifecycleOwner) {
            appViewModel.toggleSound()
            appViewModel.trackSoundToggle(it.bait)
        }
    }

    /**
     * Called back when resuming
     * Used scroll to last user scrolled position
     */
    override fun onResume() {
        super.onResume()
        // The stored position defaults to -1 handling in scrollToPosition, which ignores negative
        // values, so nothing moves before a position is saved.
        scrollToPosition(viewModel.selectedItemPosition)
        bindOrCleanViewHolder(true)
        if (viewModel.isToday) {
            // The timer runs only for today's list. onPause unregisters it, so registration must
            // stay paired with that call.
            viewModel.registerTimer()
            try {
                if (viewModel.isEventEpg && !viewModel.isInEpgCalendar) {
                    viewModel.elementsDataSource.value?.let {
                        if (it.isNotEmpty()) {
                            // Rebinds every row, and only when there is data to show.
                            listAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Called when paused
     * Used to store last scrolled position
     */
    override fun onPause() {
        super.onPause()
        // Captured here, while the binding still exists, because onSaveInstanceState can run after
        // onDestroyView, when reading the binding would throw. Saving then writes this field
        // without touching the view.
        listState = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.onSaveInstanceState()
        viewModel.unregisterTimer()
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
            // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible. In
            // that case the previously stored position is kept.
            viewModel.selectedItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        }
    }

    /**
     * Function called when fragment view is about to be destroyed
     * Used to clean binding resources and reset epg adapter
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Must stay before _binding is cleared, since binding throws once it is null.
        clearScrollListener(binding.recyclerView)

        // Dropped with the view. A new adapter is built in initUI when the view is recreated.
        listAdapter = null
        _binding = null
    }

    /**
     * Ovveride for loading text
     * @return String
     */
    override fun getLoadingText(): String {
        return loadingText
    }

    /**
     * Ovveride for empty text
     * @return String
     */
    override fun getEmptyText(): String {
        return emptyText
    }

    /**
     * Ovveride for component origin
     * @return String
     */
    override fun getOrigin(): String {
        return origin
    }

    /**
     * Find the recycler view instance
     * @return [RecyclerView]
     */
    override fun findRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    /**
     * Function override to perform viewModel loadData with swipe to refresh feature
     */
    override fun doRefresh() {
        viewModel.loadData(isRefreshing = true)
    }

    /**
     * Ovveride of scroll to top with refresh, does nothing for this list
     */
    override fun scrollToTopWithRefresh() {
    }

    /**
     * Ovveride to scroll the epg list back to its first element
     */
    override fun scrollToTop() {
        scrollToPosition(0)
    }

    abstract fun toggleNotification(notificationId: String, mediaUrn: String, title: String, state: Boolean)

    abstract fun initViewModel()

    abstract fun getIsInEpgCalendar(): Boolean

    abstract fun getIsInEventEpgCalendar(): Boolean

    /**
     * Function called before state is saved
     * Used to update current listState and store it
     * @param outState [Bundle] current activity saved state
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // listState is null when the fragment was never paused or nothing was restored. A null
        // value is stored as is.
        outState.putParcelable(ARGS_LIST_STATE, listState)
    }

    /**
     * Function used to scroll epg list to [position]
     * @param position [Int] to scroll to inside epg list, ignored when negative
     * @param position_add [Int] offset from the top in pixels, default 0
     */
    private fun scrollToPosition(position: Int, position_add: Int = 0) {
        // Negative positions, including the -1 sentinel, are ignored.
        if(position >= 0) {
            try {
                binding.recyclerView?.apply {
                    layoutManager?.apply {
                        (this as LinearLayoutManager).scrollToPositionWithOffset(position, position_add)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "LiveEpgListFragment scroll to (position $position)")
            }
        }
    }

    override fun applyEmptyIcon(destinationView: ImageView?) {
        // No empty icon for this list
    }

    /**
     * Argument and saved state keys
     */
    companion object {
        /**
         * Bundle state arg
         */
        val ARGS_LIST_STATE = "ARGS_LIST_STATE"

        /**
         * Bundle state arg for calendar item
         */
        val KEY_CALENDAR_ITEM_ARG = "calendar_item_key"

        /**
         * Bundle state arg for epg event key string
         */
        val KEY_EVENT_KEY_ARG = "key_event_key"

        /**
         * Bundle state arg for epg header title
         */
        val KEY_EVENT_HEADER_TITLE_ARG = "header_title_key"

        /**
         * Bundle state arg for epg tint color in day mode
         */
        val KEY_EVENT_TINT_COLOR = "tint_color"

        /**
         * Bundle state arg for epg tint color in night mode
         */
        val KEY_EVENT_TINT_DARK_COLOR = "tint_dark_color"

        /**
         * Bundle state arg for epg no result meta data
         */
        val KEY_NO_RESULTS_META_ARG = "no_results_meta_key"

        /**
         * Bundle state arg for epg today link
         */
        val KEY_TODAY_LINK_ARG = "today_link"
    }

}
