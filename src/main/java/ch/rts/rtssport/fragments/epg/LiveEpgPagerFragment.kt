/*
 * Shows a horizontally paged set of EPG days, with a scrollable day strip and a filter strip above
 * the pager, either for one sport event (when an event key is passed) or for the general live
 * screen. Data flows one way from the EpgViewModel: calendarItems feeds updatePager, which keeps
 * only active days, picks a day to select and diffs them into the inner pager adapter, while
 * filters and selectedDay drive the two strips. User actions flow back: a tap in the day strip
 * moves the pager, and every page change calls setSelectedCalendarItem, whose selectedDay update
 * highlights and centers the strip. onCreate must assign the view model before onViewCreated, and
 * initUI must create the adapters before subscribeUI, because the observers write into those
 * adapters.
 */
package ch.rts.rtssport.fragments.epg

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import ch.rts.analytics.AnalyticsProxy
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.databinding.FragmentLiveEpgPagerBinding
import ch.rts.rtssport.epg.EpgViewModel
import ch.rts.rtssport.fragments.SportEventContext
import ch.rts.rtssport.fragments.SportEventContextHandler
import ch.rts.rtssport.fragments.epg.calendar.EpgCalendarAdapter
import ch.rts.rtssport.fragments.epg.calendar.EpgCalendarItem
import ch.rts.rtssport.fragments.epg.day.LiveEpgListFragment
import ch.rts.rtssport.fragments.epg.filters.LiveFilter
import ch.rts.rtssport.fragments.epg.filters.LiveFiltersAdapter
import ch.rts.rtssport.requireMainActivity
import ch.rts.rtssport.utils.AdapterItemClickListener
import ch.rts.shared.extensions.dpToPixels
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.isDarkMode
import ch.rts.shared.extensions.isToday
import ch.rts.shared.extensions.visible
import ch.rts.shared.ui.views.TopScrollable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.android.getKoin

class LiveEpgPagerFragment : Fragment(R.layout.fragment_live_epg_pager), TopScrollable, SportEventContextHandler {

    /**
     * A null eventKey selects the general live screen, and a non-null one selects the
     * event-specific screen, in onCreate and initUI alike.
     */
    private val args: LiveEpgPagerFragmentArgs by navArgs()

    private val analyticsProxy = getKoin().get<AnalyticsProxy>()

    private lateinit var viewModel: EpgViewModel

    private lateinit var binding: FragmentLiveEpgPagerBinding

    private var sportEventContext: SportEventContext? = null

    private var tintColor = Color.TRANSPARENT

    private var isDebugOptionB = false

    private var calendarAdapter: EpgCalendarAdapter? = null

    private var filtersAdapter: LiveFiltersAdapter? = null

    private var pagerAdapter: LiveEpgPagerAdapter? = null
    /**
     * Set only when opened for an event, and cleared after the first page callback, so that the
     * pager's initial page does not overwrite the day that updatePager picks.
     */
    private var isEventPagerFirstDisplay = false

    /**
     * Keeps the view model's selected day in step with the visible page and, except for the first
     * callback after a view is created, tracks the change as a swipe.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            pagerAdapter?.getCalendarItemAt(position)?.let {
                if (!isEventPagerFirstDisplay) {
                    viewModel.setSelectedCalendarItem(it)
                }
                // trackPager is reset to false in onDestroyView, so the page selection that
                // follows a view re-creation is not reported as a swipe; it is turned back on
                // after every callback.
                if (viewModel.trackPager) {
                    val date = getString(R.string.day, viewModel.getDeltaForDay(it))

                    viewModel.trackEventCalendar(date, "swipe")
                    context?.let { context ->
                        viewModel.logFirebaseAnalyticsEvent(context, it, date)
                    }
                }
            }
            viewModel.trackPager = true

            isEventPagerFirstDisplay = false
        }
    }

    /**
     * Held as a single instance so that displayToastNotif can cancel a pending hide with
     * removeCallbacks before posting a new one.
     */
    private val labelHider = Runnable {
        binding.layoutRefreshLabel.swipeRefreshContainer.gone(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation levels sent with the screen view: just "app", or "app", "event" and the
        // key for an event.
        var imgURL = listOf("app")
        val screenLabel = if (args.eventKey != null) {
            imgURL = listOf("app", "event", args.eventKey!!)
            val eventKeyValue = args.eventKey!!
            sportEventContext = SportEventContext.create(requireContext(), eventKeyValue)

            sportEventContext?.let {
                tintColor = if (isDarkMode) it.event.eventDarkTintColor else it.event.eventTintColor
            }
            isEventPagerFirstDisplay = true

            // Scoped to this fragment and stored under the event key, so each event gets its own
            // view model, while the live screen below shares one activity-scoped instance.
            viewModel = ViewModelProvider(this, EpgViewModel.Factory(getKoin().get(), getKoin().get(), getKoin().get(), eventKeyValue)).get(eventKeyValue, EpgViewModel::class.java)

            "EPG DVR"

        } else {
            viewModel = ViewModelProvider(requireActivity(), EpgViewModel.Factory(getKoin().get(), getKoin().get(), getKoin().get(), null)).get(
                EpgViewModel::class.java
            )
            "Directs"
        }

        analyticsProxy.trackScreen(
            send = true,
            screenName = screenLabel,
            navLevels = imgURL
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentLiveEpgPagerBinding.bind(view)

        initUI()

        subscribeUI()

        // Runs before loadData so that, after the view is re-created, the pager returns to the day
        // already held in the view model without waiting for new data.
        restoreSelectedDay()

        viewModel.loadData(getActiveEvenKey())
    }

    /**
     * Posted so that the jump happens after the pager has attached its adapter; nothing happens if
     * there is no selected day or if its id is not among the pager's items.
     */
    private fun restoreSelectedDay() {
        viewModel.selectedDay.value?.id?.let { id ->
            binding.pager.post {
                pagerAdapter?.getIndexForCalendarItem(id)?.let { index ->
                    binding.pager.setCurrentItem(index, false)
                }
            }
        }
    }

    /**
     * Drops the adapters from the pager and both lists, and the fragment's references to them, so
     * that the views and adapters of the destroyed view are not kept alive; the page callback is
     * removed so it cannot fire on a dead binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.pager.adapter = null
        binding.rvEpgCalendar.adapter = null
        binding.rvFilters.adapter = null
        viewModel.trackPager = false
        pagerAdapter = null
        calendarAdapter = null
        filtersAdapter = null
    }

    private fun initUI() {
        // Without an event context there is no logo, so logoSet is false and the title is shown
        // instead.
        val logoSet = sportEventContext?.loadToolbarIcon(requireContext(), binding.toolbar) ?: false

        val mainActivity = requireMainActivity()

        mainActivity.setSupportActionBar(binding.toolbar)

        if (args.eventKey != null) {
            mainActivity.supportActionBar?.setDisplayUseLogoEnabled(logoSet)
            mainActivity.supportActionBar?.setDisplayShowTitleEnabled(!logoSet)
            if (!logoSet){
                mainActivity.supportActionBar?.title = mainActivity.getString(R.string.epg_calendar_title)
            }
            mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

            sportEventContext?.setupToolbar(requireContext(), binding.toolbar, binding.appBar)

            val upIndicator = sportEventContext?.getHomeUpIndicator(mainActivity)
            if (upIndicator != null) {
                mainActivity.supportActionBar?.setHomeAsUpIndicator(upIndicator)
            }

        } else {
            mainActivity.supportActionBar?.title = mainActivity.getString(R.string.livesport_tab)
        }

        // Seeded with the current unfiltered LiveData value; the calendarItems observer then
        // replaces the contents with only the active days through submitEpgCalendarList.
        pagerAdapter = LiveEpgPagerAdapter(this, viewModel.calendarItems.value ?: emptyList())
        binding.pager.adapter = pagerAdapter
        binding.pager.offscreenPageLimit = 1

        binding.pager.registerOnPageChangeCallback(pageChangeListener)

        // A tap only moves the pager, with animation; the resulting onPageSelected then updates
        // the view model, which in turn updates the strip's highlight.
        calendarAdapter =
            EpgCalendarAdapter(viewModel.calendarItems.value ?: emptyList(), null, AdapterItemClickListener<EpgCalendarItem> { _, item ->
                pagerAdapter?.getIndexForCalendarItem(item.id)?.let { index ->
                    binding.pager.setCurrentItem(index, true)
                }
            }, viewModel, tintColor)

        binding.rvEpgCalendar.apply {
            layoutManager = LinearLayoutManager(this@LiveEpgPagerFragment.context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = calendarAdapter
            // Centering needs the strip's width, so this waits for the first layout pass with a
            // non-zero width and then removes itself, running once.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.rvEpgCalendar.width > 0) {
                        binding.rvEpgCalendar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        scrollToCenterOfEpgCalendar()
                    }
                }
            })
        }

        filtersAdapter = LiveFiltersAdapter(AdapterItemClickListener<LiveFilter> { _, item ->
            viewModel.onLiveFilterClicked(item.isSelected, item.id)
        }, viewModel, tintColor)

        binding.rvFilters.apply {
            layoutManager = LinearLayoutManager(this@LiveEpgPagerFragment.context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = filtersAdapter
        }
    }

    private fun subscribeUI() {
        // The pager is updated before the day strip, so a selection change that updatePager makes
        // is applied against the new pages.
        viewModel.calendarItems.observe(viewLifecycleOwner, Observer { calendarItems ->
            updatePager(calendarItems)
            FirebaseCrashlytics.getInstance().setCustomKey("calendar_items", calendarItems.size)

            calendarAdapter?.submitList(calendarItems)
        })
        viewModel.filters.observe(viewLifecycleOwner, Observer { filters ->
            filtersAdapter?.submitList(filters)

            // With no filters the strip is removed from the layout, leaving no empty row.
            if (filters.isEmpty()) {
                binding.rvFilters.gone(true)
            } else {
                binding.rvFilters.visible(true)
            }
        })

        viewModel.selectedDay.observe(viewLifecycleOwner, Observer {
            calendarAdapter?.currentSelectedCalendarItem = it
            scrollToCenterOfEpgCalendar()

        })

        viewModel.promptToastNotif.observe(viewLifecycleOwner, Observer { isSubscribedAll ->
            displayToastNotif(isSubscribedAll)
        })
    }

    /**
     * A null list shows the empty state. Otherwise inactive days are dropped, a day is selected
     * when needed, and the result is diffed into the pager.
     */
    private fun updatePager(calendarItems: List<EpgCalendarItem>?) {
        if (calendarItems == null) {
            hideLiveEpgPagerContent()
            return
        }

        val filteredCalendarItems = calendarItems.filter { it.active }

        //Handle case slot no longer available
        if (viewModel.selectedDay.value != null) {
            val selectedCalendarItem = filteredCalendarItems.firstOrNull { it.id == viewModel.selectedDay.value!!.id }
            // The selected day has gone from the new list, so the pager falls back to page 0. The
            // post runs after submitEpgCalendarList below, so page 0 is then the first new item.
            // If the pager is already on 0 no callback would fire, so onPageSelected is called
            // directly to push that item into the view model.
            if (selectedCalendarItem == null && pagerAdapter?.getCalendarItemAt(0) != null) {
                binding.pager.post {
                    try {
                        if (binding.pager.currentItem != 0) {
                            binding.pager.setCurrentItem(0, true)
                        } else {
                            pageChangeListener.onPageSelected(0)
                        }
                    } catch (ex: Exception) {
                        FirebaseCrashlytics.getInstance().setCustomKey("method", "LiveEpgPagerFragment.updatePager")
                        FirebaseCrashlytics.getInstance().setCustomKey("calendar_items", calendarItems.size)
                        FirebaseCrashlytics.getInstance().setCustomKey("current_pos", binding.pager.currentItem)
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        return@post
                    }
                }
            }
        } else if (isEventPagerFirstDisplay) {
            //Handle EVENT home page, select today
            val today = filteredCalendarItems.firstOrNull {
                it.startDate.isToday()
            }
            if (today != null) {
                viewModel.setSelectedCalendarItem(today)
                restoreSelectedDay()
            } else {
                // With no day for today: if the last active day ended before now, the event is
                // over and the last day is chosen; otherwise, for example when the event has not
                // started, the first day is chosen.
                val lastSlotDate = filteredCalendarItems.lastOrNull()
                var selectedOtherSlot: EpgCalendarItem? = null
                if (lastSlotDate != null
                        && System.currentTimeMillis() > (lastSlotDate.endDate)
                ) {
                    selectedOtherSlot = filteredCalendarItems.lastOrNull()
                } else {
                    selectedOtherSlot = filteredCalendarItems.firstOrNull()
                }
                if (selectedOtherSlot != null) {
                    viewModel.setSelectedCalendarItem(selectedOtherSlot)
                    restoreSelectedDay()
                }
            }
        }

        // Both branches above only post or set selection, so the pager contents are replaced here
        // on every non-null update.
        pagerAdapter?.submitEpgCalendarList(filteredCalendarItems)
        showLiveEpgPagerContent()
    }

    private fun hideLiveEpgPagerContent() {
        binding.progress.visibility = View.GONE
        binding.layoutNodata.nodataEmpty.visibility = View.VISIBLE
    }

    private fun showLiveEpgPagerContent() {
        binding.layoutNodata.nodataEmpty.visibility = View.GONE
        binding.progress.visibility = View.GONE
    }

    /**
     * Centers the highlighted day, taken as 80dp wide. Example: a 1080px strip at density 3 gives
     * an offset of 540 − 240/2 = 420px, so the item spans 420 to 660px around the middle.
     */
    private fun scrollToCenterOfEpgCalendar() {
        val selectedItemPosition = calendarAdapter?.currentItemPosition ?: return

        try {
            val lm = binding.rvEpgCalendar.layoutManager as LinearLayoutManager
            lm.scrollToPositionWithOffset(selectedItemPosition, binding.rvEpgCalendar.width / 2 - 80.dpToPixels(requireContext()) / 2)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().setCustomKey("method", "LiveEpgPagerFragment.selectedDay.observer")
            FirebaseCrashlytics.getInstance().setCustomKey("item_pos", selectedItemPosition)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }


    }

    /**
     * Each call restarts the 3-second hide timer, so quick repeated calls keep the label up for 3
     * seconds after the last one. A success shows the confirmation text on the refresh color, and
     * a failure shows the error text on the error color.
     */
    fun displayToastNotif(success: Boolean) {
        binding.layoutRefreshLabel.setRemoveMargin(true)

        binding.layoutRefreshLabel.swipeRefreshContainer.removeCallbacks(labelHider)
        binding.layoutRefreshLabel.swipeRefreshContainer.postDelayed(labelHider, 3000L)

        if (success) {
            binding.layoutRefreshLabel.swipeRefreshLabel.text = getString(R.string.epg_toast_notif_title)
            binding.layoutRefreshLabel.refreshCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.refreshBar))
        } else {
            binding.layoutRefreshLabel.swipeRefreshLabel.text = getString(R.string.epg_toast_notif_error_title)
            binding.layoutRefreshLabel.refreshCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorError))
        }

        binding.layoutRefreshLabel.swipeRefreshContainer.visible(true)

    }

    private fun getActiveEvenKey(): String? {
        return RTSSportApp.appConfig.findActiveEventConfig()?.eventKey
    }

    /**
     * A second request while the current day is already at its top jumps to the first day;
     * otherwise only the current day's list scrolls up.
     */
    override fun scrollToTop() {
        binding.appBar.setExpanded(true)
        try {
            if (isScrolledToTop()) {
                binding.pager.currentItem = 0
            } else {
                pagerAdapter?.getCurrentFragment()?.scrollToTop()
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("method", "LiveEpgPagerFragment.scrollToTop")
                recordException(ex)
            }
        }
    }

    override fun scrollToTopWithRefresh() {
    }

    /**
     * Any failure while reading the current page counts as not at the top, so scrollToTop then
     * tries to scroll the page instead of changing the day.
     */
    override fun isScrolledToTop(): Boolean {
        return try {
            pagerAdapter?.getCurrentFragment()?.isScrolledToTop() == true
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            false
        }
    }

    override val eventKey: String?
        get() = sportEventContext?.key

    override val eventContext: SportEventContext?
        get() = sportEventContext

    /**
     * Pages are keyed by calendar item id, so a list update keeps and refreshes the existing day
     * fragments instead of re-creating them.
     */
    inner class LiveEpgPagerAdapter(fm: Fragment, initialItems: List<EpgCalendarItem>) : FragmentStateAdapter(fm) {

        private val calendarItems = ArrayList<EpgCalendarItem>(initialItems)
        /**
         * Returns null for an out-of-range position instead of throwing; this is also how callers
         * check whether a page exists.
         */
        fun getCalendarItemAt(position: Int) = try {
            calendarItems[position]
        } catch (ex: Exception) {
            null
        }

        override fun getItemCount() = calendarItems.size
        override fun createFragment(position: Int): Fragment {
            val epgCalendar = calendarItems[position]
            val eventKey = viewModel.eventKey

            return LiveEpgListFragment.newInstance(
                calendarItem = epgCalendar,
                eventKey = eventKey,
                todayLink = when {
                    // Only the first page gets the today link, and only if its start date matches
                    // the first day of the view model's calendar.
                    position == 0 && viewModel.isEqualCalendarFirstDay(calendarItems[position].startDate) -> viewModel.calendar.value?.todayLink
                    else -> null
                }
            )
        }

        //Handle calendar items update
        //calendarItem ID must be unique for each day
        override fun getItemId(position: Int): Long {
            // The same hash is used in containsItem, so FragmentStateAdapter can recognise a day's
            // fragment again after the list is reordered.
            return calendarItems[position].id.hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            return calendarItems.any { it.id.hashCode().toLong() == itemId }
        }

        /**
         * A non-empty payload comes from PagerDiffUtil.getChangePayload. Instead of rebinding, the
         * existing day fragment is found by the "f" plus item id tag that FragmentStateAdapter
         * gives it and asked to update in place.
         */
        override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isNotEmpty()) {
                val fragment = childFragmentManager.findFragmentByTag("f" + holder.itemId)
                if (fragment is LiveEpgListFragment) {
                    fragment.update()
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        /**
         * The diff is calculated while calendarItems still holds the old list, and it is
         * dispatched only after the contents have been replaced, so the adapter's count matches
         * the new list when the updates arrive.
         */
        fun submitEpgCalendarList(list: List<EpgCalendarItem>) {
            DiffUtil.calculateDiff(PagerDiffUtil(calendarItems, list)).apply {
                calendarItems.clear()
                calendarItems.addAll(list)
                dispatchUpdatesTo(this@LiveEpgPagerAdapter)
            }
        }

        /**
         * Linear scan by id; returns null when the id is not present.
         */
        fun getIndexForCalendarItem(itemId: String): Int? {
            calendarItems.forEachIndexed { index, value: EpgCalendarItem ->
                if (value.id == itemId) {
                    return index
                }
            }
            return null
        }

        /**
         * Uses the same tag scheme as onBindViewHolder; returns null if the current page's
         * fragment has not been created yet.
         */
        fun getCurrentFragment(): LiveEpgListFragment? {
            return childFragmentManager.findFragmentByTag("f" + getItemId(binding.pager.currentItem)) as? LiveEpgListFragment
        }

    }

    /**
     * Matches days by id. Because contents never compare equal, every day kept from the old list
     * is dispatched as a change carrying a payload.
     */
    class PagerDiffUtil(private val oldList: List<EpgCalendarItem>, private val newList: List<EpgCalendarItem>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return false // assume calendar items are different if they have the same id
        }

        /**
         * Always non-null, so each changed day reaches onBindViewHolder with payloads and is
         * updated in place.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return listOf(PayloadKey.VALUE)
        }

        enum class PayloadKey {
            VALUE
        }
    }
}
