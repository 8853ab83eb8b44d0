/*
 * Shows a day's live broadcast listing without an event calendar. initViewModel builds a
 * LiveEpgListViewModel from injected dependencies and the fragment arguments, then starts the
 * first load. The model is stored in the parent fragment's ViewModelStore under the calendar day
 * key, so it outlives this child fragment's own store. Each resume records a page view.
 * newInstance always targets the current day.
 */
package ch.rts.rtssport.fragments.epg.liveonly

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.service.PushNotificationProxy
import ch.rts.rtssport.fragments.epg.BaseEpgListFragment
import ch.rts.rtssport.fragments.epg.NoResultsViewMeta
import ch.rts.rtssport.fragments.epg.calendar.EpgCalendarBuilder
import ch.rts.rtssport.fragments.epg.day.LiveEpgListViewModel

import org.koin.android.ext.android.get

class LiveBroadcastsFragment : BaseEpgListFragment() {

    override fun initViewModel() {
        // Throws IllegalStateException when this fragment is not nested in a parent fragment.
        val parentViewModelContext = requireParentFragment() as ViewModelStoreOwner

        val repository: HummingbirdRepository = get()
        val pushNotificationProxy: PushNotificationProxy = get()
        val analyticsProxy: AnalyticsProxy = get()

        val liveEpgListViewModelFactory =
            LiveEpgListViewModel.Factory(
                repository,
                pushNotificationProxy,
                analyticsProxy,
                eventKey,
                noResultsViewMeta,
                calendarDay,
                getIsInEpgCalendar(),
                headerTitle = headerTitle,
                isDebugMode = isDebugMode
            )

        // Keying by calendarDay lets fragments under the same parent reuse one model per day
        // instead of creating a new one.
        viewModel = ViewModelProvider(parentViewModelContext, liveEpgListViewModelFactory)[calendarDay, LiveEpgListViewModel::class.java]
        viewModel.loadData(false)
    }

    override fun toggleNotification(notificationId: String, mediaUrn: String, title: String, state: Boolean) {
        // notifications are not handled for live broadcasts
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView()
    }

    /**
     * Fixed to false, so the model is always built for the non-calendar mode.
     */
    override fun getIsInEpgCalendar(): Boolean = false

    /**
     * Always false here, because getIsInEpgCalendar never returns true.
     */
    override fun getIsInEventEpgCalendar(): Boolean = eventKey != null && getIsInEpgCalendar()

    companion object {
        @JvmStatic
        fun newInstance(eventKey: String?, title: String?, tintColor: Int = 0, tintColorDark: Int = 0, noResultsViewMeta: NoResultsViewMeta? = null) = LiveBroadcastsFragment().apply {
            val args = Bundle()
            // Computed at creation time, so the listing shows the day on which the fragment was
            // created.
            val todayCalendarItemId = EpgCalendarBuilder().getIdFromTime(System.currentTimeMillis())
            args.putString(KEY_CALENDAR_ITEM_ARG, todayCalendarItemId)
            args.putString(KEY_EVENT_KEY_ARG, eventKey)
            args.putString(KEY_EVENT_HEADER_TITLE_ARG, title)
            args.putInt(KEY_EVENT_TINT_COLOR, tintColor)
            args.putInt(KEY_EVENT_TINT_DARK_COLOR, tintColorDark)
            args.putParcelable(KEY_NO_RESULTS_META_ARG, noResultsViewMeta)
            arguments = args
        }
    }
}
