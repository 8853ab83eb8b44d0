package ch.rts.analytics

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle

/**
 * Tells its listener when the application goes to the background (its UI is hidden) and when an
 * activity of it starts again. Registered as activity and component callbacks by AnalyticsProxy.
 */
class ApplicationLifeCycleManager : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    interface Listener {
        fun onBackgroundStateChanged(isBackground: Boolean)
    }

    var listener: Listener? = null

    private var isBackground = false

    override fun onActivityStarted(activity: Activity) {
        if (isBackground) {
            isBackground = false
            listener?.onBackgroundStateChanged(false)
        }
    }

    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && !isBackground) {
            isBackground = true
            listener?.onBackgroundStateChanged(true)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onConfigurationChanged(newConfig: Configuration) {}
    override fun onLowMemory() {}
}
