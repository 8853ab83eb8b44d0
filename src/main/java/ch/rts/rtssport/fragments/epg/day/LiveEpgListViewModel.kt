/*
 * Loads EPG elements for one calendar day, or for an event, from the repository and publishes them
 * to the UI through LiveData as a list of displayable rows plus a no-results state. loadData picks
 * one of three repository calls from eventKey and isInEpgCalendar, caches the raw result in
 * dayElements, filters it by the selected tag ids and puts optional header rows first.
 * applyFilters and update run doFiltering on that cache without fetching again, so they have
 * nothing to show until loadData has succeeded once. Between registerTimer and unregisterTimer a
 * Timer calls loadData(false) every 60 seconds, and onCleared stops it.
 */
package ch.rts.rtssport.fragments.epg.day

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.Result
import ch.rts.domain.model.Element
import ch.rts.domain.model.config.EventLink
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.service.PushNotificationProxy
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.fragments.epg.NoResultsState
import ch.rts.rtssport.fragments.epg.NoResultsViewMeta
import ch.rts.rtssport.fragments.epg.calendar.EpgCalendarBuilder
import ch.rts.shared.extensions.isCurrentLive
import ch.rts.shared.extensions.isPast
import ch.rts.shared.model.DisplayableElement
import ch.rts.shared.utils.SingleLiveEvent
import ch.srg.analytics.HiddenEventLabels

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class LiveEpgListViewModel(
    private val repository: HummingbirdRepository,
    pushNotificationProxy: PushNotificationProxy,
    private val analyticsProxy: AnalyticsProxy,
    val eventKey: String?,
    private val noResultsViewMeta: NoResultsViewMeta?,
    private val calendarDay: String,
    val isInEpgCalendar: Boolean,
    private val eventEpgLink: EventLink? = null,
    val headerTitle: String? = null,
    private val isDebugMode: Boolean = false,
) : ViewModel() {


    var selectedItemPosition = -1
    /**
     * The set is replaced as a whole by setSelectedFilters and read on the Default dispatcher
     * inside doFiltering, so volatile makes the new reference visible to that thread.
     */
    @Volatile
    private var selectedFiltersIds: HashSet<String> = hashSetOf()

    // Note: Handling errors shall be considered later. For now we show a minimal no results.
    private val _elementsDataSource = MutableLiveData<List<DisplayableElement>>()
    private val _noResultsState: MutableLiveData<NoResultsState> = MutableLiveData()

    val elementsDataSource: LiveData<List<DisplayableElement>>
        get() = _elementsDataSource

    val noResultsState: LiveData<NoResultsState>
        get() = _noResultsState

    val toggleSoundEvent: SingleLiveEvent<Element> = SingleLiveEvent()
    /**
     * Null when the push proxy has no EPG tags manager.
     */
    val tagsNotifs: LiveData<HashSet<String>>? = pushNotificationProxy.getEpgPushTagsManager()?.epgTagsNotifs
    /**
     * Fixed at construction because eventKey is a val, so a true value here guarantees eventKey is
     * non-null. That is what makes the eventKey!! calls in loadData hold.
     */
    val isEventEpg: Boolean = eventKey != null

    private val _refreshing = MutableLiveData<Boolean>()
    private var timer: Timer? = null

    /**
     * Used both as the first delay and as the repeat period of the refresh timer, in milliseconds.
     */
    private val TIMER_REPEAT_PERIOD = 60000L

    val refreshing: LiveData<Boolean>
        get() {
            return _refreshing
        }

    /**
     * Today's id from EpgCalendarBuilder is compared with calendarDay on every read. Any exception
     * is logged and counts as not today, so getSortedList falls through to its other branches.
     */
    val isToday: Boolean
        get() {
            return try {
                val builder = EpgCalendarBuilder()
                val currentTimestamp = System.currentTimeMillis()
                val currentDay = builder.getIdFromTime(currentTimestamp)
                currentDay == calendarDay
            } catch (e: Exception) {
                Timber.e(e)
                false
            }
        }


    private var dayElements: List<Element>? = null

    /**
     * A null argument becomes an empty set, which getFilteredList treats as no filter.
     */
    fun setSelectedFilters(selectedFiltersIds: HashSet<String>?) {
        this.selectedFiltersIds = selectedFiltersIds ?: hashSetOf()
    }

    fun applyFilters(selectedFiltersIds: HashSet<String>?) {
        setSelectedFilters(selectedFiltersIds)
        doFiltering()
    }

    /**
     * Stops at the first tag whose id is selected. For tags a and b with selection {b} the result
     * is true; null tags give false.
     */
    private fun hasAtLeastOneSelectedTag(element: Element): Boolean {
        element.tags?.forEach { tag ->
            if (selectedFiltersIds.contains(tag.id)) return true
        }
        return false
    }

    /**
     * An empty cached day is left as it is until a pull to refresh. A null cache, meaning nothing
     * has loaded yet, still reaches doFiltering, which then returns without publishing.
     */
    fun update() {
        if (dayElements?.isEmpty() == true) {
            // we do nothing on silent update in case of no results and wait for pull to refresh
            return
        }
        // do our own filtering after updating the data
        doFiltering()
    }

    /**
     * When present, this header is always the first row.
     */
    private fun getEpgEventHeader(): DisplayableElement? {
        val epgEventHeader = eventEpgLink
        return if (epgEventHeader != null) {
            DisplayableElement.fromEventLink(epgEventHeader)
        } else {
            null
        }
    }

    /**
     * The live DVR header is only built for an event EPG shown outside the calendar.
     */
    private fun getEventLiveDvrHeader(): DisplayableElement? {
        return if (isEventEpg && isInEpgCalendar.not()) {
            DisplayableElement.eventLiveDvrHeader(headerTitle)
        } else {
            null
        }
    }

    /**
     * Rebuilds the rows from the cached dayElements without touching the repository.
     */
    private fun doFiltering() {
        viewModelScope.launch {
            val newList: MutableList<DisplayableElement> = mutableListOf()

            getEpgEventHeader()?.let {
                newList.add(it)
            }
            getEventLiveDvrHeader()?.let {
                newList.add(it)
            }

            // The headers added above are dropped along with newList when there is no day data, so
            // nothing is published.
            if (dayElements.isNullOrEmpty() == true) {
                    return@launch
            }

            // no filters selected
            if (selectedFiltersIds.isEmpty()) {
                val allItems = dayElements?.map {
                    DisplayableElement.fromElement(it)
                } ?: emptyList()
                newList.addAll(allItems)
                _elementsDataSource.value = newList
                _noResultsState.value =
                    NoResultsState(selectedFiltersIds.toList(), dayElements.isNullOrEmpty(), noResultsViewMeta)
            } else {
                val allElements = dayElements ?: emptyList()
                // Filtering runs off the main thread, which is why this branch uses postValue
                // instead of setting value.
                withContext(Dispatchers.Default) {
                    val filteredElements = getFilteredList(allElements)
                            .map { DisplayableElement.fromElement(it) }
                    newList.addAll(filteredElements)
                    _elementsDataSource.postValue(newList)
                    _noResultsState.postValue(
                        NoResultsState(selectedFiltersIds.toList(), filteredElements.isEmpty(), noResultsViewMeta)
                    )
                }
            }
        }
    }

    /**
     * A null list gives an empty result, and an empty selection keeps every element.
     */
    internal fun getFilteredList(elements: List<Element>?): List<Element> {
        if (elements == null) {
            return emptyList()
        }
        return elements.filter {
            // show unfiltered items
            selectedFiltersIds.isEmpty() || hasAtLeastOneSelectedTag(it)
        }
    }


    /**
     * The caller passes already built rows, so headers with a null element go through the same
     * date checks.
     */
    fun getSortedList(elements: List<DisplayableElement>): List<DisplayableElement> {
        return when {
            // For today's event calendar the list is rebuilt as past, then current, then future
            // rows. Each group comes from its own filter, so a row matching more than one check
            // appears more than once and a row matching none is dropped.
            isToday && isEventEpg && isInEpgCalendar -> {
                val past = elements.filter { displayableElement ->
                    displayableElement.element?.expirationDateTime.isPast()
                }
                val current = elements.filter { displayableElement ->
                    displayableElement.element?.dateTime.isCurrentLive(displayableElement.element?.expirationDateTime)
                }
                val future = elements.filter { displayableElement ->
                    displayableElement.element?.dateTime.isPast().not()
                }
                past + current + future
            }
            // A live event view outside the calendar keeps only rows that are live now, plus the
            // DVR header.
            isEventEpg && !isInEpgCalendar -> {
                elements.filter { displayableElement ->
                    displayableElement.element?.dateTime.isCurrentLive(displayableElement.element?.expirationDateTime) ||
                            displayableElement.isHeaderDvr
                }
            }
            else -> {
                elements
            }
        }
    }

    /**
     * A SingleLiveEvent delivers the element to the observer once.
     */
    fun toggleAppSound(element: Element) {
        toggleSoundEvent.value = element
    }

    /**
     * Timer refreshes pass false so no refreshing indicator is shown for them.
     */
    fun loadData(isRefreshing: Boolean = true) {
        viewModelScope.launch {
            _refreshing.value = isRefreshing

            val debugLiveKey = if (isDebugMode) RTSSportApp.DEBUG_LIVE_CHANNELS_KEY else null

            val result = if (!isEventEpg) {
                repository.fetchEpgSportByDay(calendarDay, debugLiveKey)
            } else if (!isInEpgCalendar) {
                repository.fetchEventEpgLive(eventKey!!, debugLiveKey)
            } else {
                repository.fetchEventEpgByDay(eventKey!!, calendarDay, debugLiveKey)
            }

            // On failure the previously published list and state stay unchanged.
            if (result is Result.Success) {

                val newList: MutableList<DisplayableElement> = mutableListOf()

                // The raw data is cached before filtering so that later filter changes can reuse
                // it.
                dayElements = result.data
                val newFilteredList = getFilteredList(result.data)

                getEpgEventHeader()?.let {
                    newList.add(it)
                }
                getEventLiveDvrHeader()?.let {
                    newList.add(it)
                }
                newList.addAll(newFilteredList.map {
                    DisplayableElement.fromElement(it)
                })

                _elementsDataSource.value = newList

                _noResultsState.value =
                    NoResultsState(selectedFiltersIds.toList(), newFilteredList.isEmpty(), noResultsViewMeta)
            }
            // Reset after both success and failure.
            _refreshing.value = false
        }
    }

    /**
     * Only tracks elements that have started and are not live now. With eventKey "abc" in an event
     * EPG the category is "epg_calendar_abc", and a null title is sent as an empty string.
     */
    fun trackPastEvent(element: Element) {
        if (element.dateTime.isPast() && !element.dateTime.isCurrentLive(element.expirationDateTime)) {
            val eventSuffix = if (isEventEpg) "_${eventKey}" else ""
            analyticsProxy.trackHidden(
                "epg_calendar${eventSuffix}",
                HiddenEventLabels(
                    "epg_calendar_dvr_open",
                    element.mediaUrn,
                    "selection"
                ).apply {
                    extraValues = arrayOf(element.title ?: "")
                }
            )
        }
    }

    fun trackPageView() {
        // Page views are tracked only outside the calendar. The labels are ["app"], or ["app",
        // "event", "abc"] for event key "abc".
        if (!isInEpgCalendar) {
            var libelles = listOf("app")
            if (isEventEpg) {
                libelles = libelles + "event"
                eventKey?.let {
                    libelles = libelles + it
                }
            }
            analyticsProxy.trackChartbeat("Directs", libelles)
            analyticsProxy.trackScreen(true,"Directs", libelles)
        }
    }


    /**
     * The task runs on the Timer's own thread, first after 60 seconds and then every 60 seconds.
     * Each run launches loadData in viewModelScope.
     */
    fun registerTimer() {
        timer = Timer().also {
            it.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    loadData(false)
                }
            }, TIMER_REPEAT_PERIOD, TIMER_REPEAT_PERIOD)
        }
    }

    /**
     * cancel stops future runs, purge drops the cancelled task and clearing the field lets
     * registerTimer start a new one.
     */
    fun unregisterTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    /**
     * Stops the timer so it no longer triggers loadData once the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterTimer()
    }

    /**
     * Always returns true.
     */
    fun userCanUpdate(): Boolean {
        // todo define a specific condition here
        return true
    }


    /**
     * Builds a LiveEpgListViewModel whatever modelClass is requested, hence the unchecked cast.
     * Arguments are passed in constructor order.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(private val repository: HummingbirdRepository,
                  private val pushNotificationProxy: PushNotificationProxy,
                  private val analyticsProxy: AnalyticsProxy,
                  private val eventKey: String?,
                  private val noResultsViewMeta: NoResultsViewMeta?,
                  private val calendarDay: String,
                  private val isInEpgCalendar: Boolean,
                  private val eventEpgLink: EventLink? = null,
                  private val headerTitle: String? = null,
                  private val isDebugMode: Boolean = false,
    ) :

        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LiveEpgListViewModel(repository, pushNotificationProxy, analyticsProxy, eventKey,
                    noResultsViewMeta, calendarDay, isInEpgCalendar, eventEpgLink, headerTitle, isDebugMode) as T
        }
    }
}
