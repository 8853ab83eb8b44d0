// Stand-in for the SRG analytics SDK's SRGAnalytics tracker: it accepts what the app sends and
// records it (Timber log and an in-memory list), sending nothing anywhere.
package ch.srg.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ch.srg.analytics.tagcommander.TagCommanderConfig
import timber.log.Timber

class SRGAnalytics(
    application: Application,
    val config: AnalyticsConfig,
    val debug: Boolean,
    val tagCommanderConfig: TagCommanderConfig,
    private val userIdProvider: UserIdProvider,
    val disabled: Boolean
) {
    /** What a tracker would have sent: a kind, a name, labels and the user id at that time. */
    data class Record(val kind: String, val name: String?, val labels: String, val userId: String?)

    val records: MutableList<Record> = mutableListOf()

    private var startedActivities = 0

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            if (startedActivities++ == 0) record("application", "foreground", "")
        }

        override fun onActivityStopped(activity: Activity) {
            if (--startedActivities == 0) record("application", "background", "")
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun registerApplicationAndPlayerEvents(application: Application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun unregisterApplicationAndPlayerEvents(application: Application) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun trackPageView(title: String, customLabels: Map<String, String>?, vararg levels: String) {
        record("page_view", title, "levels=${levels.joinToString("/")} labels=${customLabels.orEmpty()}")
    }

    fun trackHidden(name: String?, labels: HiddenEventLabels) {
        record("hidden", name, labels.toString())
    }

    private fun record(kind: String, name: String?, labels: String) {
        if (disabled) return
        val entry = Record(kind, name, labels, userIdProvider.getUserId())
        synchronized(records) { records.add(entry) }
        Timber.d("SRGAnalytics %s", entry)
    }
}
