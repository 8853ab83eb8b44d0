/*
 * Backs the downloads screen with the repository's media list and storage size, a multi-selection,
 * and one-shot click and swipe events. It deletes downloads singly or in bulk and sends a hidden
 * analytics event under "download" for each removal. Before deleting, callers can ask whether the
 * media is the player's current item or sits in its playlist, using the main player controller
 * taken at construction. Status polling is started and stopped in pairs under one fixed listener
 * tag.
 */
package ch.rts.offline.audio.ui

import android.view.View
import android.widget.CheckBox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.rts.analytics.AnalyticsProxy
import ch.rts.offline.domain.model.OfflineMedia
import ch.rts.offline.repository.DownloadDataSource
import ch.rts.offline.repository.OfflineMediaRepository
import ch.rts.shared.extensions.findMainController
import ch.rts.shared.ui.recyclerview.SwipeDirsListener
import ch.rts.shared.utils.SingleLiveEvent
import ch.srg.analytics.HiddenEventLabels
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class MediaOfflineViewModel(
    private val mediaOfflineRepository: OfflineMediaRepository,
    val analyticsProxy: AnalyticsProxy
) : ViewModel(), SwipeDirsListener {

    val offlineMedias: LiveData<List<OfflineMedia>> = mediaOfflineRepository.downloadListLiveData
    val selectedItemsLiveData = MutableLiveData<List<OfflineMedia>>()
    val swipedItemPositionLiveData = SingleLiveEvent<Int>()
    /**
     * The same list instance is published through selectedItemsLiveData after each change, so
     * observers receive this mutable list rather than a copy.
     */
    private val selectedItems = ArrayList<OfflineMedia>()
    val mediaClicked = SingleLiveEvent<OfflineMedia>()
    private val letterboxController: SRGLetterboxController = findMainController()

    /**
     * Once set, isItemSelected is true for every item; no method here clears it.
     */
    var selectAll = false

    val usedSpace: LiveData<Long>
        get() = mediaOfflineRepository.size

    /**
     * This tag is what the repository uses to identify this listener, so register and unregister
     * must pass the same value.
     */
    private val periodicListener = "MediaOfflineViewModel"


    fun registerStatusUpdatesListener() {
        mediaOfflineRepository.registerPeriodicListener(periodicListener)
    }

    fun unregisterStatusUpdatesListener() {
        mediaOfflineRepository.unregisterPeriodicListener(periodicListener)
    }

    /**
     * The selection is cleared only when the repository reports that the downloads stopped.
     * Tracking runs on IO at the same time, whatever the outcome. For 3 medias it sends three
     * "download_remove" events, then "download_remove_all" with the label "3".
     */
    fun removeOfflineMedias(offlineMedias: List<OfflineMedia>) {
        mediaOfflineRepository.stopAndDeleteDownloads(offlineMedias, object : DownloadDataSource.StopDownloadCallback {
            override fun onDownloadStopped() {
                selectedItems.clear()
                selectedItemsLiveData.value = selectedItems
            }

            override fun onDownloadStopError() {
                // nothing to do here
            }
        })
        viewModelScope.launch(Dispatchers.IO) {
            try {
                for (media in offlineMedias) {
                    trackOfflineMedia("download_remove", "selection", media)
                }

                trackMultiSelectedMedia(offlineMedias.size.toString())
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun removeMedia(position: Int) {
        try {
            // A null list does nothing. An out-of-range position throws, and the exception is
            // caught and logged.
            offlineMedias.value?.get(position)?.let { removeMedia(it) }
        } catch (e: Exception) {
            Timber.e(e, "Error: stop and deleteDownload with position: %d", position)
        }
    }

    fun removeMedia(media: OfflineMedia) {
        mediaOfflineRepository.stopAndDeleteDownload(media, null)
        trackOfflineMedia("download_remove", "swipe", media)
    }

    fun onMediaClicked(media: OfflineMedia) {
        mediaClicked.value = media
    }

    fun onMediaSelected(view: View, media: OfflineMedia) {
        // Only a CheckBox changes the selection, and its checked state is read after the click has
        // toggled it.
        if (view is CheckBox) {
            if (view.isChecked) {
                selectedItems.add(media)
            } else {
                selectedItems.remove(media)
            }
            selectedItemsLiveData.value = selectedItems
        }
    }

    fun selectAllMedias() {
        selectAll = true
        // Publishes the whole current list as the selection; the private selectedItems list is
        // left as it was.
        selectedItemsLiveData.value = offlineMedias.value
    }

    override fun onItemSwiped(position: Int) {
        swipedItemPositionLiveData.value = position
    }

    /**
     * Scans the player playlist linearly by urn. A null media or a missing playlist delegate gives
     * false.
     */
    private fun isInPlayingPlaylist(media: OfflineMedia?): Boolean {
        if (media == null) {
            return false
        }

        val playlistDataProvider = letterboxController.playlistDelegate
        if (playlistDataProvider != null) {
            val size = playlistDataProvider.count()
            for (i in 0 until size) {
                if (playlistDataProvider.getItem(i).urn == media.urn) {
                    return true
                }
            }
        }

        return false
    }

    fun isCurrentlyPlaying(media: OfflineMedia?): Boolean {
        // True only when the player is prepared and its urn matches the media's urn.
        return letterboxController.isPrepared && media?.urn == letterboxController.urn
    }

    /**
     * Checks whether the player is prepared and the media belongs to its playlist.
     *
     * @param media to remove
     * @return true if the deletion of the media has to be blocked
     */
    fun shouldBlockDeletion(media: OfflineMedia?): Boolean {
        return letterboxController.isPrepared && isInPlayingPlaylist(media)
    }

    /**
     * Unlike the single-media check, this also blocks when a media is the player's current urn,
     * even if it is not in the playlist. A null or empty list never blocks.
     */
    fun shouldBlockDeletion(offlineMedias: List<OfflineMedia>?): Boolean {
        if (offlineMedias != null) {
            for (media in offlineMedias) {
                if (letterboxController.isPrepared &&
                    (isInPlayingPlaylist(media) || media.urn == letterboxController.urn)
                ) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * && binds tighter than ||, so selectAll alone makes any item, even null, count as selected.
     */
    fun isItemSelected(item: OfflineMedia?): Boolean = selectAll || item != null && selectedItems.contains(item)

    internal fun trackMultiSelectedMedia(size: String) {
        // Logs one bulk-removal event whose value is the item count, passed as text.
        val hiddenEventLabels = HiddenEventLabels("download_remove_all", size, "button")
        analyticsProxy.trackHidden("download", hiddenEventLabels)
    }

    fun trackOfflineMedia(type: String, source: String, media: OfflineMedia) {
        analyticsProxy.trackHidden(
            "download",
            HiddenEventLabels(type, media.urn, source).apply {
                // The first extra value is null when the media has no element.
                extraValues = arrayOf(media.element?.bait, media.title)
            }
        )
    }

    fun trackOfflineMedia(type: String, source: String, value: String) {
        analyticsProxy.trackHidden("download", HiddenEventLabels(type, value, source))
    }
}
