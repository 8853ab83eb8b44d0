/*
 * Base activity for the app's screens: it ties Google Cast to the activity lifecycle and shows or
 * hides the system bars. Cast is set up only when Google Play services report success. onCreate
 * fetches the shared CastContext and builds a state listener, which onResume registers and onPause
 * removes. Once a subclass has inflated the cast menu item and set canShowIntroOverlay, a cast
 * state change schedules a one-time introductory overlay. That overlay runs on the same
 * main-thread handler that also debounces bar show and hide requests. Subclasses supply the
 * mini-player, web-interface and app-version hooks.
 */
package ch.rts.shared;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.appcompat.app.AppCompatActivity;

import ch.rts.analytics.AnalyticsProxy;
import ch.rts.shared.utils.WebViewInterface;
import ch.srg.srgmediaplayer.fragment.utils.SRGActivityUtils;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import timber.log.Timber;

public abstract class RtsAppCompatActivity extends AppCompatActivity {

    /**
     * Overlay currently shown; reset to null by the builder's dismiss listener, so a later cast
     * state change can schedule another attempt.
     */
    private IntroductoryOverlay introductoryOverlay;
    /**
     * Pending delayed overlay task; while non-null, new overlay requests are ignored, so at most
     * one is queued.
     */
    private Runnable introOverlayRunnable;
    public CastContext castContext;
    protected MenuItem mediaRouteMenuItem;
    private SRGActivityUtils srgActivityUtils;

    private CastStateListener castStateListener;
    protected AnalyticsProxy analytics;

    /**
     * Delay in milliseconds before a queued bar show or hide runs.
     */
    private final long UI_ANIMATION_DELAY = 300;
    /**
     * Bound to the main looper, so the bar and overlay tasks always run on the UI thread, whatever
     * thread calls hideSystemBars or showSystemBars.
     */
    private Handler showHideHandler = new Handler(Looper.getMainLooper());
    private Runnable hideRunnable = this::hide;
    private Runnable showRunnable = this::show;

    /**
     * Subclasses set this to allow the cast overlay; it is checked both when the overlay is
     * scheduled and again when the delayed task runs.
     */
    protected boolean canShowIntroOverlay = false;

    public RtsAppCompatActivity() {
        super();
    }

    public RtsAppCompatActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    protected boolean shouldInitCastSession() {
        // This is checked again in onResume, onPause, inflateMediaRouteItem and
        // showIntroductoryOverlay rather than cached, so a subclass override applies at every call
        // site.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        srgActivityUtils = new SRGActivityUtils(this);

        if (shouldInitCastSession()) {
            // If getSharedInstance throws, the error is only printed and castContext stays null;
            // the null checks in onResume, onPause and endCastSession then skip Cast work.
            try {
                castContext = CastContext.getSharedInstance(getApplicationContext());
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
            // Any state other than NO_DEVICES_AVAILABLE means a receiver is present, which is what
            // triggers the overlay attempt.
            castStateListener = newState -> {
                if (newState != CastState.NO_DEVICES_AVAILABLE) {
                    showIntroductoryOverlay();
                }
            };
        }
    }

    public void hideSystemBars() {
        // Both pending tasks are cancelled so only the latest request runs; for example, hide
        // followed by show within 300 ms leaves only the show.
        showHideHandler.removeCallbacks(hideRunnable);
        showHideHandler.removeCallbacks(showRunnable);
        showHideHandler.postDelayed(hideRunnable, UI_ANIMATION_DELAY);
    }

    public void showSystemBars() {
        showHideHandler.removeCallbacks(showRunnable);
        showHideHandler.removeCallbacks(hideRunnable);
        showHideHandler.postDelayed(showRunnable, UI_ANIMATION_DELAY);
    }

    private void hide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11 (API 30) and above
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                // With transient behaviour, a swipe brings the bars back briefly without undoing
                // the hidden state.
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                controller.hide(WindowInsets.Type.systemBars());
            }
        }
        else {
            View decorView = getWindow().getDecorView();
            if (decorView == null) return;
            // Pre-API 30 path: immersive sticky mode with the stable and hide-navigation layout
            // flags, so content is laid out as if the bars were absent.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
        }
    }

    private void show() {
        if(getWindow().getDecorView() == null) return;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11 (API 30) and above
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.show(WindowInsets.Type.systemBars());
            }
        }
        else {
            // Zero clears every flag set in hide, restoring both bars.
            getWindow().getDecorView().setSystemUiVisibility(0);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(shouldInitCastSession()) {
            // Registration is paired with onPause, so the listener only reacts while the activity
            // is in the foreground.
            if (castContext != null)
                castContext.addCastStateListener(castStateListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(shouldInitCastSession()) {
            if (castContext != null)
                castContext.removeCastStateListener(castStateListener);
        }
    }

    public void inflateMediaRouteItem(Menu menu) {
        if(!shouldInitCastSession()) return;

        try {
            // The old overlay is anchored to the menu item being replaced, so it is removed before
            // the button is set up again.
            if (introductoryOverlay != null) {
                introductoryOverlay.remove();
                introductoryOverlay = null;
            }
            // This stores the anchor that showIntroductoryOverlay requires; if setup throws, the
            // field keeps its previous value and the error is only logged.
            mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        }
        catch (Exception e) {
            Timber.e("onCreateOptionsMenu: this activity doesn't support cast: %s", e.getLocalizedMessage());
        }
    }

    public void endCastSession() {
        if (castContext != null && castContext.getSessionManager() != null)
            castContext.getSessionManager().endCurrentSession(true);
    }

    /**
     * Cast introduction overlay
     */
    private void showIntroductoryOverlay() {
        if(!shouldInitCastSession()) return;

        // All five conditions must hold: no overlay shown, none pending, a visible cast menu item,
        // and permission from the subclass.
        if (introductoryOverlay == null && introOverlayRunnable == null && mediaRouteMenuItem != null && mediaRouteMenuItem.isVisible() && canShowIntroOverlay) {
            try {
                // setSingleTime makes the Cast library show this overlay only once, and the
                // dismiss listener clears the field.
                IntroductoryOverlay.Builder builder = new IntroductoryOverlay.Builder(this, mediaRouteMenuItem).setTitleText(R.string.INTRODUCING_CAST).setOverlayColor(R.color.srg_red).setSingleTime().setOnOverlayDismissedListener(() -> introductoryOverlay = null);
                introOverlayRunnable = () -> {
                    // The field is cleared first so that later state changes can queue a new
                    // attempt after this one runs.
                    introOverlayRunnable = null;
                    // canShowIntroOverlay is checked again because it may have changed during the
                    // 2.5 s delay.
                    if (canShowIntroOverlay) {
                        introductoryOverlay = builder.build();
                        introductoryOverlay.show();
                    } else {
                        introductoryOverlay = null;
                    }
                };
                // The overlay waits 2500 ms after the cast state change before it is built.
                showHideHandler.postDelayed(introOverlayRunnable, 2500);
            } catch (Exception e) {
                Timber.e(e, "Exception showing cast introductory overlay");
            }
        }
    }

    public SRGActivityUtils getSrgActivityUtils() {
        return srgActivityUtils;
    }

    public void releaseAllMiniPlayers(Boolean releaseAudio) {
        // Order is audio mini-player, then video, then ending any cast session.
        releaseMiniPlayerAudio(releaseAudio);
        releaseMiniPlayerVideo();
        endCastSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending overlay task is cancelled so it cannot build an overlay on a destroyed
        // activity.
        if (introOverlayRunnable != null) {
            showHideHandler.removeCallbacks(introOverlayRunnable);
            introOverlayRunnable = null;
        }
        castContext = null;

        // Cached analytics data survives a configuration change such as rotation and is cleared
        // only on a real destroy.
        if (!isChangingConfigurations() && analytics != null)
            analytics.clearCachedData();
    }

    /*
     * Methods to implement in the app
     */

    public abstract void releaseMiniPlayerAudio(Boolean release);

    public abstract void releaseMiniPlayerVideo();

    public abstract void forceReleaseVideo();

    public abstract boolean isMiniPlayerAudioVisible();

    public abstract boolean isMiniPlayerVideoVisible();

    public abstract boolean isMiniPlayerCastVisible();

    public abstract WebViewInterface.ActionHandler getWebInterfaceActionHandler();

    public abstract void persistAppVersion();
}
