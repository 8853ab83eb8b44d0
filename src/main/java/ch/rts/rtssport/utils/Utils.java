package ch.rts.rtssport.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import ch.rts.shared.extensions.ContextKt;

public class Utils {

    /**
     * Without a context there is no connection to check, which counts as offline.
     */
    public static boolean isInternetAvailable(@Nullable Context context) {
        return context != null && ContextKt.isInternetAvailable(context);
    }

    public static int convertDpToPixel(int dp, Context context) {
        return ContextKt.convertDpToPixel(context, dp);
    }

    public static String makeLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }
}
