/*
 * Gives every callback of both the letterbox view listener and the letterbox controller listener a
 * body that only writes a Timber debug line. A subclass can then override just the events it cares
 * about. The class holds no fields, so the methods share no state and overriding one changes
 * nothing for the others.
 */
package ch.rts.rtssport.utils;

import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

import timber.log.Timber;

/**
 * Implements both interfaces at once, so one object can be registered with the letterbox and with
 * its controller.
 */
public abstract class SRGLetterboxListenerAdapter implements SRGLetterbox.Listener, SRGLetterboxController.Listener {

    @Override
    public void onControlVisibilityChanged(int controlType) {
        Timber.d("onControlVisibilityChanged: %s", controlType);
    }

    @Override
    public void onFullScreenClick(SRGLetterbox srgLetterbox, boolean fullScreen) {
        Timber.d("onFullScreenClick: %s", fullScreen);
    }

    @Override
    public void onMediaDisplayed(SRGLetterbox srgLetterbox, String urn, String title) {
        // Joins urn and title with a slash; a null value shows as "null".
        Timber.d("onMediaDisplayed: " + urn + "/" + title);
    }

    @Override
    public void onUserSegmentClick(SRGLetterbox srgLetterbox) {
        Timber.d("onUserSegmentClick");
    }

    @Override
    public void onMediaCompositionLoaded(SRGLetterbox srgLetterbox, MediaComposition mediaComposition) {
        Timber.d("onMediaCompositionLoaded: %s", mediaComposition);
    }

    @Override
    public void onUserSelectedContinuousPlayback(SRGLetterbox srgLetterbox) {
        Timber.d("onUserSelectedContinuousPlayback");
    }

    @Override
    public void onMediaPlayerDisconnected(SRGLetterboxController srgLetterboxController, SRGMediaPlayerController srgMediaPlayerController) {
        Timber.d("onMediaPlayerDisconnected: %s", srgMediaPlayerController);
    }

    @Override
    public void onMediaPlayerConnected(SRGLetterboxController srgLetterboxController, SRGMediaPlayerController srgMediaPlayerController) {
        Timber.d("onMediaPlayerConnected: %s", srgMediaPlayerController);
    }

    @Override
    public void onMediaPlayerEvent(SRGLetterboxController srgLetterboxController, SRGMediaPlayerController srgMediaPlayerController, SRGMediaPlayerController.Event event, String urn, MediaComposition mediaComposition) {
        // Logs each argument's toString joined by slashes, with nulls shown as "null".
        Timber.d("onMediaPlayerEvent: " + srgMediaPlayerController + "/" + event + "/" + urn + "/" + mediaComposition);
    }

    @Override
    public void onMediaLoadFailed(SRGLetterboxController srgLetterboxController, SRGMediaPlayerException e) {
        // The exception is passed as Timber's throwable argument, so its stack trace is logged
        // along with the message.
        Timber.d(e, "onMediaLoadFailed");
    }

    @Override
    public void onLoadingStateChanged(SRGLetterboxController srgLetterboxController) {
        Timber.d("onLoadingStateChanged");
    }

    @Override
    public void onLetterboxControllerReleased(SRGLetterboxController srgLetterboxController) {
        Timber.d("onLetterboxControllerReleased");
    }

    @Override
    public void onLiveMediaCompleted(SRGLetterboxController srgLetterboxController, String urn) {
        Timber.d("onLiveMediaCompleted");
    }

    @Override
    public void onPlaylistChanged(SRGLetterboxController srgLetterboxController) {
        Timber.d("onPlaylistChanged");
    }
}
