package ch.rts.shared.ui.tags

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.Result
import ch.rts.domain.model.Tag
import ch.rts.domain.model.TagGroup
import ch.rts.domain.repository.TagsRepository
import ch.rts.shared.utils.SingleLiveEvent
import ch.srg.analytics.HiddenEventLabels
import kotlinx.coroutines.launch

/**
 * ViewModel class for managing tags in a tags view pager.
 *
 * @property repository The TagsRepository instance used to interact with tags data.
 * @property analyticsProxy The AnalyticsProxy instance for tracking analytics.
 * @property eventKey The key of the event the tags belong to.
 *
 * @constructor Creates a TagsPagerViewModel with the provided TagsRepository, AnalyticsProxy, and event key.
 *
 */
class TagsPagerViewModel(
        private val repository: TagsRepository,
        private val analyticsProxy: AnalyticsProxy,
        val eventKey: String) : ViewModel()
{
    private val _tagsGroupLiveData = MutableLiveData<List<TagGroup>>()
    val tagsGroupLiveData: LiveData<List<TagGroup>> get() = _tagsGroupLiveData

    val activeTags = repository.fetchActiveTags(eventKey)

    val clickedItemPositionLiveData = SingleLiveEvent<Int>()

    init {
        // Loads once at creation; calling loadData again replaces the published list.
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            // Only groups that contain at least one tag are published
            (repository.fetchAllTagsGroups(eventKey) as? Result.Success)?.run {
                _tagsGroupLiveData.value = data.filter { it.tags.isNullOrEmpty().not() }
            }
        }
    }

    fun onTagGroupItemClicked(itemPosition: Int) {
        clickedItemPositionLiveData.value = itemPosition
    }

    fun onTagItemChecked(tag: Tag?, checked: Boolean) {
        // A null tag is ignored: no repository change and no tracking.
        tag?.let {
            viewModelScope.launch {
                if (checked)
                    repository.insert(eventKey, it)
                else
                    repository.delete(eventKey, it)

                // Tracking runs only after insert or delete returns in the same coroutine; if that
                // call throws, nothing is tracked.
                trackTagSubscription(checked, it.tagId, it.name)
            }
        }
    }

    fun removeTag(tag: Tag) {
        viewModelScope.launch {
            repository.delete(eventKey, tag)
            trackTagSubscription(false, tag.tagId, tag.name)
        }
    }

    /**
     * Returns null, not false, while activeTags holds no value yet; callers get a Boolean? to
     * handle.
     */
    fun isActive(tag: Tag) = activeTags.value?.map{ it.tagId }?.contains(tag.tagId)

    /**
     * Tracks the page view of "mes-sujets" (first page) or "tous-les-sujets" (any other page).
     */
    fun trackPageView(position: Int) {
        // An empty eventKey gives the single level ["app"]; a key "abc" gives ["app", "event",
        // "abc"].
        val navigationLevels = (if (eventKey.isNotEmpty()) listOf("app", "event", eventKey) else listOf("app"))
        viewModelScope.launch {
            val trackingName = if (position == 0) "mes-sujets" else "tous-les-sujets"
            analyticsProxy.trackChartbeat(trackingName, navigationLevels)
            analyticsProxy.trackScreen(true, trackingName, navigationLevels)
        }
    }

    /**
     * Tracks the display of the tags page.
     */
    fun trackHiddenEventPageDisplay() {
        // With eventKey "abc" the tracked name is "tags_abc"; with an empty key it is just "tags".
        val suffix = if (eventKey.isNotEmpty()) "_${eventKey}" else ""
        val hiddenEventLabels = HiddenEventLabels(
            "tags_display",
            null,
            "automatic")
        analyticsProxy.trackHidden("tags$suffix", hiddenEventLabels)
    }

    /**
     * Tracks the event when the user chooses to subscribe or unsubscribe from a tag.
     *
     * @param checkButtonvalue Indicates whether the tag is checked (`true`) or unchecked (`false`).
     * @param tagId The unique identifier of the tag.
     * @param tagName The name of the tag.
     */
    internal fun trackTagSubscription(checkButtonvalue: Boolean, tagId: String, tagName: String) {
        val suffix = if (eventKey.isNotEmpty()) "_${eventKey}" else ""
        val checkButtonLbl = if(checkButtonvalue)"tags_subscribe" else "tags_unsubscribe"
        val hiddenEventLabel = HiddenEventLabels(
            checkButtonLbl,
            tagId,
            "button")
        // The tag name goes in extraValues because the label's second slot already carries the tag
        // id.
        hiddenEventLabel.extraValues = arrayOf(tagName)
        analyticsProxy.trackHidden("tags$suffix", hiddenEventLabel)
    }

    /**
     * Tracks the event when the user chooses "Mes sujets", with the number of active tags.
     */

    fun trackMyTags() {
        val suffix = if (eventKey.isNotEmpty()) "_${eventKey}" else ""
        viewModelScope.launch {
            val hiddenEventLabels = HiddenEventLabels(
                "tags_selected",
                activeTags.value?.size.toString(),
                "button")

            analyticsProxy.trackHidden("tags$suffix", hiddenEventLabels)
        }
    }

    /**
     * Factory class for creating instances of TagsPagerViewModel.
     *
     * @property repository The TagsRepository instance to be used by the TagsPagerViewModel.
     * @property analyticsProxy The AnalyticsProxy instance for tracking analytics.
     * @property key The key of the event the tags belong to.
     */
    class Factory(private val repository: TagsRepository, private val analyticsProxy: AnalyticsProxy, private val key: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The modelClass argument is never checked, so this factory must only be asked for a
            // TagsPagerViewModel.
            @Suppress("UNCHECKED_CAST")
            return TagsPagerViewModel(repository,analyticsProxy,key) as T
        }
    }
}
