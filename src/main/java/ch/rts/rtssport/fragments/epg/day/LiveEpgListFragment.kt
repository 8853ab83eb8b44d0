/*
 * A day page of the EPG list that always reports itself as inside the calendar. initViewModel
 * builds a per-day list view model and a shared EpgViewModel, copies the current filters across
 * and starts loading. subscribeUI then keeps filters, live-filter clicks and notification tags in
 * sync. Notification toggles are passed on to the shared model.
 */
package ch.rts.rtssport.fragments.epg.day

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import ch.rts.domain.extensions.isAnyVideo
import ch.rts.domain.model.config.EventLink
import ch.rts.rtssport.epg.EpgViewModel
import ch.rts.rtssport.fragments.epg.BaseEpgListFragment
import ch.rts.rtssport.fragments.epg.NoResultsViewMeta
import ch.rts.rtssport.fragments.epg.calendar.EpgCalendarItem
import org.koin.android.ext.android.getKoin

class LiveEpgListFragment : BaseEpgListFragment() {

    private lateinit var epgViewModel: EpgViewModel

    override fun getIsInEpgCalendar(): Boolean = true

    override fun getIsInEventEpgCalendar(): Boolean = eventKey != null && getIsInEpgCalendar()

    override fun initViewModel() {
        // Keying by calendarDay gives each day page under the same owner its own view model
        // instance.
        viewModel = ViewModelProvider(this,
            LiveEpgListViewModel.Factory(getKoin().get(), getKoin().get(),
                getKoin().get(), eventKey, noResultsViewMeta, calendarDay, getIsInEpgCalendar(),
                todayLink, isDebugMode = isDebugMode))[calendarDay, LiveEpgListViewModel::class.java]

        // With an event key, the model is scoped to the parent fragment and keyed by eventKey, so
        // day pages of one event share it; otherwise the single activity-scoped instance is
        // shared.
        epgViewModel = if (eventKey != null) {
            ViewModelProvider(requireParentFragment(), EpgViewModel.Factory(getKoin().get(), getKoin().get(),
                getKoin().get(), eventKey))[eventKey!!, EpgViewModel::class.java]
        } else {
            ViewModelProvider(requireActivity(), EpgViewModel.Factory(getKoin().get(), getKoin().get(),
                getKoin().get(), null))[EpgViewModel::class.java]
        }
        // Filters are seeded before loadData, so the first load already uses the current
        // selection.
        viewModel.setSelectedFilters(epgViewModel.selectedFiltersIds.value)
        viewModel.loadData(false)
    }

    override fun toggleNotification(
        notificationId: String,
        mediaUrn: String,
        title: String,
        state: Boolean
    ) {
        epgViewModel.toggleNotification(notificationId, mediaUrn, title, state)
    }

    override fun subscribeUI() {
        super.subscribeUI()
        epgViewModel.selectedFiltersIds.observe(viewLifecycleOwner) { set ->
            viewModel.applyFilters(set)
        }

        if (viewModel.isToday) {
            // Only today's page listens: when the live filter is clicked while the player URN is
            // any video, forceCleanWeakViewHolder is called.
            epgViewModel.liveFilterClicked.observe(viewLifecycleOwner) {
                if (letterboxController.urn.isAnyVideo()) {
                    forceCleanWeakViewHolder()
                }
            }
        }

        // When tagsNotifs is null, no observer is attached.
        viewModel.tagsNotifs?.observe(viewLifecycleOwner) {
            listAdapter?.setListNotifTags(it)
        }
    }

    fun update(){
        viewModel.update()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            calendarItem: EpgCalendarItem,
            eventKey: String? = null,
            noResultsViewMeta: NoResultsViewMeta? = null,
            todayLink: EventLink? = null
        ): LiveEpgListFragment =
            LiveEpgListFragment().apply {
                // Only the calendar item's id is put in the arguments, not the parcelable item.
                arguments = bundleOf(
                    KEY_CALENDAR_ITEM_ARG to calendarItem.id,
                    KEY_EVENT_KEY_ARG to eventKey,
                    KEY_NO_RESULTS_META_ARG to noResultsViewMeta,
                    KEY_TODAY_LINK_ARG to todayLink
                )
            }
    }
}
