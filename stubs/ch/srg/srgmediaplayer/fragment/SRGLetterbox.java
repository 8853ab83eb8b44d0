// Stand-in for the SRG Letterbox player SDK's SRGLetterbox fragment: a player screen part that
// shows its controller's player in a plain view (no art, no drawn controls) and hands the app's
// commands to that controller. A tap on it shows or hides the (invisible) controls, which its
// listener is told.
package ch.srg.srgmediaplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.srgmediaplayer.fragment.controllers.FullScreenButtonState;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;

public class SRGLetterbox extends Fragment {

    public enum IntegrationMode { FILL }

    public interface Listener {
        /** 0 when no controls are shown, 1 when they are. */
        default void onControlVisibilityChanged(int controlType) {
        }

        default void onFullScreenClick(SRGLetterbox letterbox, boolean fullScreen) {
        }

        default void onMediaDisplayed(SRGLetterbox letterbox, String urn, String title) {
        }

        default void onUserSegmentClick(SRGLetterbox letterbox) {
        }

        default void onMediaCompositionLoaded(SRGLetterbox letterbox, MediaComposition mediaComposition) {
        }

        default void onUserSelectedContinuousPlayback(SRGLetterbox letterbox) {
        }
    }

    private SRGLetterboxController letterboxController =
            SRGLetterboxDependencies.getInstance().getSrgLetterboxControllerRepository().getMainController();
    private SRGLetterboxView playerView;
    private Listener listener;
    private IntegrationMode integrationMode;
    private FullScreenButtonState fullscreenButtonState;
    private boolean userInterfaceEnabled = true;
    private boolean controlsVisible = true;
    private boolean segmentsEnabled = true;

    public SRGLetterbox() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playerView = new SRGLetterboxView(inflater.getContext());
        playerView.setLetterboxController(letterboxController);
        playerView.setOnClickListener(view -> setUserInterface(userInterfaceEnabled, !controlsVisible));
        return playerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        playerView.setLetterboxController(null);
        playerView = null;
    }

    public SRGLetterboxController getLetterboxController() {
        return letterboxController;
    }

    public void setLetterboxController(SRGLetterboxController letterboxController) {
        this.letterboxController = letterboxController;
        if (playerView != null) playerView.setLetterboxController(letterboxController);
    }

    /** Gives this fragment a controller of its own instead of the main one. */
    public void useSecondaryController() {
        setLetterboxController(new SRGLetterboxController());
    }

    /**
     * This stub only ever calls onControlVisibilityChanged; it never calls onMediaDisplayed,
     * onMediaCompositionLoaded, onFullScreenClick, onUserSegmentClick or
     * onUserSelectedContinuousPlayback, which the SDK sends as its controls and media data change.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public IntegrationMode getIntegrationMode() {
        return integrationMode;
    }

    public void setIntegrationMode(IntegrationMode integrationMode) {
        this.integrationMode = integrationMode;
    }

    /**
     * Only stored: this stub draws no full-screen button, unlike the SDK, whose controls show it.
     */
    public void setFullscreenButtonState(FullScreenButtonState fullscreenButtonState) {
        this.fullscreenButtonState = fullscreenButtonState;
    }

    /**
     * Only stored: no segment list is shown here, unlike the SDK, which lists a media's segments.
     */
    public void setSegmentsEnabled(boolean segmentsEnabled) {
        this.segmentsEnabled = segmentsEnabled;
    }

    public void setUserInterface(boolean enabled) {
        setUserInterface(enabled, controlsVisible);
    }

    /** Enables the user interface and shows or hides its controls, telling the listener of a change. */
    public void setUserInterface(boolean enabled, boolean showControls) {
        boolean wasShown = userInterfaceEnabled && controlsVisible;
        userInterfaceEnabled = enabled;
        controlsVisible = showControls;
        boolean shown = enabled && showControls;
        if (shown != wasShown && listener != null) listener.onControlVisibilityChanged(shown ? 1 : 0);
    }

    public void play(String urn, Long position) {
        if (letterboxController != null) letterboxController.play(urn, position);
    }

    public void play(String urn, Long position, SRGLetterboxController.PlaybackSettings settings) {
        if (letterboxController != null) letterboxController.play(urn, position, settings);
    }

    public void prepare(String urn, Long position, SRGLetterboxController.PlaybackSettings settings) {
        if (letterboxController != null) letterboxController.prepare(urn, position, settings);
    }

    public void pause() {
        if (letterboxController != null) letterboxController.pause();
    }

    public void replay() {
        if (letterboxController == null) return;
        letterboxController.seekTo(0);
        letterboxController.play();
    }

    public void stopMedia() {
        if (letterboxController != null) letterboxController.stopMedia();
    }

    public void release() {
        if (letterboxController != null) letterboxController.release();
    }

    public String getUrn() {
        return letterboxController != null ? letterboxController.getUrn() : null;
    }

    /** The position in the media, or null without a loaded media. */
    public Long getMediaPosition() {
        return letterboxController != null && letterboxController.isPrepared() ? letterboxController.getMediaPosition() : null;
    }

    public boolean isPlaying() {
        return letterboxController != null && letterboxController.isPlaying();
    }

    public boolean isLive() {
        return letterboxController != null && letterboxController.isLive();
    }
}
