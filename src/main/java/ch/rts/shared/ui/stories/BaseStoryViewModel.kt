/*
 * Fetches one article by id as soon as the view model is built, then turns its media elements into
 * a list of story pages published through relatedMedias. A refreshing flag is set around the load,
 * and a one-shot error message is sent when the fetch fails. The fetch is a single Deferred that
 * loadData and trackPageView both await, so they share one result. articleData is filled only
 * after a successful load, so the push and tracking methods that read it return early or fall back
 * to empty titles before then. Subclasses decide how a feedback link is opened.
 */
package ch.rts.shared.ui.stories

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.Result
import ch.rts.domain.model.Article
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.service.PushNotificationProxy
import ch.rts.shared.ui.stories.model.StoryElement
import ch.rts.shared.ui.stories.model.StoryElement.Companion.fromElement
import ch.rts.shared.ui.stories.model.StoryElement.Companion.storyEndScreen
import ch.rts.shared.utils.AlertUtils
import ch.rts.shared.utils.SingleLiveEvent
import ch.srg.analytics.HiddenEventLabels
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseStoryViewModel(
    protected val repository: HummingbirdRepository,
    val pushNotificationProxy: PushNotificationProxy,
    val analyticsProxy: AnalyticsProxy,
    val articleId: String
) : ViewModel() {

    /**
     * Null until loadData gets a successful article result; the push tag and tracking methods read
     * the title and scheduled tag from here.
     */
    var articleData: Article? = null

    // LiveData related
    protected val _error = SingleLiveEvent<String>()
    protected val _refreshing = MutableLiveData<Boolean>()
    private val _relatedMedias = MutableLiveData<List<StoryElement>>()
    val lastViewedPosition = MutableLiveData(0)
    val muted = MutableLiveData(true)
    val pushActivated = MutableLiveData(false)
    /**
     * The first trackPageView flips this to false with getAndSet, so only that call passes true to
     * trackArticleView and every later call passes false.
     */
    var shouldTrack = AtomicBoolean(true)
    /**
     * Started on viewModelScope during construction; awaiting it again returns the same stored
     * result, so calling loadData again reuses this fetch unless article is reassigned.
     */
    var article: Deferred<Result<Article>> = viewModelScope.async { repository.fetchArticle(articleId)}

    val error: LiveData<String>
        get() = _error
    val refreshing: LiveData<Boolean>
        get() = _refreshing

    val relatedMedias: LiveData<List<StoryElement>>
        get() = _relatedMedias

    /**
     * Runs after the property initializers above it, so article has already been started when
     * loadData awaits it.
     */
    init {
        loadData()
    }

    /**
     * @return the result of the article fetch started at construction.
     */
    private suspend fun awaitArticle(): Result<Article> {
        return article.await()
    }

    fun loadData() {
        viewModelScope.launch {
            _refreshing.value = true
            when (val articleResult = awaitArticle()) {
                is Result.Success -> {
                    articleData = articleResult.data
                    articleData?.scheduledTagKey?.let { pushNotificationProxy.hasTagActivated(it) }

                    val elements = arrayListOf<StoryElement>()
                    val mediaElementList = articleData?.mediaElements
                    // A null list ends the load without publishing, so relatedMedias keeps its
                    // previous value; an empty list publishes an empty list with no end screen.
                    if (mediaElementList == null) {
                        _refreshing.value = false
                        return@launch
                    }
                    if (mediaElementList.isEmpty()) {
                        _relatedMedias.value = elements
                        _refreshing.value = false
                        return@launch
                    }

                    // All ids go to one call and each element is paired with its entry in the
                    // returned map; if that call fails, the elements are built without the extra
                    // content.
                    val idList = mediaElementList.map { it.id }.toTypedArray()
                    val storyResult = repository.getStoryAdditionalContent(*idList)
                    if (storyResult is Result.Success) {
                        val storyMap = storyResult.data
                        mediaElementList.forEach { elements.add(fromElement(it, storyMap[it.id])) }
                    } else {
                        mediaElementList.forEach { elements.add(fromElement(it)) }
                    }
                    // The end screen reuses the last media image, so three media elements give
                    // four entries and storiesCount becomes 4.
                    elements.add(storyEndScreen(mediaElementList.last().imageUrl))
                    _relatedMedias.value = elements
                    _refreshing.value = false
                }
                is Result.Error -> {
                    _error.postValue(articleResult.exception.localizedMessage)
                    _refreshing.value = false
                }
                else -> {
                    _refreshing.value = false
                }
            }
        }
    }

    /**
     * Includes the end screen entry and is 0 before any list has been published.
     */
    val storiesCount: Int
        get() = _relatedMedias.value?.size ?: 0

    /**
     * Turns a zero-based pager position into a one-based label, so position 2 with storiesCount 4
     * gives "3/4".
     */
    private fun getAnalyticsIndex(position: Int) = "${position + 1}/$storiesCount"

    fun areSystemNotificationsEnabled() = pushNotificationProxy.areSystemNotificationEnabled()

    fun updatePushTagState(view: View, state: Boolean) {
        articleData ?: return
        val tag = articleData?.scheduledTagKey ?: return
        // If the user switches notifications on while they are off at system level, the settings
        // dialog opens and the tag and pushActivated stay unchanged, yet the subscribe event below
        // is still tracked.
        if (state && !areSystemNotificationsEnabled()) {
            AlertUtils.showNotificationSettingsDialog(view.context)
        } else {
            pushNotificationProxy.sendTag(tag, state)
            pushActivated.postValue(state)
        }
        // tracking
        val action = if (state) "notification_subscribe" else "notification_unsubscribe"
        val hiddenEvent = HiddenEventLabels(action, articleId,  "button").apply {
            extraValues = arrayOf(tag, articleData?.title ?: "")
        }
        analyticsProxy.trackHidden(type = "stories", hiddenEvent = hiddenEvent)
    }

    /**
     * Track story action
     */
    fun trackStory(type: String, position: Int, source: String) {
        val index = getAnalyticsIndex(position)
        val event = HiddenEventLabels(type, articleId, source).apply {
            extraValues = arrayOf(index, articleData?.title ?: "")
        }
        analyticsProxy.trackHidden("stories", event)
    }

    /**
     * Track mute/unmute
     */
    fun trackStorySound(position: Int) {
        val source = getAnalyticsIndex(position)
        // The label comes from muted at the moment of the call, so the event reports whatever
        // value muted holds then.
        val action = if (muted.value == true) "sound_muted" else "sound_unmuted"
        val event = HiddenEventLabels(action, articleId, "button").apply {
            extraValues = arrayOf(source, articleData?.title ?: "")
        }
        analyticsProxy.trackHidden(type = "stories", hiddenEvent = event)
    }


    fun trackPageView(isPush: Boolean = false) {
        viewModelScope.launch {
            // Waits for the shared fetch and tracks only on success; a failed fetch tracks nothing
            // and leaves shouldTrack true for a later call.
            val articleResult = awaitArticle()
            if (articleResult is Result.Success) {
                analyticsProxy.trackArticleView(shouldTrack.getAndSet(false), articleResult.data, isPush)
            }
        }
    }

    /**
     * Tracking open related story
     * @param position story position in the pager
     * @param relatedId id of the related story opened
     */
    fun trackStoryOpenRelated(position: Int, relatedId: String) {
        val source = getAnalyticsIndex(position)
        val event = HiddenEventLabels("story_open_related", articleId, "button").apply {
            extraValues = arrayOf(source, articleData?.title ?: "", relatedId)
        }
        analyticsProxy.trackHidden(type = "stories", hiddenEvent = event)
    }

    /**
     * Tracking open feedback
     * @param feedBackUrl feedback url
     */
    fun trackStoryFeedBack(feedBackUrl: String) {
        val hiddenEvent = HiddenEventLabels("display_feedback", articleId,  "button").apply {
            extraValues = arrayOf(feedBackUrl, articleData?.title ?: "")
        }
        analyticsProxy.trackHidden(type = "stories", hiddenEvent = hiddenEvent)
    }

    abstract fun openFeedBackUrl(view: View, feedBackUrl: String, title: String)
}
