package ch.rts.picinpic.picinpic;

/**
 * Declares the active flag as a Java getter, so Kotlin callers read it both as
 * {@code isPicInPicActive} and as {@code isPicInPicActive()}.
 */
public abstract class PicInPicState {
    public abstract boolean isPicInPicActive();
}
