// Stand-in for the SRG media player SDK's SRGMediaPlayerController, a media player device: it
// decodes and renders nothing, but keeps the real state of one loaded media (buffering/ready,
// playing or not, live or not, and a position that runs with the clock while it plays).
package ch.srg.mediaplayer;

import android.os.SystemClock;

public class SRGMediaPlayerController {
    public enum State { IDLE, BUFFERING, READY, RELEASED }

    public enum ViewType { TYPE_TEXTUREVIEW }

    /** What happened to a player, with its state and whether it was playing at that moment. */
    public static class Event {
        public enum Type {
            DID_BIND_TO_PLAYER_VIEW, LOADING_STATE_CHANGED, MEDIA_READY_TO_PLAY, PLAYING_STATE_CHANGE,
            PLAYBACK_ACTUALLY_STARTED, FIRST_FRAME_RENDERED, MEDIA_COMPLETED, MEDIA_STOPPED
        }

        public final Type type;
        public final State state;
        public final boolean mediaPlaying;

        public Event(Type type, State state, boolean mediaPlaying) {
            this.type = type;
            this.state = state;
            this.mediaPlaying = mediaPlaying;
        }

        @Override
        public String toString() {
            return type + "(" + state + (mediaPlaying ? ", playing)" : ")");
        }
    }

    private State state = State.IDLE;
    private boolean live;
    private boolean playing;
    private long position;
    private long playingSince;

    public boolean isLive() {
        return live;
    }

    public State getState() {
        return state;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getMediaPosition() {
        return playing ? position + SystemClock.elapsedRealtime() - playingSince : position;
    }

    /** Loads a media: it buffers until {@link #ready()}. */
    public void load(boolean live, long position) {
        this.live = live;
        this.position = position;
        playing = false;
        state = State.BUFFERING;
    }

    public void ready() {
        state = State.READY;
    }

    public void start() {
        if (playing || state != State.READY) return;
        playingSince = SystemClock.elapsedRealtime();
        playing = true;
    }

    public void pause() {
        position = getMediaPosition();
        playing = false;
    }

    public void seekTo(long position) {
        this.position = position;
        playingSince = SystemClock.elapsedRealtime();
    }

    public void stop() {
        pause();
        position = 0;
        state = State.IDLE;
    }

    public void release() {
        stop();
        state = State.RELEASED;
    }
}
