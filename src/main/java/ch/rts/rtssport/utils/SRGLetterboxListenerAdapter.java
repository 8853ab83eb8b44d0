package ch.rts.rtssport.utils;

import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

import timber.log.Timber;

/**
 * Implements every callback of both letterbox listeners with debug logging only, so subclasses
 * override just the events they need. Being abstract, it is only used through a subclass.
 */
public abstract class SRGLetterboxListenerAdapter implements SRGLetterbox.Listener, SRGLetterboxController.Listener {

    @Override
    public void onControlVisibilityChanged(int i) {
        Timber.d("onControlVisibilityChanged: %s", i);
    }

    @Override
    public void onFullScreenClick(SRGLetterbox srgLetterbox, boolean b) {
        Timber.d("onFullScreenClick: %s", b);
    }

    @Override
    public void onMediaDisplayed(SRGLetterbox srgLetterbox, String s, String s1) {
        // String concatenation builds the message even when no Timber tree is planted; the
        // format-argument form used elsewhere does not.
        Timber.d("onMediaDisplayed: " + s + "/" + s1);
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
    public void onMediaPlayerEvent(SRGLetterboxController srgLetterboxController, SRGMediaPlayerController srgMediaPlayerController, SRGMediaPlayerController.Event event, String s, MediaComposition mediaComposition) {
        Timber.d("onMediaPlayerEvent: " + srgMediaPlayerController + "/" + event + "/" + s + "/" + mediaComposition);
    }

    @Override
    public void onMediaLoadFailed(SRGLetterboxController srgLetterboxController, SRGMediaPlayerException e) {
        // A load failure is only logged at debug level with its exception; subclasses that must
        // react override this.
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
    public void onLiveMediaCompleted(SRGLetterboxController srgLetterboxController, String s) {
        Timber.d("onLiveMediaCompleted");
    }

    @Override
    public void onPlaylistChanged(SRGLetterboxController srgLetterboxController) {
        Timber.d("onPlaylistChanged");
    }
}
