// Stand-in for the SRG Letterbox player SDK's SRGActivityUtils: turns an activity to landscape for
// full screen and back, then lets the device's rotation take over again once it matches.
package ch.srg.srgmediaplayer.fragment.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

public class SRGActivityUtils {
    private final Activity activity;
    private final OrientationEventListener orientationListener;
    private boolean forced;
    private boolean forcedLandscape;

    public SRGActivityUtils(Activity activity) {
        this.activity = activity;
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (!forced || degrees == ORIENTATION_UNKNOWN) return;
                boolean landscape = (degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315);
                if (landscape == forcedLandscape) {
                    forced = false;
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };
    }

    public void forceScreen(boolean fullScreen) {
        forced = true;
        forcedLandscape = fullScreen;
        activity.setRequestedOrientation(fullScreen
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void onResume() {
        if (orientationListener.canDetectOrientation()) orientationListener.enable();
    }

    public void onPause() {
        orientationListener.disable();
    }
}
