/*
 * Loads an EPG calendar from the repository, turns its start-to-end range into day items and
 * exposes them with the tag filters as LiveData. Selected filter ids live in one shared set, and
 * each day is marked selectable when it appears under any selected tag in datesByTags, or when
 * that union is empty. loadData must run first: onLiveFilterClicked only re-marks the day items
 * already stored and posts an empty list if there are none. The class also subscribes and
 * unsubscribes EPG push notifications and sends filter and calendar tracking, with names suffixed
 * by eventKey.
 */
package ch.rts.rtssport.epg

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.Result
import ch.rts.domain.model.sport.EpgCalendar
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.service.EpgPushTagsManager
import ch.rts.push.service.PushNotificationProxy
import ch.rts.rtssport.fragments.epg.calendar.EpgCalendarBuilder
import ch.rts.rtssport.fragments.epg.calendar.EpgCalendarItem
import ch.rts.rtssport.fragments.epg.filters.LiveFilter
import ch.rts.shared.utils.SingleLiveEvent
import ch.srg.analytics.HiddenEventLabels
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

class EpgViewModel(
    private val repository: HummingbirdRepository,
    pushNotificationProxy: PushNotificationProxy,
    private val analyticsProxy: AnalyticsProxy,
    val eventKey: String?
) : ViewModel() {

    /**
     * Within this class it is only ever set to false, when a filter is toggled.
     */
    var trackPager = false

    private val _calendar = MutableLiveData<EpgCalendar?>()
    val calendar: LiveData<EpgCalendar?> get() = _calendar
    val promptToastNotif = SingleLiveEvent<Boolean>()
    /** selectedFiltersIds is a field which contains current pills' ids that user selected. */
    private val _selectedFiltersIds: MutableLiveData<HashSet<String>> = MutableLiveData()
    val selectedFiltersIds: LiveData<HashSet<String>> get() = _selectedFiltersIds
    private val _calendarItems = MutableLiveData<List<EpgCalendarItem>>()
    val calendarItems: LiveData<List<EpgCalendarItem>> get() = _calendarItems
    private val _filters = MutableLiveData<List<LiveFilter>>()
    val filters: LiveData<List<LiveFilter>> get() = _filters
    private val _selectedDay: MutableLiveData<EpgCalendarItem> = MutableLiveData()
    val selectedDay: LiveData<EpgCalendarItem> get() = _selectedDay
    /**
     * May be null; toggleNotification then skips unsubscribing and reports false for a subscribe.
     */
    val epgPushTagsManager: EpgPushTagsManager? = pushNotificationProxy.getEpgPushTagsManager()

    private fun isFilterSelected(filterId: String?): Boolean {
        return selectedFilterIds().contains(filterId)
    }

    /** Stores the selected calendar day. */
    fun setSelectedCalendarItem(calendarItem: EpgCalendarItem) {
        _selectedDay.value = calendarItem
    }

    /**
     * Returns the stored set itself rather than a copy, so adding to or removing from it changes
     * the current LiveData value in place.
     */
    private fun selectedFilterIds(): HashSet<String> {
        return selectedFiltersIds.value ?: HashSet()
    }

    /** Fires each time a live filter is clicked. */
    val liveFilterClicked = SingleLiveEvent<Boolean>()

    /**
     * Gives the selection an empty set from the start, so selectedFilterIds returns the stored set
     * instead of a throwaway one.
     */
    init {
        _selectedFiltersIds.value = HashSet()
    }

    /**
     * Updates the set of selected live filter ids and recomputes which calendar days
     * remain selectable for those filters.
     */
    @Synchronized
    fun onLiveFilterClicked(isSelected: Boolean, id: String) {
        liveFilterClicked.value = true
        // The set is edited in place and then published as a clone, so observers receive a new
        // instance rather than the one just mutated.
        val selectedFiltersIds = selectedFilterIds()
        if (isSelected) {
            selectedFiltersIds.add(id)
        } else {
            selectedFiltersIds.remove(id)
        }

        _selectedFiltersIds.value = selectedFiltersIds.clone() as? HashSet<String>
        trackPager = false
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // Union of the days listed under every selected tag, e.g. A→[d1] and B→[d1,d2]
                // give {d1,d2}, so day d3 becomes unselectable. With no filters selected, or only
                // tags with no dates, the set is empty and every day stays selectable.
                val calendarItems: HashSet<String> = HashSet()
                this@EpgViewModel.selectedFiltersIds.value?.distinct()?.forEach { id ->
                    calendarItems.addAll(calendar.value?.datesByTags?.get(id) ?: emptyList())
                }

                // Re-marks the items from the last load rather than rebuilding them from the
                // calendar range; before any load this yields an empty list.
                val result = _calendarItems.value?.map { epgItem ->
                    val isSelectedCalendarItem = calendarItems.isEmpty()
                            || calendarItems.contains(epgItem.id)
                    EpgCalendarItem.build(epgItem, isSelectedCalendarItem)
                } ?: emptyList()

                // postValue is used because this runs on the Default dispatcher, off the main
                // thread.
                _calendarItems.postValue(result)
            }
        }
    }

    /**
     * The constructor eventKey takes precedence; activeEventKey is only passed on when eventKey is
     * null.
     */
    fun loadData(activeEventKey: String? = null) {
        viewModelScope.launch {
            val beforeDate = System.currentTimeMillis()
            val result = if (eventKey == null) {
                repository.fetchEpgCalendar(activeEventKey)
            } else {
                repository.fetchEventEpgCalendar(eventKey)
            }

            val calendar: EpgCalendar
            // Any result other than Success clears the calendar, the day items and the filters,
            // logs the elapsed time and stops.
            when (result) {
                is Result.Success -> calendar = result.data
                else -> {
                    _calendar.value = null
                    _calendarItems.value = emptyList()
                    _filters.value = emptyList()
                    val elapsed = (System.currentTimeMillis() - beforeDate)
                    Timber.w("LoadData request + vars init execution time: $elapsed ms")
                    return@launch
                }
            }

            // Set before the background block because that block reads datesByTags through the
            // calendar LiveData.
            _calendar.value = calendar
            val beforeCalendar = System.currentTimeMillis()
            val calendarItems = withContext(Dispatchers.Default) {
                val calendarItems = HashSet<String>()
                selectedFiltersIds.value?.distinct()?.forEach { tag ->
                    calendarItems.addAll(this@EpgViewModel.calendar.value?.datesByTags?.get(tag) ?: emptyList())
                }
                val startDateTime = calendar.startDateTime
                val endDateTime = calendar.endDateTime
                // Applies the same selectable rule as onLiveFilterClicked, so filters chosen
                // before a reload still restrict the days.
                EpgCalendarBuilder().setStartAndEndDateTime(startDateTime, endDateTime).build()
                    .map { epgItem ->
                        val isSelectedCalendarItem = calendarItems.isEmpty()
                                || calendarItems.contains(epgItem.id)
                        EpgCalendarItem.build(epgItem, isSelectedCalendarItem)
                    }
            }
            val timeCalendarItem = (System.currentTimeMillis() - beforeCalendar)
            Timber.i("Build calendarItems duration: $timeCalendarItem ms")
            _calendarItems.value = calendarItems
            // Each pill keeps its selected state from the current set, so a reload preserves the
            // user's choices; a calendar without tags gives no filters.
            _filters.value = calendar.tags?.map { LiveFilter(it.id, it.name, isFilterSelected(it.id)) }
                ?: emptyList()
            val elapsed = (System.currentTimeMillis() - beforeDate)
            Timber.w("LoadData request + vars init execution time: $elapsed ms")
        }
    }

    /**
     * state false unsubscribes; state true subscribes and emits the outcome through
     * promptToastNotif.
     */
    fun toggleNotification(notificationId: String, mediaUrn: String, title: String, state: Boolean) {
        viewModelScope.launch {
            if (!state) {
                epgPushTagsManager?.unsubscribeNotification(
                    notificationId,
                    mediaUrn,
                    title,
                    epgTrackingNameSuffix
                )
            } else {
                val result = epgPushTagsManager?.subscribeNotification(
                    notificationId,
                    mediaUrn,
                    title,
                    epgTrackingNameSuffix
                )
                promptToastNotif.value = result ?: false
            }
        }
    }

    fun trackEventFilter(title: String, state: Boolean, listFilters: List<LiveFilter>) {
        // Only the titles of the first five selected filters are sent as extra values.
        val filtersTitle = listFilters.filter { it.isSelected }.map { it.title }.take(5)
        val action = if (state) "epg_filter_selected" else "epg_filter_deselected"
        val trackEpg = HiddenEventLabels(action, title, "button")
        trackEpg.extraValues = filtersTitle.toTypedArray()
        analyticsProxy.trackHidden(
            "epg_filters" + epgTrackingNameSuffix,
            trackEpg
        )
    }

    fun trackEventCalendar(day: String, source: String) {
        // Send Epg calendar event tracking
        analyticsProxy.trackHidden(
            "epg_calendar" + epgTrackingNameSuffix,
            HiddenEventLabels("epg_calendar_day_selected", day, source)
        )
    }

    /**
     * For example, eventKey "x" turns "epg_filters" into "epg_filters_x"; a null or empty key
     * leaves names unchanged.
     */
    private val epgTrackingNameSuffix: String
        get() = if (eventKey.isNullOrEmpty()) "" else "_$eventKey"

    /**
     * Whole days between now and the day, truncated toward zero: a past day uses its start, so one
     * that began 2.5 days ago gives -2. Otherwise its end is used, so a day ending in 10 hours
     * gives 0 and one ending in 30 hours gives 1.
     */
    fun getDeltaForDay(day: EpgCalendarItem): Long {
        return if (day.endDate < System.currentTimeMillis()) {
            TimeUnit.MILLISECONDS.toDays(day.startDate - System.currentTimeMillis())
        } else {
            TimeUnit.MILLISECONDS.toDays(day.endDate - System.currentTimeMillis())
        }
    }

    /**
     * Compares day ids built from both timestamps, so any time within the calendar's first day
     * matches; false while no calendar is loaded.
     */
    fun isEqualCalendarFirstDay(timeStamp: Long): Boolean {
        return calendar.value?.startDateTime?.let { EpgCalendarBuilder().getIdFromTime(timeStamp) == EpgCalendarBuilder().getIdFromTime(it)} ?: false
    }

    fun logFirebaseAnalyticsEvent(context: Context, day: EpgCalendarItem, deltaString: String) {
        // Logs only when at least one filter is selected.
        if (!selectedFiltersIds.value.isNullOrEmpty()) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

            firebaseAnalytics.logEvent("epg_calendar") {
                param(FirebaseAnalytics.Param.ITEM_ID, day.id)
                param(FirebaseAnalytics.Param.ITEM_NAME, day.monthDayDesc)
                param(FirebaseAnalytics.Param.VALUE, deltaString)
            }
        }
    }

    /**
     * create ignores modelClass and always builds an EpgViewModel with the given dependencies,
     * relying on an unchecked cast to T.
     */
    class Factory(
        private val repository: HummingbirdRepository,
        private val pushNotificationProxy: PushNotificationProxy,
        private val analyticsProxy: AnalyticsProxy,
        private val eventKey: String?
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EpgViewModel(repository, pushNotificationProxy, analyticsProxy, eventKey) as T
        }
    }
}
