/*
 * Auto-plays list media inside a RecyclerView through a single shared letterbox controller. A
 * scroll listener picks the first visible AutoPlayableViewHolder whose player view is more than
 * 45% inside the list. It keeps that holder in a weak reference, attaches the controller to it and
 * plays the holder's URN. Media player events then swap the holder's thumbnail, loader, indicator,
 * sound toggle and metadata views, and cleanup detaches the holder, resets those views and pauses
 * or releases playback. onResume registers the player listener, the subtitle preference and the
 * cast session listener; onPause undoes all three, and a starting cast session stops local
 * playback.
 */
package ch.rts.shared.ui

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.rts.domain.extensions.isVideo
import ch.rts.shared.R
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.invisible
import ch.rts.shared.extensions.isChangingConfigurations
import ch.rts.shared.extensions.requireRTSActivity
import ch.rts.shared.extensions.visible
import ch.rts.shared.extensions.visibleOrGone
import ch.rts.shared.ui.views.AutoPlayableViewHolder
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition
import ch.srg.mediaplayer.SRGMediaPlayerController
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * Abstract class responsible to handle recycler view Auto playable view
 */
abstract class BaseAutoPlayableFragment(@LayoutRes contentLayout: Int
) : BaseRefreshableFragment(contentLayout), SRGLetterboxController.Listener {
    /**
     * Milliseconds between playback becoming ready and hideRunnable hiding the metadata views;
     * subclasses may override it.
     */
    protected open var hideRunnableDelay = 3000L
    /**
     * Defaults to true. It is read in onResume and used on MEDIA_READY_TO_PLAY to pick the first
     * subtitle track or none.
     */
    private var subtitles = true

    /**
     * One controller serves every holder, so at most one holder is attached to it at any time.
     */
    protected open val letterboxController: SRGLetterboxController by lazy { SRGLetterboxController() }

    /**
     * The holder currently bound for playback, held weakly so recycled views are not kept alive.
     * get() can return null, so every use of it is null-safe.
     */
    private var weakHolder = WeakReference<AutoPlayableViewHolder?>(null)

    /**
     * Runnable responsible to hide media metadata after hideRunnableDelay
     */
    private val hideRunnable = Runnable {
        // Reads the holder when the runnable runs, not when it is posted. cleanWeakViewHolder
        // removes the pending callback before a holder is reset.
        val holder = weakHolder.get()
        holder?.metadataViews?.forEach { it.gone(true) }
    }

    private val sessionManagerListener: SessionManagerListener<CastSession> =
        object : SessionManagerListener<CastSession> {
            override fun onSessionStarted(castSession: CastSession, sessionId: String) {
                // Resets and forgets the holder first, then releases the controller. The release
                // call runs even when the media is not a video or belongs to no holder.
                cleanWeakViewHolder(true)
                letterboxController.release()
            }

            override fun onSessionStarting(castSession: CastSession) {
            }

            override fun onSessionStartFailed(castSession: CastSession, error: Int) {
            }

            override fun onSessionEnding(castSession: CastSession) {
            }

            override fun onSessionEnded(castSession: CastSession, error: Int) {
            }

            override fun onSessionResuming(castSession: CastSession, sessionId: String) {
            }

            override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
            }

            override fun onSessionResumeFailed(castSession: CastSession, error: Int) {
            }

            override fun onSessionSuspended(castSession: CastSession, reason: Int) {
            }
        }

    override fun onResume() {
        super.onResume()
        letterboxController.registerListener(this)
        // The preference is re-read only when this resume is not part of a configuration change.
        if (!isChangingConfigurations) {
            subtitles = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getBoolean(getString(R.string.subtitles_key), true)
        }
        // Added on every resume and removed in onPause, so only a resumed fragment reacts to cast
        // sessions. Without a cast context both calls are skipped.
        requireRTSActivity().castContext?.sessionManager?.addSessionManagerListener(
            sessionManagerListener, CastSession::class.java
        )
    }

    override fun onPause() {
        super.onPause()
        letterboxController.unregisterListener(this)
        // During a configuration change the holder keeps its controller and views. Otherwise it is
        // detached and shown in its idle state, but playback is not paused here.
        if (!isChangingConfigurations) {
            weakHolder.get()?.let {
                it.playerView.setLetterboxController(null)
                resetViewHolderViewsVisibility(it)
            }
        }
        requireRTSActivity().castContext?.sessionManager?.removeSessionManagerListener(
            sessionManagerListener, CastSession::class.java
        )
    }

    /**
     * Updates the bound holder's views on media player events
     */
    override fun onMediaPlayerEvent(
        controller: SRGLetterboxController,
        mediaPlayerController: SRGMediaPlayerController?,
        event: SRGMediaPlayerController.Event?,
        mediaIdentifier: String?,
        mediaComposition: MediaComposition?
    ) {
        Timber.e("onMediaPlayerEvent autoPlay Type : ${event?.type} State : ${event?.state} mediaPlaying : ${event?.mediaPlaying}")
        when (event?.type) {
            SRGMediaPlayerController.Event.Type.DID_BIND_TO_PLAYER_VIEW -> {
                // The loader appears only when the bound holder's URN matches the controller's
                // current URN. An event for other media leaves the holder unchanged.
                weakHolder.get()?.takeIf { it.mediaUrn == letterboxController.urn }
                    ?.let { it.mediaLoaderView?.visible(true) }
            }

            SRGMediaPlayerController.Event.Type.LOADING_STATE_CHANGED, SRGMediaPlayerController.Event.Type.FIRST_FRAME_RENDERED -> {
                // Runs only when the player is READY and actually playing. It schedules the
                // metadata hide, swaps indicators for sound toggles, and makes the thumbnail
                // invisible, which keeps its layout space.
                if (event.state == SRGMediaPlayerController.State.READY && event.mediaPlaying) {
                    weakHolder.get()?.let { holder ->
                        holder.playerView.postDelayed(hideRunnable, hideRunnableDelay)

                        holder.mediaIndicatorViews?.forEach { it.gone(true) }
                        holder.soundToggleViews?.forEach { it.visible(true) }
                        holder.mediaLoaderView?.gone(true)
                        holder.imageView.invisible(true)
                    }
                }
            }

            SRGMediaPlayerController.Event.Type.MEDIA_READY_TO_PLAY -> {
                // With subtitles enabled and at least one track available, the first track is
                // chosen. Otherwise subtitles are switched off explicitly.
                if (subtitles && letterboxController.subtitleTrackList.isNotEmpty()) {
                    letterboxController.setSubtitleTrack(letterboxController.subtitleTrackList[0])
                } else {
                    letterboxController.setSubtitleTrack(null)
                }
            }

            SRGMediaPlayerController.Event.Type.MEDIA_COMPLETED, SRGMediaPlayerController.Event.Type.MEDIA_STOPPED -> {
                // On completion or stop, only the holder showing the controller's media is
                // returned to its idle look.
                weakHolder.get()?.takeIf { it.mediaUrn == letterboxController.urn }
                    ?.let { resetViewHolderViewsVisibility(it) }
            }

            else -> Unit
        }
    }

    /**
     * show the view, or hide it when it's an empty text view
     */
    private fun showView(it: View) {
        // Empty text views are gone rather than visible, so empty labels take no space.
        if (it is TextView && TextUtils.isEmpty(it.text)) {
            it.visibleOrGone(false)
        } else {
            it.visibleOrGone(true, true)
        }
    }

    /**
     * reset the current holder's placed views
     */
    private fun resetViewHolderViewsVisibility(viewHolder: AutoPlayableViewHolder) {
        // Undoes the playing state set by the READY branch. Metadata and indicators return (empty
        // texts stay gone), sound toggles and the loader go, and the thumbnail reappears.
        viewHolder.metadataViews?.forEach { showView(it) }

        viewHolder.mediaIndicatorViews?.forEach { showView(it) }

        viewHolder.soundToggleViews?.forEach { it.gone() }

        viewHolder.imageView.visible(true)
        viewHolder.mediaLoaderView?.gone(true)
    }

    /**
     * The list counts as at the top only when its vertical scroll offset is exactly 0.
     */
    override fun isScrolledToTop(): Boolean = findRecyclerView().computeVerticalScrollOffset() == 0
    abstract fun findRecyclerView(): RecyclerView
    abstract fun isAutoPlayEnabled(): Boolean
    abstract fun isMuted(): Boolean

    /**
     * add scroll listener on recyclerView with a linear layout manager
     */
    fun initScrollListener(recyclerView: RecyclerView) {
        // Only lists with a LinearLayoutManager get the listener, because bindOrCleanViewHolder
        // handles no other layout manager. Since the listener is one instance, clearScrollListener
        // removes exactly what this added.
        recyclerView.takeIf { it.layoutManager is LinearLayoutManager }
            ?.addOnScrollListener(autoPlayScrollListener)
    }

    /**
     * Remove scroll listener on recyclerView
     */
    fun clearScrollListener(recyclerView: RecyclerView) {
        recyclerView.takeIf { it.layoutManager is LinearLayoutManager }
            ?.removeOnScrollListener(autoPlayScrollListener)
    }

    /**
     * Scroll listener for auto playable recycler views
     * handles player view playback based on scroll state & scrolled percentage
     */
    private val autoPlayScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the best holder is rebound. It starts playing only if
                // auto-play is enabled.
                if (isResumed && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    bindOrCleanViewHolder(isAutoPlayEnabled())
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isResumed && isAutoPlayEnabled()) {
                    // Playback is requested only for a callback with dx and dy both 0, which
                    // RecyclerView sends after a layout pass rather than a real scroll. Passing
                    // shouldRelease as true makes an empty visible range release playback.
                    bindOrCleanViewHolder((dx == 0 && dy == 0), true)
                }
            }
        }

    /**
     * identify the suitable view which should play, based on 45% visibility
     * if it's already bound then keep it
     * else bind the new view holder for playback
     * and clean the old view holder playback if any
     */
    fun bindOrCleanViewHolder(shouldPlay: Boolean = false, shouldRelease: Boolean = false) {
        try {
            val recyclerView = findRecyclerView()
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Skips the search when nothing is visible, because the layout manager then
                // reports negative positions.
                if (firstVisibleItem >= 0 && firstVisibleItem <= lastVisibleItem) {
                    // Finds the first visible position whose holder is an AutoPlayableViewHolder,
                    // is flagged autoPlayable, and whose player view passes the visibility test
                    // below.
                    val mediaViewHolderPosition =
                        (firstVisibleItem..lastVisibleItem).firstOrNull { position ->
                            (recyclerView.findViewHolderForAdapterPosition(position)
                                    as? AutoPlayableViewHolder
                                    )?.let {
                                    // a view holder should be more than 45% visible, before it's playable
                                    it.autoPlayable && it.playerView.run {
                                        val listRect = Rect()
                                        recyclerView.getGlobalVisibleRect(listRect)

                                        val playerRect = Rect()
                                        getGlobalVisibleRect(playerRect)

                                        // Measures from the clipped edge. For example, with a
                                        // height of 400, a list bottom of 1000 and a player top of
                                        // 800, (1000 - 800) * 100 / 400 = 50. Integer division
                                        // drops fractions.
                                        val percentage = if (playerRect.bottom >= listRect.bottom) {
                                            (listRect.bottom - playerRect.top) * 100 / height
                                        } else {
                                            (playerRect.bottom - listRect.top) * 100 / height
                                        }

                                        // The test is strict, so exactly 45% visible does not
                                        // qualify.
                                        percentage > 45
                                    }
                                } == true
                        }
                    when {
                        // With no candidate, playback is released and the holder is forgotten.
                        mediaViewHolderPosition == null -> cleanWeakViewHolder(true)
                        else -> {
                            (recyclerView.findViewHolderForAdapterPosition(mediaViewHolderPosition) as? AutoPlayableViewHolder)?.let { newHolder ->
                                if (newHolder.mediaUrn!! != letterboxController.urn || newHolder != weakHolder.get()) {
                                    cleanWeakViewHolder()
                                    weakHolder = WeakReference(newHolder)
                                }
                                // When shouldPlay is false, the new holder is remembered but
                                // playback is not started.
                                if (shouldPlay) {
                                    playWeakViewHolder()
                                }
                            }
                        }
                    }
                } else {
                    // An empty visible range cleans the holder and releases playback only when
                    // shouldRelease is true.
                    cleanWeakViewHolder(shouldRelease)
                }
            }
        } catch (e: Exception) {
            // Any exception while locating or binding a holder falls back to a full release.
            cleanWeakViewHolder(true)
        }
    }

    /**
     * Play auto playable view to the identified viewHolder
     */
    private fun playWeakViewHolder() {
        // Rechecks auto-play at play time, because the holder's flag or the setting may have
        // changed since binding.
        weakHolder.get()?.takeIf { it.autoPlayable && isAutoPlayEnabled() }?.let {
            val urn = it.mediaUrn!!
            try {
                // Muted playback uses an audio focus flag of 0 instead of the library default. The
                // mute state itself is applied in both cases.
                if (isMuted()) {
                    letterboxController.setAudioFocusBehaviorFlag(0)
                } else {
                    letterboxController.setAudioFocusBehaviorFlag(
                        SRGLetterboxDependencies.defaultAudioFocusBehaviorFlag
                    )
                }
                letterboxController.setMute(isMuted())
                letterboxController.setAnalyticsEnabled(true)
                // Starts the holder's URN as standalone playback. Any exception is only logged,
                // and the controller is still attached to the player view below.
                letterboxController.play(
                    urn, null, SRGLetterboxController.PlaybackSettings().apply {
                        standAlone = true
                    })
            } catch (e: Exception) {
                Timber.e(e)
            }
            it.playerView.setLetterboxController(letterboxController)
        }

    }

    /**
     * Clean up the current holder setup
     */
    fun cleanWeakViewHolder(release: Boolean = false) {
        // Detaches the controller, cancels a pending metadata hide and restores the idle views
        // before deciding what to do with playback.
        weakHolder.get()?.let {
            it.playerView.setLetterboxController(null)
            it.playerView.removeCallbacks(hideRunnable)
            resetViewHolderViewsVisibility(it)
        }

        // Read before the reference may be dropped, so the comparison below uses the cleaned
        // holder's URN.
        val urn = weakHolder.get()?.mediaUrn.orEmpty()
        // With release set, the reference is cleared even when the media is not released. Without
        // it, the holder stays remembered, so a later playWeakViewHolder can play it again.
        if (release) {
            // Only video playback is released or paused, and only when it is the media of the
            // holder being cleaned. Media of another holder keeps playing.
            if (letterboxController.urn.isVideo() && letterboxController.urn == urn) {
                letterboxController.release()
            }
            weakHolder = WeakReference(null)
        } else if (letterboxController.urn.isVideo() && letterboxController.urn == urn) {
            letterboxController.pause()
        }
    }

    /**
     * forcefully clear the current playback
     */
    fun forceCleanWeakViewHolder() {
        // Unlike cleanWeakViewHolder, this releases the controller whatever its media type or
        // owner, and always forgets the holder.
        weakHolder.get()?.let {
            it.playerView.setLetterboxController(null)
            it.playerView.removeCallbacks(hideRunnable)
            resetViewHolderViewsVisibility(it)
        }
        letterboxController.release()
        weakHolder = WeakReference(null)
    }
}
