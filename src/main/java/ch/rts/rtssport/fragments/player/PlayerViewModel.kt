/*
 * Backs a media player screen: it loads an article for a URN as soon as it is built, keeps the
 * current and selected media, and exposes related elements, related medias and one-shot click
 * events as LiveData. Network calls run in viewModelScope through the Hummingbird repository and
 * write back to the LiveData fields. Titles and Swisstxt events from every load are cached by
 * media URN so the UI can look them up later. Clicks, closing the player and loaded media all send
 * analytics.
 */
package ch.rts.rtssport.fragments.player

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.Event
import ch.rts.domain.Result
import ch.rts.domain.extensions.isMedia
import ch.rts.domain.model.Article
import ch.rts.domain.model.Element
import ch.rts.domain.model.sport.SwisstxtEvent
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.service.PushRepository
import ch.srg.analytics.HiddenEventLabels
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition
import ch.srg.mediaplayer.SRGMediaPlayerController
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The init block calls loadMediaInfo with initialUrn, which works only because initialUrn's
 * initializer appears earlier in the class body and so runs first.
 */
class PlayerViewModel(
        private val hummingbirdRepository: HummingbirdRepository,
        private val pushRepository: PushRepository,
        private val analytics: AnalyticsProxy,
        urn: String,
        private var elementId : String? = null
) : ViewModel() {

    private val _mediaLiveData = MutableLiveData<Article>()
    val mediaLiveData: LiveData<Article>
        get() = _mediaLiveData

    var urn: String = urn
        set(newUrn) {
            field = newUrn
        }
    /**
     * Keeps the constructor URN even after urn changes; loadRelatedMedia always queries the
     * playlist of this URN.
     */
    private val initialUrn = urn
    var secondUrn: String? = null
    var thirdUrn : String? = null
    /**
     * When true, loadRelatedMedia fetches even if a playlist was passed in; it is reset only after
     * a successful fetch.
     */
    var forceLoading = false
    private val _relatedElementsTitle = MutableLiveData<String>()
    val relatedElementsTitle: LiveData<String>
        get() = _relatedElementsTitle

    private val _relatedElements = MutableLiveData<List<Element>>()
    val relatedElements: LiveData<List<Element>>
        get() = _relatedElements

    private val _relatedMedias = MutableLiveData<List<Element>>()
    val relatedMedias: LiveData<List<Element>>
        get() = _relatedMedias

    private val _selectedElement = MutableLiveData<Element>()
    val selectedElement: LiveData<Element>
        get() = _selectedElement

    /**
     * Keyed by media URN; elements with a null mediaUrn all share the "" key, so the last one
     * wins.
     */
    private val urnToCompactTitle = HashMap<String, String?>()

    private val urnToSwisstxtEvents = HashMap<String,SwisstxtEvent?> ()

    /**
     * Consumed by getAndSet(false) in loadMediaInfo, so only the first load that reaches tracking
     * sends its page view; later loads pass false.
     */
    val shouldTrack = AtomicBoolean(true)

    var playerPaused: Boolean = false

    var displayShowName: Boolean?= null

    var buttShowState : Boolean?= null

    init {
        loadMediaInfo(initialUrn, elementId)
    }

    fun getCompactTitleByUrn(urn: String) = urnToCompactTitle[urn]

    fun getSwisstxtEventByUrn(urn: String) = urnToSwisstxtEvents[urn]



    /**
     * Caches titles and events for every returned element but publishes only the first two; on
     * failure the list becomes null while the previous title stays.
     */
    fun loadRelatedElements(parentUrn: String, elementId: String? = null) {
        viewModelScope.launch {
            try {
                val response = hummingbirdRepository.getRelatedMedias(parentUrn,"live",elementId)

                for (element in response.elements) {
                    urnToCompactTitle[element.mediaUrn ?: ""] = element.title
                    urnToSwisstxtEvents[element.mediaUrn?: ""] = element.swisstxtEvent
                }

                _relatedElements.value = response.elements.take(2)

                _relatedElementsTitle.value = response.name
            } catch (e: Exception) {
                _relatedElements.value = null
            }
        }
    }

    /**
     * Flattens the fetched playlist: each media element is kept, and every element's
     * additionalElements are added whether or not the parent is media. For example, one media
     * element with 2 extras plus one non-media element with 1 extra gives 4 items. Fetch errors
     * are swallowed, leaving relatedMedias and forceLoading unchanged.
     */
    fun loadRelatedMedia(playlistElements: Array<Element>?) {

            viewModelScope.launch{

                if (playlistElements.isNullOrEmpty() || forceLoading ) {
                        try {
                            val listItems = ArrayList<Element>()
                            val pls = hummingbirdRepository.getRelatedMedias(initialUrn, "playlist")
                            for (element in pls.elements) {
                                if (element.isMedia()) {
                                    listItems.add(element)
                                }
                                element.additionalElements?.let {
                                    listItems.addAll(it)
                                }
                            }
                                _relatedMedias.postValue(listItems)
                                forceLoading = false
                        } catch (e: Exception) {
                        }

                } else{
                    // Posts a list copy of the given array, so later changes to the array do not
                    // reach observers.
                    _relatedMedias.postValue(playlistElements!!.toMutableList())
                }


            }

    }

    /**
     * urn is updated at once, before the fetch finishes; a failed fetch sets mediaLiveData to
     * null.
     */
    fun loadMediaInfo(newUrn: String, elementId: String? = null) {
        urn = newUrn
        viewModelScope.launch {
            try {
                val article = hummingbirdRepository.getMedia(newUrn, elementId)
                urnToCompactTitle[newUrn] = article.elementTitle
                urnToSwisstxtEvents[newUrn] = article.swisstxtEvent
                _mediaLiveData.value = article

                // The main media becomes the selection and its id is marked read in the push
                // repository.
                article.mainMedia?.let {
                    _selectedElement.value = it
                    setNotificationAsRead(it.id)
                }
                trackPageView(article, shouldTrack.getAndSet(false))

            } catch (e: Exception) {
                _mediaLiveData.value = null

            }
        }
    }

    /**
     * Replaces relatedMedias only on Result.Success with non-null mediaElements; other results are
     * ignored.
     */
    fun fetchArticle(playListId: String) {
        viewModelScope.launch{
            val result = hummingbirdRepository.fetchArticle(playListId)
            if (result is Result.Success){
                result.data.mediaElements?.let {
                    _relatedMedias.postValue(result.data.mediaElements)
                }
            }
        }
    }

    private fun setNotificationAsRead(id: String) {
        viewModelScope.launch {
            pushRepository.updateNotificationReadState(id)
        }
    }

    private val _eventElementClicked = MutableLiveData<Event<Element>>()
    val eventElementClicked: LiveData<Event<Element>>
        get() = _eventElementClicked

    /**
     * Does nothing for a null or empty URN or for the element already selected. Otherwise it
     * unpauses, switches urn, emits a one-shot Event for the view, selects the element, then
     * tracks the click and a page view fetched by URN.
     */
    fun onElementClicked(element: Element) {
        element.mediaUrn?.let { urn ->
            if (!urn.isNullOrEmpty()) {
                if (!TextUtils.equals(_selectedElement.value?.mediaUrn, element.mediaUrn)) {
                    playerPaused = false
                    this@PlayerViewModel.urn = urn
                    _eventElementClicked.value = Event(element)
                    _selectedElement.value = element
                    trackPlayList("button",element.bait)
                    trackPageView(urn)
                }

            }
        }
    }

    /**
     * Sends a hidden "playlist" event with the label and a single extra value, which may be null.
     */
    fun trackPlayList(label : String, extra : String?){
        val event = HiddenEventLabels(null, null, label).apply {
            extraValues = arrayOf(extra)
        }
        analytics.trackHidden("playlist",event)
    }

    /**
     * A null article still produces a media play call, with every field null. The type is
     * "liveticker" only when the article has an htmlUrl. Exceptions are logged, not rethrown.
     */
    private fun trackPageView(article: Article?, send: Boolean){
        try {

            if (article != null) {
                analytics.trackMediaPlay(
                    send,
                    article.analytics, article.title, false,
                    if (article.htmlUrl != null) "liveticker" else null,
                    article.elementBait
                )
            }
            else analytics.trackMediaPlay(send,
                null,null,false,null,null)

        } catch (e: Exception) {
            Timber.e(e)
        }
    }
    /**
     * Refetches the media for the URN and always sends, without the liveticker type.
     */
    private fun trackPageView(urn : String){
        viewModelScope.launch{
            try {
                val article = hummingbirdRepository.getMedia(urn)
                if (article != null) {
                    analytics.trackMediaPlay(
                        true,
                        article.analytics,
                        article.title,
                        false,
                        null,
                        article.elementBait
                    )
                }

            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Sends nothing until mediaLiveData holds an article; the event carries the current urn with
     * the article's bait and title.
     */
    fun trackClosePlayer (source: String) {
        mediaLiveData.value?.let {
            val event = HiddenEventLabels("player_close", urn, source).apply {
                extraValues = arrayOf(it.elementBait, it.elementTitle)
            }
            analytics.trackHidden("player", event)
        }
    }

    fun onMediaPlayerEvent(
            controller: SRGLetterboxController,
            mp : SRGMediaPlayerController?,
            event: SRGMediaPlayerController.Event?,
            mediaIdentifier: String?,
            mediaComposition: MediaComposition?
    ) {
        // Only media in relatedMedias whose URN equals mediaIdentifier can change the selection;
        // anything else returns early.
        val element = _relatedMedias.value?.firstOrNull { TextUtils.equals(it.mediaUrn, mediaIdentifier) }
                ?: return

        // Reassigning only on a change avoids notifying selection observers again for the media
        // already selected.
        if (!TextUtils.equals(_selectedElement.value?.mediaUrn, element.mediaUrn)) {
                _selectedElement.value = element
        }
    }
}
