package ch.rts.picinpic.picinpic

import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ch.srg.srgmediaplayer.fragment.playlist.PlaylistDelegate
import timber.log.Timber

/**
 * Manager private constructor which keeps a reference to the activity that can start the PiP activity,
 * calling the static method PicInPicManager.getManager(activity) from outside.
 */
class PicInPicManager private constructor(val activity: Activity) : PicInPicState() {

    /**
     * Intent extras and broadcast commands are keyed by these strings, so sender and receiver must
     * agree on each value.
     */
    companion object {
        val KEY_ELEMENTS = "key_elements"
        val KEY_POSITION = "key_position"
        val KEY_SEEK_TO = "key_seek_to"
        /**
         * All commands share this single broadcast action; the KEY_CMD extra selects which command
         * is meant.
         */
        val PIC_IN_PIC_ACTION = "reclaim_main_controller_action"
        val KEY_CMD = "key_command"
        val KEY_EXTRA_AUDIO_FOCUS = "key_audio_focus_on"
        val KEY_EXTRA_CONTINUOUS_PLAYBACK = "key_continuous_playback_on"
        val STOP_CMD = "stop_pip_activity"
        val RECLAIM_AS_MAIN_CMD = "reclaim_as_main"
        val AUDIO_FOCUS_CMD = "default_audio_focus_cmd"

        val KEY_URN: String = "key_urn"

        val KEY_PLAYLIST_MEDIA: String = "key_playlist_media"

        //----------------------------------------------------------------------------------------------
        // Starting point for external clients
        //----------------------------------------------------------------------------------------------
        @JvmStatic
        fun getManager(activity: Activity): PicInPicManager {
            // Every call builds a new manager; the only state shared between instances is the
            // companion flag below.
            return PicInPicManager(activity)
        }

        /**
         * Process-wide flag read by every manager instance; in this file it changes only through
         * stop() and setPicInPicActive().
         */
        internal var isPicInPicActive: Boolean = false
    }

    override fun isPicInPicActive(): Boolean {
        return Companion.isPicInPicActive
    }

    /**
     * This method is used to start the Pip activity with a playlist/auto-play mode with an optional
     * start position (if not provided, the Pip controller will start from the beginning of the list,
     * otherwise it will start from a given position in the list) and an optional seek to position
     * (if it is null, the controller will start from the beginning of the media, otherwise it will
     * start from the specified position in milliseconds).
     *
     * @param elements               the list of [PlaylistDelegate.PlaylistMedia] elements in order
     * to be added in the player
     * @param currentPosition        find the selected item position which should start the p
     * pic in pic activity
     * @param seekTo                 starting point in milliseconds, the controller will be ready
     * and paused at the position specified
     * @param continuousPlaybackEnabled enables or disables the continuous playback after a media
     * ends
     * @param audioFocusBehaviourOn     when is ON, if another receiver/fragment part steals the
     * audio focus, the player stops the playback for the entire
     * session (Pic in Pic activity and player data source objects
     * are reset), but if it is OFF, the audio focus is handled in the
     * Pic in Pic activity (pause/resume) and leave available the
     * playback session for the other parts from the current application
     * that waits for doing the same. The default behaviour is ON.
     */
    fun start(
            elements: List<PlaylistDelegate.PlaylistMedia>,
            currentPosition: Int,
            seekTo: Long?,
            continuousPlaybackEnabled: Boolean,
            audioFocusBehaviourOn: Boolean,
    ) {
        // An empty list starts nothing; the call is only logged. currentPosition is not checked
        // against the list size.
        if (elements.isEmpty()) {
            Timber.e("Can't start PicInPicActivity with a null or empty list of urns.")
            return
        }
        val intent = Intent(activity, PictureInPictureActivity::class.java)
        // The extra needs an ArrayList of Parcelables, so any List is copied into one.
        intent.putParcelableArrayListExtra(KEY_ELEMENTS, ArrayList(elements))
        intent.putExtra(KEY_POSITION, currentPosition)
        // A nullable Long is stored boxed rather than as a primitive long, so null stays null
        // instead of becoming 0.
        intent.putExtra(KEY_SEEK_TO, seekTo)
        intent.putExtra(KEY_EXTRA_CONTINUOUS_PLAYBACK, continuousPlaybackEnabled)
        intent.putExtra(KEY_EXTRA_AUDIO_FOCUS, audioFocusBehaviourOn)
        activity.startActivity(intent)
    }

    /**
     * This method is used to start the Pip activity with an optional seek to position and disabled
     * the audio focus for the given playable.
     *
     * Audio focus and auto-play are disabled. If no seek time is provided, the controller will not
     * seek.
     *
     * If a video that has already been opened is requested, View might be recreated to ensure the
     * media starts from the beginning.
     *
     * @param media the [PlaylistDelegate.PlaylistMedia] elements in order to bed added in the player
     * playing the video or audio
     * @param seekTo starting point in milliseconds, the controller will be ready
     * and paused at the position specified
     */
    fun start(media: PlaylistDelegate.PlaylistMedia, seekTo: Long?) {
        val intent = Intent(activity, PictureInPictureActivity::class.java)
        // A single media goes under KEY_PLAYLIST_MEDIA instead of KEY_ELEMENTS, and no position
        // extra is set.
        intent.putExtra(KEY_PLAYLIST_MEDIA, media)
        intent.putExtra(KEY_SEEK_TO, seekTo)
        // Continuous playback and audio focus behaviour are always off for single-media starts.
        intent.putExtra(KEY_EXTRA_CONTINUOUS_PLAYBACK, false)
        intent.putExtra(KEY_EXTRA_AUDIO_FOCUS, false)
        activity.startActivity(intent)
    }

    //This command is used in order to stop the activity
    fun stop() {
        // The flag is cleared before broadcasting, so isPicInPicActive() reports false at once,
        // even if nothing receives the stop.
        Companion.isPicInPicActive = false
        val intent = Intent(PIC_IN_PIC_ACTION)
        intent.putExtra(KEY_CMD, STOP_CMD)
        // LocalBroadcastManager delivers only to receivers in this process; the activity serves
        // only as the Context.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }

    /** Use this method to claim again the current session as a main player.  */
    fun reclaimAsMainSession() {
        // Unlike stop(), reclaiming leaves the active flag untouched.
        val intent = Intent(PIC_IN_PIC_ACTION)
        intent.putExtra(KEY_CMD, RECLAIM_AS_MAIN_CMD)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }

    /**
     * Disable the audio focus behaviour.
     *
     * @see [.getManager]
     */
    fun disableAudioFocusBehaviour() {
        setAudioFocusBehaviour(false)
    }

    /**
     * Reset the audio focus behaviour to the default one ON.
     *
     * @see [.getManager]
     */
    fun resetAudioFocusBehaviour() {
        setAudioFocusBehaviour(true)
    }

    //This command is used internally in order to change the audio focus behaviour in the Pic in Pic activity
    private fun setAudioFocusBehaviour(state: Boolean) {
        val intent = Intent(PIC_IN_PIC_ACTION)
        intent.putExtra(KEY_CMD, AUDIO_FOCUS_CMD)
        // The new state travels with the command; true restores the default ON behaviour.
        intent.putExtra(KEY_EXTRA_AUDIO_FOCUS, state)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }

    internal fun setPicInPicActive(isActive: Boolean) {
        Companion.isPicInPicActive = isActive
    }
}
