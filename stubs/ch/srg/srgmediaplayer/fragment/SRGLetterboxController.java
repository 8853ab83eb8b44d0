// Stand-in for the SRG Letterbox player SDK's SRGLetterboxController: the player a view or a
// screen drives. Its player device renders nothing (see SRGMediaPlayerController), but it keeps the
// urn, playlist, position, mute and prepared/playing/released state, and tells its registered
// listeners what happens (ready to play, playback started, paused, stopped, released...) on the
// main thread, after the call that caused it.
package ch.srg.srgmediaplayer.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.SRGMediaPlayerController.Event;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.srgmediaplayer.fragment.playlist.PlaylistDelegate;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;

public class SRGLetterboxController {

    public interface Listener {
        default void onMediaPlayerEvent(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController,
                                        Event event, String urn, MediaComposition mediaComposition) {
        }

        default void onMediaPlayerConnected(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController) {
        }

        default void onMediaPlayerDisconnected(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController) {
        }

        default void onMediaLoadFailed(SRGLetterboxController controller, SRGMediaPlayerException exception) {
        }

        default void onLoadingStateChanged(SRGLetterboxController controller) {
        }

        default void onLetterboxControllerReleased(SRGLetterboxController controller) {
        }

        default void onLiveMediaCompleted(SRGLetterboxController controller, String urn) {
        }

        default void onPlaylistChanged(SRGLetterboxController controller) {
        }

        /** A media starts; direction 1 when the playlist moved on by itself, else 0. */
        default void onPlaybackStart(SRGLetterboxController controller, String urn, Long position,
                                     PlaybackSettings playbackSettings, int direction) {
        }
    }

    public static class PlaybackSettings {
        private boolean standAlone;

        public boolean getStandAlone() {
            return standAlone;
        }

        public void setStandAlone(boolean standAlone) {
            this.standAlone = standAlone;
        }
    }

    private interface Notification {
        void send(Listener listener);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<Long> mediaPosition = new MutableLiveData<>(0L);
    private SRGMediaPlayerController mediaPlayer;
    private String urn;
    private PlaylistDelegate playlistDelegate;
    private View playerView;
    private boolean prepared;
    private boolean released;
    private boolean started;
    private boolean frameRendered;
    private boolean mute;
    private boolean analyticsEnabled = true;
    private int audioFocusBehaviorFlag = SRGLetterboxDependencies.defaultAudioFocusBehaviorFlag;
    private long continuousPlaybackDelay;
    private long qualityOverride;
    private String subtitleTrack;
    private SRGMediaPlayerController.ViewType mediaPlayerViewType;

    public void registerListener(Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    public void prepare(String urn, Long position) {
        load(urn, position, null, false);
    }

    public void prepare(String urn, Long position, PlaybackSettings settings) {
        load(urn, position, settings, false);
    }

    public void play(String urn, Long position) {
        load(urn, position, null, true);
    }

    public void play(String urn, Long position, PlaybackSettings settings) {
        load(urn, position, settings, true);
    }

    /** Plays the loaded media, loading it again after a stop. */
    public void play() {
        if (!prepared) {
            if (urn != null && !released) load(urn, null, null, true);
            return;
        }
        startPlaying();
    }

    public void pause() {
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;
        mediaPlayer.pause();
        emit(Event.Type.PLAYING_STATE_CHANGE);
    }

    public void seekTo(long position) {
        if (mediaPlayer == null) return;
        mediaPlayer.seekTo(position);
        mainHandler.post(() -> mediaPosition.setValue(getMediaPosition()));
    }

    /** Stops the media but keeps its urn, so that play() loads it again. */
    public void stopMedia() {
        if (mediaPlayer == null || !prepared) return;
        prepared = false;
        mediaPlayer.stop();
        emit(Event.Type.MEDIA_STOPPED);
    }

    public void release() {
        if (released) return;
        released = true;
        prepared = false;
        urn = null;
        final SRGMediaPlayerController player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            player.release();
            notifyListeners(listener -> listener.onMediaPlayerDisconnected(this, player));
        }
        notifyListeners(listener -> listener.onLetterboxControllerReleased(this));
    }

    /**
     * Any non-empty urn loads at once and never fails here, unlike the SDK, which first looks the
     * urn up over the network, so its loading takes time and an unknown urn fails.
     */
    private void load(String urn, Long position, PlaybackSettings settings, boolean playWhenReady) {
        if (urn == null || urn.isEmpty()) {
            SRGMediaPlayerException exception = new SRGMediaPlayerException("No media urn", null,
                    SRGMediaPlayerException.Reason.DATASOURCE);
            notifyListeners(listener -> listener.onMediaLoadFailed(this, exception));
            return;
        }
        released = false;
        if (mediaPlayer == null) {
            final SRGMediaPlayerController player = new SRGMediaPlayerController();
            mediaPlayer = player;
            notifyListeners(listener -> listener.onMediaPlayerConnected(this, player));
        }
        this.urn = urn;
        PlaylistDelegate.PlaylistMedia item = findInPlaylist(urn);
        if (item != null) playlistDelegate.setCurrentItem(item);
        started = false;
        frameRendered = false;
        mediaPlayer.load(item != null && item.isLive(), position != null ? position : 0L);
        emit(Event.Type.LOADING_STATE_CHANGED);
        if (playerView != null) emit(Event.Type.DID_BIND_TO_PLAYER_VIEW);
        mediaPlayer.ready();
        prepared = true;
        // MEDIA_COMPLETED is never emitted and onLiveMediaCompleted never called in this stub,
        // since its position runs on without end, while in the SDK the media's end stops playback.
        emit(Event.Type.MEDIA_READY_TO_PLAY);
        if (playWhenReady) {
            notifyListeners(listener -> listener.onPlaybackStart(this, urn, position, settings, 0));
            startPlaying();
        } else {
            emit(Event.Type.LOADING_STATE_CHANGED);
        }
    }

    private void startPlaying() {
        if (mediaPlayer.isPlaying()) return;
        mediaPlayer.start();
        if (!started) emit(Event.Type.LOADING_STATE_CHANGED);
        emit(Event.Type.PLAYING_STATE_CHANGE);
        if (!started) {
            started = true;
            emit(Event.Type.PLAYBACK_ACTUALLY_STARTED);
        }
        renderFirstFrame();
    }

    private void renderFirstFrame() {
        if (playerView != null && !frameRendered && isPlaying()) {
            frameRendered = true;
            emit(Event.Type.FIRST_FRAME_RENDERED);
        }
    }

    private PlaylistDelegate.PlaylistMedia findInPlaylist(String urn) {
        if (playlistDelegate == null) return null;
        for (int i = 0; i < playlistDelegate.count(); i++) {
            PlaylistDelegate.PlaylistMedia item = playlistDelegate.getItem(i);
            if (urn.equals(item.getUrn())) return item;
        }
        return null;
    }

    /** A view shows this player from now on (the SDK's views call it). */
    void attachPlayerView(View view) {
        playerView = view;
        if (mediaPlayer == null || !prepared) return;
        emit(Event.Type.DID_BIND_TO_PLAYER_VIEW);
        frameRendered = false;
        renderFirstFrame();
    }

    void detachPlayerView(View view) {
        if (playerView == view) playerView = null;
    }

    /** Tells the listeners, with the player's state as it is now. */
    private void emit(Event.Type type) {
        final SRGMediaPlayerController player = mediaPlayer;
        final Event event = new Event(type, player.getState(), player.isPlaying());
        final String eventUrn = urn;
        notifyListeners(listener -> {
            listener.onMediaPlayerEvent(this, player, event, eventUrn, null);
            if (type == Event.Type.LOADING_STATE_CHANGED) listener.onLoadingStateChanged(this);
        });
    }

    private void notifyListeners(Notification notification) {
        mainHandler.post(() -> {
            mediaPosition.setValue(getMediaPosition());
            for (Listener listener : listeners) notification.send(listener);
        });
    }

    public String getUrn() {
        return urn;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isLoading() {
        return mediaPlayer != null && mediaPlayer.getState() == SRGMediaPlayerController.State.BUFFERING;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isLive() {
        return mediaPlayer != null && mediaPlayer.isLive();
    }

    public long getMediaPosition() {
        return mediaPlayer != null ? mediaPlayer.getMediaPosition() : 0L;
    }

    public LiveData<Long> getMediaPositionAsLiveData() {
        return mediaPosition;
    }

    /** No integration layer answers here, so no media composition is ever loaded. */
    public MediaComposition getMediaComposition() {
        return null;
    }

    /** The device announces nothing to the system, so there is no media session. */
    public MediaSessionCompat getMediaSession() {
        return null;
    }

    public PlaylistDelegate getPlaylistDelegate() {
        return playlistDelegate;
    }

    public void setPlaylistDelegate(PlaylistDelegate playlistDelegate) {
        this.playlistDelegate = playlistDelegate;
        PlaylistDelegate.PlaylistMedia item = urn != null ? findInPlaylist(urn) : null;
        if (item != null) playlistDelegate.setCurrentItem(item);
        notifyListeners(listener -> listener.onPlaylistChanged(this));
    }

    public boolean isMute() {
        return mute;
    }

    /**
     * Only stored: the stub's device has no sound, while the SDK silences its player.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int getAudioFocusBehaviorFlag() {
        return audioFocusBehaviorFlag;
    }

    /**
     * Only stored: this stub requests no audio focus, unlike the SDK.
     */
    public void setAudioFocusBehaviorFlag(int audioFocusBehaviorFlag) {
        this.audioFocusBehaviorFlag = audioFocusBehaviorFlag;
    }

    /**
     * Only stored, like the quality override and subtitle track below: this stub sends no
     * analytics, picks no stream quality and shows no subtitles.
     */
    public void setAnalyticsEnabled(boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
    }

    /**
     * Only stored: this stub never moves on to the next playlist item by itself, so
     * onPlaybackStart always gets direction 0, unlike the SDK's continuous playback.
     */
    public void setContinuousPlaybackDelay(long continuousPlaybackDelay) {
        this.continuousPlaybackDelay = continuousPlaybackDelay;
    }

    public void setQualityOverride(long qualityOverride) {
        this.qualityOverride = qualityOverride;
    }

    /** The device has no subtitles. */
    public List<String> getSubtitleTrackList() {
        return Collections.emptyList();
    }

    public void setSubtitleTrack(String subtitleTrack) {
        this.subtitleTrack = subtitleTrack;
    }

    public SRGMediaPlayerController.ViewType getMediaPlayerViewType() {
        return mediaPlayerViewType;
    }

    public void setMediaPlayerViewType(SRGMediaPlayerController.ViewType mediaPlayerViewType) {
        this.mediaPlayerViewType = mediaPlayerViewType;
    }
}
