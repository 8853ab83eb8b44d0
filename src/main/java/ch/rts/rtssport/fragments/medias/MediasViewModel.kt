/*
 * Loads grouped media elements from the repository and exposes them as LiveData for the media
 * screen, along with a refreshing flag and one-shot error messages. Creating the view model starts
 * a fetch through refreshData. As the fragment's ElementHandler, it also turns a tapped element
 * into player navigation.
 */
package ch.rts.rtssport.fragments.medias

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import ch.rts.domain.Result
import ch.rts.domain.model.Element
import ch.rts.domain.model.ElementGroup
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.RTSSportApp
import ch.rts.shared.utils.SingleLiveEvent
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class MediasViewModel(
        private val repository: HummingbirdRepository)
    : ViewModel(), MediasFragment.ElementHandler {

    companion object {
        /**
         * 5 × 60 × 1000 = 300000 ms, or five minutes, measured against the last successful
         * "media/selections" load.
         */
        private const val UPDATE_TIME_TRIGGER = 5 * 60 * 1000L
    }

    val shouldTrack = AtomicBoolean(true)

    private val _groupsLiveData = MutableLiveData<List<ElementGroup>>()
    val groupsLiveData: LiveData<List<ElementGroup>>
        get() = _groupsLiveData

    private val _refreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean>
        get() = _refreshing

    /**
     * A SingleLiveEvent, so each error message is delivered as a one-off event.
     */
    private val _error = SingleLiveEvent<String>()
    val error: LiveData<String>
        get() = _error

    init {
        if (groupsLiveData.value == null || System.currentTimeMillis()
                        - RTSSportApp.getEntryPointLastUpdateTimestampNow("media/selections")
                    > UPDATE_TIME_TRIGGER) {
            refreshData()
        }
    }

    /**
     * Runs on viewModelScope. refreshing is true for the whole repository call and returns to
     * false after both success and error. The timestamp is recorded only on success, so the age
     * check measures the last good load.
     */
    fun refreshData() {
        viewModelScope.launch {
            _refreshing.value = true
            val result = repository.getMedias()
            if (result is Result.Success) {
                RTSSportApp.setEntryPointLastUpdateTimestampNow("media/selections")
                _groupsLiveData.value = result.data
            } else if (result is Result.Error) {
                _error.value = result.exception.localizedMessage
            }
            _refreshing.value = false
        }
    }

    /**
     * Elements without a mediaUrn are ignored. Video and audio open chapter-only with the show
     * name shown, and the playlist is every element of the group at position. Other types open
     * with no playlist.
     */
    override fun openElement(view: View?, element: Element?, position: Int) {
        element?.mediaUrn?.let {
            val chapterOnly: Boolean
            val foregroundElements =  when (element?.type) {
                Element.Type.video, Element.Type.audio -> {
                    chapterOnly = true
                    groupsLiveData.value?.get(position)?.elements?.toTypedArray()
                }
                else -> {
                    chapterOnly = false
                    null
                }
            }
            view?.findNavController()?.navigate(NavGraphDirections.toPlayer(
                    urn = it, chapterOnly = chapterOnly, playlistElements = foregroundElements,
                    displayShowName = chapterOnly))
        }
    }
}
