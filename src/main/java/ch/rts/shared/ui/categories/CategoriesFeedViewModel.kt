/*
 * Holds the categories of one screen key as a list the user can reorder, with big events dropped.
 * The list is filled once from the repository's LiveData. Drag moves go through swapCategories,
 * which changes that list in place and publishes it again. persistCategoryList then numbers each
 * item by its position, sends an analytics event if any move happened, and writes the order back
 * through the repository. The ViewModelProvider asks Factory to build the model, passing it the
 * repository, the analytics proxy and the key.
 */
package ch.rts.shared.ui.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ch.rts.analytics.AnalyticsProxy
import ch.rts.shared.model.CategoryItem
import ch.rts.shared.utils.SingleLiveEvent
import ch.srg.analytics.HiddenEventLabels
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class CategoriesFeedViewModel(
    private val repository: CategoriesRepository,
    private val analytics: AnalyticsProxy,
    private val key: String
) : ViewModel() {
    private val _error = SingleLiveEvent<String>()
    private val _refreshing = MutableLiveData<Boolean>()
    private val _categories = MediatorLiveData<MutableList<CategoryItem>>()

    /**
     * The repository is asked once, at construction. The mediator listens to this source only
     * while something observes categories.
     */
    private val source = repository.getCategoriesItems(key)
    var shouldTrack = AtomicBoolean(true)
    private var shouldSendNewOrder = false

    init {
        // Only the first emission is used; big events cannot be reordered and are left out
        _categories.addSource(source) {
            // Removing the source inside its own callback means later emissions never replace the
            // list the user is editing.
            _categories.removeSource(source)
            _categories.value = it.filterNot { it.isBigEvent }.toMutableList()
        }
    }

    val error: LiveData<String> = _error
    val refreshing: LiveData<Boolean> = _refreshing
    val categories: LiveData<MutableList<CategoryItem>> = _categories

    fun persistCategoryList() {
        viewModelScope.launch {
            // Each item's index is set from its current position, so an item dragged to the top
            // gets index 0. onEachIndexed returns the same list, so also receives it. If no list
            // has been loaded yet, nothing is tracked or saved.
            _categories.value?.onEachIndexed { index, categoryItem ->
                categoryItem.index = index
            }?.also {
                // Tracking runs first because it sorts the list by index. The indices match the
                // positions just set, so the order passed on to persistence stays the same.
                trackUpdatedCategories(it)
                repository.updateCategoriesItems(key, it)
            }
        }
    }

    /**
     * Moves the item at position so that it ends at target. For example, with [A,B,C] and
     * swap(0,2), removing A gives [B,C] and inserting at 2 gives [B,C,A]. An index out of range
     * throws, is logged and returns false. With no list loaded, it still returns true and marks
     * the order as changed.
     */
    fun swapCategories(position: Int, target: Int): Boolean {
        Timber.d("$position, $target")
        return try {
            _categories.value?.let {
                val item = it[position]
                it.remove(item)
                it.add(target, item)
                // Assigning the same mutated instance again is what notifies observers.
                _categories.value = it
            }
            shouldSendNewOrder = true
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    private fun trackUpdatedCategories(categories: MutableList<CategoryItem>) {
        // The event is sent only after at least one successful swap call.
        if (shouldSendNewOrder) {
            try {
                // With fewer than four categories, subList throws. The exception is caught below
                // and only logged, so no event is sent.
                categories.sortBy { it.index }
                // The titles of the first four categories are sent with the event
                val subitems = categories
                    .subList(0, 4)
                    .map { it.title }
                    .toTypedArray()
                // For example, the key "VIDEOS" sends the id "categories_tv", and any key other
                // than the two listed falls back to "categories_main".
                val id = when (key) {
                    "AUDIOS" -> "categories_radio"
                    "VIDEOS" -> "categories_tv"
                    else -> "categories_main"
                }
                analytics.trackHidden(
                    "categories",
                    HiddenEventLabels(id, null, "automatic").also {
                        it.extraValues = subitems
                    }
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    class Factory(
        private val repository: CategoriesRepository,
        private val analyticsProxy: AnalyticsProxy,
        private val key: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CategoriesFeedViewModel(
            repository,
            analyticsProxy,
            key
        ) as T
    }
}
