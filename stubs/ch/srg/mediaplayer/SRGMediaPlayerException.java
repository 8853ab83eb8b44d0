// Stand-in for the SRG media player SDK's SRGMediaPlayerException: why a media could not be played.
package ch.srg.mediaplayer;

public class SRGMediaPlayerException extends Exception {
    public enum Reason { DATASOURCE }

    private final Reason reason;

    public SRGMediaPlayerException(String message, Throwable cause, Reason reason) {
        super(message, cause);
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
