/*
 * Builds URN strings by appending an id to fixed prefixes, and sorts URNs by substring. Each check
 * returns false for null. isVideo also matches Swisstxt video URNs, because both prefixes contain
 * ":video:".
 */
package ch.rts.rtssport.utils;

public class UrnUtils {
    public static String urnVideo(long urnId) {
        return "urn:rts:video:" + urnId;
    }

    public static String urnAudio(long urnId) {
        return "urn:rts:audio:" + urnId;
    }

    public static String urnVideoSwisstxt(String urnId) {
        return "urn:swisstxt:video:rts:" + urnId;
    }

    public static String urnAudioSwisstxt(String urnId) {
        return "urn:swisstxt:audio:rts:" + urnId;
    }

    public static boolean isSwisstxtVideo(String url) {
        return url != null && url.contains(":swisstxt:video:");
    }

    public static boolean isAudio(String url) {
        return url != null && url.contains(":audio:");
    }

    public static boolean isVideo(String url) {
        return url != null && url.contains(":video:");
    }
}
