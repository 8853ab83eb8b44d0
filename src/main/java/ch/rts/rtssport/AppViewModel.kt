/*
 * Holds app-wide state that screens share: the audio item shown in the mini player, its buffering
 * and mute flags, two lists of live items polled every 60 seconds, the current event
 * configuration, and one-shot events for notifications, redirects and consent. A call to
 * updateEventConfig cancels the polling timers and starts them again. Each timer tick launches a
 * coroutine in viewModelScope that asks HummingbirdRepository for data and writes the result into
 * a private MutableLiveData, which observers see only as read-only LiveData. Player changes arrive
 * through the SRGLetterboxController listener callbacks, which work only after registerListner and
 * stop after removeListner.
 */
package ch.rts.rtssport

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.Result
import ch.rts.domain.extensions.isAudio
import ch.rts.domain.extensions.isVideo
import ch.rts.domain.model.Element
import ch.rts.domain.model.config.EventConfig
import ch.rts.domain.model.notification.NotificationAction
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.service.PushRepository
import ch.rts.rtssport.extensions.autoPlayEnabled
import ch.rts.rtssport.fragments.player.model.ElementMedia
import ch.rts.rtssport.utils.RTSNavUtils
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.extensions.findMainController
import ch.rts.shared.ui.article.ArticleAnchor
import ch.rts.shared.ui.views.ConsentHelper
import ch.rts.shared.utils.LiveEvent
import ch.rts.shared.utils.SingleLiveEvent
import ch.srg.analytics.HiddenEventLabels
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition
import ch.srg.mediaplayer.SRGMediaPlayerController
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Also acts as the player listener and the consent callback, so events from both sources update
 * the same LiveData fields.
 */
class AppViewModel(
    app: Application,
    private val hummingbirdRepository: HummingbirdRepository,
    internal val pushRepository: PushRepository,
    private val analyticsProxy: AnalyticsProxy,
    internal val consentManager: ConsentManager,
) : AndroidViewModel(app), SRGLetterboxController.Listener, ConsentHelper {

    /**
     * Stores the time the mini player was last shown under "key_start_time"; a stored 0 means no
     * visible period is being timed.
     */
    private val playerSharedPreferences =
        (getApplication<RTSSportApp>()).getSharedPreferences(
            "pref_sync_entrypoints",
            Context.MODE_PRIVATE
        )


    /**
     * The audio element shown as playing. It is null when nothing plays, when the item is a video,
     * or after the controller is released.
     */
    private val _playingMedia = MutableLiveData<Element?>()
    val playingMedia: LiveData<Element?>
        get() = _playingMedia

    /**
     * Becomes true while an audio item buffers. Video events force it to false.
     */
    private val _playerLoading = MutableLiveData<Boolean?>()
    val playerLoading: LiveData<Boolean?> get() = _playerLoading

    /**
     * Whenever the last-visit value changes, switchMap moves to the count LiveData that the
     * repository returns for that value.
     */
    val notifCount = pushRepository.notifLastVisit.switchMap {
        pushRepository.countRecentNotifications(it)
    }

    private val _playerMuted = MutableLiveData<Boolean>()
    val playerMuted: LiveData<Boolean>
        get() = _playerMuted
    val notificationAction = SingleLiveEvent<NotificationAction>()
    val navLoading = SingleLiveEvent<Boolean>()

    val liveElements: LiveData<List<Element>>
        get() = _liveElements

    /**
     * Only items flagged isLive. Set to empty on a fetch error and whenever the event config is
     * replaced.
     */
    private val _liveElements = MutableLiveData<List<Element>>()

    val promptToastNotif = SingleLiveEvent<Boolean>()

    /**
     * Drives loadLives. It is null after clearLivesTimer, and updateEventConfig replaces it on
     * each call.
     */
    private var timer: Timer? = null

    /**
     * Set together with a consent change in updateUserConsent, so the value can be read after
     * userConsentChanged fires.
     */
    var anchor: ArticleAnchor? = null

    /**
     * hideLiveBanner sets this to false, and so does updateEventConfig when the new config has
     * lives. It goes back to true only when the event key changes.
     */
    var showLiveBanner = true
        private set
    var lastStoryPosition: Int = 0
    var directsTabFirstSelected = false

    /**
     * Created only when the current event config reports hasLives.
     */
    private var eventLiveTimer: Timer? = null

    val eventLiveElements: LiveData<List<Element>>
        get() = _eventLiveElements

    private val _eventLiveElements = MutableLiveData<List<Element>>()

    /**
     * Starts muted, so the LiveData value and the controller agree before the first toggleSound.
     */
    init {
        _playerMuted.value = true
        playerController.setMute(true)
    }

    fun hideLiveBanner() {
        showLiveBanner = false
    }

    /**
     * The flag is reset whenever the event key changes, so each new event can redirect to its
     * directs tab once.
     */
    fun shouldPresentDirectsTab(): Boolean =
        eventConfig?.canRedirectToLive() == true && !directsTabFirstSelected

    var eventTabFirstSelected = false

    /**
     * The setter keeps hasLiveTab in step with the config. Because the setter is private, only
     * updateEventConfig can change it.
     */
    var eventConfig: EventConfig? = null
        private set(value) {
            field = value
            hasLiveTab = value?.hasLives == true || false
        }

    var hasLiveTab = false
        private set

    /**
     * Emits the accepted category string after consent is stored.
     */
    private val _userConsentChanged: LiveEvent<String> = LiveEvent()
    val userConsentChanged: LiveData<String> get() = _userConsentChanged


    /**
     * When changed is false, the launched coroutine does nothing and anchor is left as it was.
     */
    fun updateUserConsent(
        acceptedCategories: String,
        changed: Boolean,
        articleAnchor: ArticleAnchor? = null
    ) {
        viewModelScope.launch {
            if (changed) {
                anchor = articleAnchor
                consentManager.acceptCategories(acceptedCategories)
                _userConsentChanged.value = acceptedCategories
            }
        }
    }

    /** Event Config  */
    fun updateEventConfig(eventConfig: EventConfig?) {

        // Two null configs count as the same key. A different key re-arms the directs tab redirect
        // and the live banner.
        if (eventConfig?.eventKey != this.eventConfig?.eventKey) {
            directsTabFirstSelected = false
            showLiveBanner = true
        }
        // Clears both lists and cancels both timers before new ones start, so repeated calls never
        // leave an older timer polling alongside the new one.
        _eventLiveElements.value = emptyList()
        clearEventLiveTimer()

        _liveElements.value = emptyList()
        clearLivesTimer()

        // Assigned after the key comparison above, which needs the previous value.
        this.eventConfig = eventConfig

        val hasLives = eventConfig?.hasLives == true
        // Example: with a new key and hasLives true, the banner is first set to true and then ends
        // up false.
        showLiveBanner = showLiveBanner && !hasLives
        // This timer always starts, even when eventConfig is null. It runs once at once (delay 0)
        // and then every 60000 ms on the Timer's own thread. loadLives switches back into
        // viewModelScope before writing LiveData.
        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    loadLives()
                }
            }, 0, 60000)
        }

        if (hasLives) {
            eventLiveTimer = Timer().apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        loadEventLives()
                    }
                }, 0, 60000)
            }
        }
    }

    /**
     * Fetches the sport EPG, keeps only the live entries, and on error empties the list so stale
     * entries disappear.
     */
    private fun loadLives() {
        viewModelScope.launch {
            when (val result = hummingbirdRepository.fetchLiveEpgSport(null)) {
                is Result.Success -> {
                    _liveElements.value = result.data.filter {
                        it.isLive
                    }
                }
                is Result.Error -> {
                    _liveElements.value = listOf()
                }
            }

        }
    }

    private fun loadEventLives() {
        viewModelScope.launch {
            // Reads eventConfig when the tick runs, so a config replaced in the meantime is
            // honoured. The local named eventKey holds the whole config.
            val eventKey = eventConfig ?: return@launch
            if (!eventKey.hasLives) return@launch
            when (val result =
                hummingbirdRepository.fetchEventEpgLive(eventKey.eventKey, null)) {
                is Result.Success -> {
                    // Unlike loadLives, the result is not filtered by isLive.
                    _eventLiveElements.value = result.data
                }
                else -> {
                    _eventLiveElements.value = emptyList()
                }
            }

        }
    }

    /**
     * Player
     */
    val playerController: SRGLetterboxController
        get() = findMainController()

    /**
     * A null mute value is treated as false. Unmuting while playing restores the default
     * audio-focus flag and calls play. Muting a prepared player sets AUDIOFOCUS_NONE and then
     * calls play. Exceptions from the controller are logged, not rethrown.
     */
    fun toggleSound() {
        _playerMuted.value = !(_playerMuted.value ?: false)

        playerController.setMute(_playerMuted.value ?: false)
        try {
            if (_playerMuted.value == false) {
                if (playerController.isPlaying) {
                    playerController.audioFocusBehaviorFlag =
                        SRGLetterboxDependencies.defaultAudioFocusBehaviorFlag
                    playerController.play()
                }
            } else {
                if (playerController.isPrepared) {
                    playerController.audioFocusBehaviorFlag =
                        AudioManager.AUDIOFOCUS_NONE
                    playerController.play()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }


    /**
     * Handle notification action
     */

    fun getNotificationAction(
        queryMap: Map<String, String>
    ) {
        // An empty map returns before the loading flag is shown. The finally block clears the flag
        // even when the fetch throws, and in that case notificationAction keeps its previous
        // value.
        viewModelScope.launch {
            if (queryMap.isEmpty()) return@launch
            navLoading.postValue(true)
            try {
                notificationAction.value =
                    pushRepository.getNotificationAction(
                        queryMap
                    )
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                navLoading.postValue(false)
            }

        }

    }


    /**
     * On success, it navigates if a url is present and tracks the hidden event if one is present.
     * Any other result posts false to promptToastNotif.
     */
    fun getRedirectLink(linkUrl: String, navController: NavController) {
        viewModelScope.launch {
            when (val result = hummingbirdRepository.getRedirectLink(linkUrl)) {
                is Result.Success -> {
                    result.data.url?.let {
                        RTSNavUtils.navigateToLink(getApplication<Application>(), navController, it)
                    }
                    result.data.hiddenEvent?.let {
                        analyticsProxy.trackHiddenEvent(it)
                    }
                }
                else -> {
                    promptToastNotif.value = false
                }
            }
        }
    }

    /**
     * Sync and Remote Configuration
     */

    fun enableSyncAppNavigation(state: Boolean) {
        hummingbirdRepository.setSyncAppNavigation(state)
    }

    fun syncAppNavigation() {
        // Sends the SDK level and the fixed number 793 only when the repository's sync flag, set
        // by enableSyncAppNavigation, is on.
        if (hummingbirdRepository.shouldSyncAppNavigation()) {
            viewModelScope.launch {
                hummingbirdRepository.updateAppScreen(Build.VERSION.SDK_INT, 793)
            }
        }
    }

    fun autoPlayEnabled(): Boolean {
        // A non-null playing media blocks autoplay. Otherwise the app-level setting decides.
        if (_playingMedia.value != null) return false // never play if we are already playing
        return getApplication<Application>().autoPlayEnabled()
    }

    /**
     * Only audio items reach the mini player. A video or a null item clears it.
     */
    fun setPlayerMedia(currentItem: ElementMedia?) {
        if (currentItem?.origin?.isAudio == true) {
            _playingMedia.value = currentItem.origin
        } else {
            _playingMedia.value = null
        }
    }

    /**
     * The buffering flag is updated only for audio items.
     */
    fun setPlayerState(currentItem: ElementMedia, event: SRGMediaPlayerController.Event) {
        if (currentItem.origin.isAudio) {
            _playerLoading.value = event.state == SRGMediaPlayerController.State.BUFFERING
        }
    }

    /**
     * Must be paired with removeListner. The controller is looked up again on each call.
     */
    fun registerListner() {
        playerController.registerListener(this)
    }

    fun removeListner() {
        playerController.unregisterListener(this)
    }

    override fun onMediaPlayerEvent(
        controller: SRGLetterboxController,
        mp: SRGMediaPlayerController?,
        event: SRGMediaPlayerController.Event?,
        mediaIdentifier: String?,
        mediaComposition: MediaComposition?
    ) {

        // Reacts only when the playlist's current item is an audio ElementMedia. For a live player
        // it builds an Element flagged "live" from the episode metadata, or clears the media when
        // the composition or episode is missing.
        val currentItem = playerController.playlistDelegate?.currentItem

        if (currentItem is ElementMedia && currentItem.origin?.isAudio == true) {

            if (mp != null && mp.isLive) {
                val episode = mediaComposition?.episode
                if (mediaComposition != null && episode != null) {
                    try {
                        _playingMedia.value = Element(
                            id = episode.id,
                            type = Element.Type.audio,
                            bait = mediaComposition.show?.title,
                            title = episode.title,
                            mediaUrn = mediaComposition.chapterUrn,
                            flags = mutableSetOf("live")
                        )
                        _playerLoading.value = event?.state == SRGMediaPlayerController.State.BUFFERING
                    } catch (e: Exception) {
                    }
                } else {
                    _playingMedia.value = null
                    _playerLoading.value = event?.state == SRGMediaPlayerController.State.BUFFERING
                }

            }
            // Runs after the live branch, so when the urn matches, the item's own origin replaces
            // the element built from the composition. TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(currentItem.urn, mediaIdentifier) ) {
                _playingMedia.value = currentItem.origin
                _playerLoading.value = event?.state == SRGMediaPlayerController.State.BUFFERING
            }


        }

        // Any video identifier clears the mini player, whatever the current item is.
        if (mediaIdentifier?.isVideo == true) {
            _playingMedia.value = null
            _playerLoading.value = false // stop loading on mini controller
        }
    }

    override fun onLetterboxControllerReleased(controller: SRGLetterboxController) {
        _playingMedia.value = null
    }


    /**
     * Repeated show calls keep the first start time. A hide with no start time recorded does
     * nothing. The show event carries the bait and title of the playing media, and is skipped when
     * none is playing.
     */
    fun trackMiniPlayer(visible: Boolean, analytics: AnalyticsProxy) {
        val start = playerSharedPreferences.getLong("key_start_time", 0)
        if (visible) {
            if (start == 0L) {
                val editor = playerSharedPreferences.edit()
                editor.putLong("key_start_time", System.currentTimeMillis())
                editor.apply()
                playingMedia.value?.let {
                    analytics.trackHidden(
                        "mini_player",
                        HiddenEventLabels(
                            "mini_player_show",
                            null,
                            "automatic",
                        ).apply {
                            extraValues = arrayOf(it.bait, it.title ?: "")
                        }
                    )
                }
            }
        } else {
            if (start != 0L) {
                val diff = System.currentTimeMillis() - start
                // Example: a diff of 12500 ms is "long" and 4000 ms is "short"; the boundary 10000
                // ms counts as long.
                val duration = if (diff >= 10000L) "long" else "short"
                analytics.trackHidden(
                    "mini_player",
                    HiddenEventLabels(
                        "display_duration",
                        diff.toString(),
                        "automatic",
                    ).apply { extraValues = arrayOf(duration) }
                )
                val editor = playerSharedPreferences.edit()
                editor.putLong("key_start_time", 0)
                editor.apply()
            }
        }
    }

    /**
     * When playerMuted is true the label is "sound_unmuted", so the label names the change a
     * toggle from the current state would make.
     */
    fun trackSoundToggle(feed: String?) {
        analyticsProxy.trackHidden(
            "sound",
            HiddenEventLabels(
                if (playerMuted.value == true) "sound_unmuted"
                else "sound_muted",
                null,
                "button",
            ).apply {
                extraValues = arrayOf("feed", feed)
            }
        )
    }


    fun trackToolBarItemClick(eventKey: String?, itemTitle: String, itemLink: String?) {
        // The event key, when given, is appended to the category so toolbar clicks are split per
        // event.
        analyticsProxy.trackHidden(
            if (eventKey != null) "toolbar_$eventKey" else "toolbar",
            HiddenEventLabels(
                "item_click",
                itemTitle,
                "button",
            ).apply {
                extraValues = arrayOf(itemLink)
            }
        )
    }



    /**
     * cancel stops future runs, purge drops the cancelled tasks, and nulling lets
     * updateEventConfig build a fresh timer.
     */
    fun clearLivesTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    private fun clearEventLiveTimer() {
        eventLiveTimer?.cancel()
        eventLiveTimer?.purge()
        eventLiveTimer = null
    }

    /**
     * Stops both timers so no ticks launch coroutines after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        clearLivesTimer()
        clearEventLiveTimer()
    }

    /**
     * #Consent
     */
    override fun onAcceptCmp(categorySlug: String?) {
        // A null slug is ignored. Otherwise the slug is stored as a change without an anchor.
        categorySlug?.let {
            updateUserConsent(categorySlug, true)
        }
    }

    val displayCmp = SingleLiveEvent<Boolean>()
    override fun onShowCmp() {
        // The value is set inside viewModelScope rather than directly from the callback.
        viewModelScope.launch {
            displayCmp.value = true
        }
    }

}
