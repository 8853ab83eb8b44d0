// Stand-in for the SRG media player SDK's SystemUiHelper: hides the system bars of an activity.
package ch.srg.mediaplayer.helper;

import android.app.Activity;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;

public class SystemUiHelper {
    private final Activity activity;

    /**
     * Ignores level and flags, which in the SDK choose what hide() hides.
     */
    public SystemUiHelper(Activity activity, int level, int flags) {
        this.activity = activity;
    }

    public void hide() {
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }
    }
}
