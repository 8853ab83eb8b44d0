/*
 * Keeps the state of a tabbed pager for one screen key. It exposes the repository's screen and its
 * active nav items as LiveData, and while mapping each new item list it moves the mutable
 * `position` so the selected tab keeps up with a big-event tab appearing or disappearing.
 * Analytics calls and the screen refresh run in viewModelScope, and Factory passes in the key and
 * the starting position.
 */
package ch.rts.shared.ui.pager.main

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.model.config.AppNavItem
import ch.rts.domain.model.config.AppScreen
import ch.rts.domain.repository.HummingbirdRepository
import ch.srg.analytics.HiddenEventLabels
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

class BasePagerViewModel(
    val repository: HummingbirdRepository,
    private val analyticsProxy: AnalyticsProxy,
    key: String,
    var position: Int
) : ViewModel() {

    var tabsAnalyticsEnabled = false

    /**
     * Counts calls to trackFeedNavigation made while tab analytics are enabled; only even counts
     * are sent.
     */
    private var trackCounter = 0

    private var cachedCategories: List<AppNavItem>? = null
    /**
     * Stays null until the first mapped list and then records whether the last changed list had a
     * big event, which picks the branch below.
     */
    private var previousCallHadBigEvent: Boolean? = null
    private var hasBigEvent = false

    val appScreen: LiveData<AppScreen> = Transformations.distinctUntilChanged(repository.getAppScreen(key))

    val categories: LiveData<List<AppNavItem>> =
        Transformations.map(Transformations.distinctUntilChanged(repository.getAppNavItems(key))) {

            val categories = it.filter { category -> category.isActive }

            // Position is recalculated only when the filtered active list differs from the
            // previous one, because the upstream distinctUntilChanged compares the list before
            // filtering.
            if (cachedCategories == null || categories != cachedCategories) {
                hasBigEvent = categories.firstOrNull { category -> category.isBigEvent } != null
                position = when (previousCallHadBigEvent) {
                    // case first load
                    null -> {
                        // On first load, a big-event list with position 0 or 1 selects 1, and any
                        // other case selects 0.
                        if (position > 1 || !hasBigEvent) {
                            0
                        } else {
                            1
                        }
                    }
                    // case navigation change
                    // case without big event
                    false -> {
                        if (hasBigEvent) {
                            // For example, position 2 with a new four-item list that has a big
                            // event gives min(3, 3) = 3.
                            min(position + 1, categories.size - 1)
                        } else {
                            if (position >= 0) position else 0
                        }
                    }

                    true -> {
                        if (hasBigEvent) {
                            if (position >= 1) position else 1
                        } else {
                            // For example, position 3 with a list that no longer has a big event
                            // gives 2, and the value never drops below 0.
                            max(position - 1, 0)
                        }
                    }
                }
                previousCallHadBigEvent = hasBigEvent
            }
            cachedCategories = null
            cachedCategories = categories
            categories
        }

    fun findFirstNonBigEventTab(): Int {
        // Returns -1 when no list has been mapped yet or when every item is a big event.
        return categories.value?.indexOfFirst { category -> !category.isBigEvent } ?: -1
    }

    fun trackFeedNavigation(value: String, source: String) {
        if (!tabsAnalyticsEnabled) {
            return
        }

        // only every second call is tracked
        if (trackCounter == 0 || trackCounter % 2 == 0) {
            Timber.i("BaseMain - trackFeedNavigation source: $source trackCounter: $trackCounter")

            viewModelScope.launch {
                analyticsProxy.trackHidden(
                    "feed",
                    HiddenEventLabels(
                        "feed_navigation", value, source
                    )
                )
            }
        }
        trackCounter += 1
    }

    fun trackScreen(screen: AppScreen) {
        viewModelScope.launch {
            analyticsProxy.trackChartbeat(screen.title, listOf("app"))
        }
    }

    fun getAppNavigation(versionCode: Int) {
        viewModelScope.launch {
            repository.updateAppScreen(Build.VERSION.SDK_INT, versionCode)
        }
    }

    /**
     * Gives an empty list when the repository has no stored new categories.
     */
    fun getNewCategories(screenKey: String): List<AppNavItem> = repository.getNewCategoriesPrefs(screenKey).orEmpty()

    fun resetCategoriesByOrigin(screenKey: String) {
        repository.removeNewCategories(screenKey)
    }


    class Factory(
        private val repository: HummingbirdRepository,
        private val analyticsProxy: AnalyticsProxy,
        private val key: String,
        private val position: Int
    ) :
        ViewModelProvider.Factory {
        /**
         * Each call builds a new view model from the values stored in the factory.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BasePagerViewModel(repository, analyticsProxy, key, position) as T
        }
    }
}
