/*
 * Wraps the Chartbeat Tracker for an Android app. The constructor parses a comma-separated list
 * into base sections. initialize stores the application context, sets up the tracker and registers
 * this object for activity lifecycle callbacks. The track methods build a slash-separated view
 * path, set sections and report the view. initialize must run before any track method, because
 * each one dereferences context with !!.
 */
package ch.rts.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.chartbeat.androidsdk.Tracker

class Chartbeat(private val accountId: String, private val domain: String, sectionsStr: String?) :
    Application.ActivityLifecycleCallbacks {
    private var context: Context? = null
    private val sections = ArrayList<String>()

    fun initialize(application: Application) {
        // The application context is kept instead of an activity, so the stored reference does not
        // depend on any single activity.
        context = application.applicationContext
        Tracker.setupTracker(accountId, domain, context!!)
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Example: levels ("A", "B") and pageName "P" give "/A/B/P", with each part normalized; no
     * levels give "/app/P".
     */
    fun trackAppPageView(pageName: String, vararg levels: String?) {
        val pageViewId = StringBuilder()
        for (level in levels) {
            pageViewId.append('/')
            pageViewId.append(StringNormalizer.normalize(level))
        }
        // The builder is empty only when no levels were passed, because each level appends at
        // least a '/'.
        if (pageViewId.isEmpty()) {
            pageViewId.append('/')
            pageViewId.append(DEFAULT_LEVEL_1)
        }
        pageViewId.append('/').append(StringNormalizer.normalize(pageName))
        Tracker.setSections(sections)
        Tracker.trackView(context!!, pageViewId.toString(), StringNormalizer.normalizeTitle(pageName))
        Tracker.userInteracted()
    }

    fun trackWebPageView(pageName: String, levels: Array<String>) {
        val pageViewId = StringBuilder()
        for (level in levels) {
            pageViewId.append('/')
            pageViewId.append(StringNormalizer.normalize(level))
        }
        // The base list is copied so that adding the web section leaves the shared sections
        // unchanged.
        val viewSections = ArrayList(sections)
        if (pageViewId.isEmpty()) {
            pageViewId.append('/')
            pageViewId.append(DEFAULT_LEVEL_1)
        } else {
            // The web section is added to a copy, so it applies to this view only.
            viewSections.add("rts.ch$pageViewId")
        }
        Tracker.setSections(viewSections)
        Tracker.trackView(context!!, pageViewId.toString(), StringNormalizer.normalizeTitle(pageName))
        Tracker.userInteracted()
    }

    fun trackPageViewId(viewId: String?, title: String, sections: Collection<String>) {
        // A null viewId returns without tracking anything.
        var viewId = viewId ?: return
        val i = viewId.indexOf("$domain/")
        if (i >= 0) {
            viewId = viewId.substring(i)
        }
        Tracker.trackView(context!!, viewId, StringNormalizer.normalizeTitle(title))
        Tracker.setSections(sections)
        Tracker.userInteracted()
    }

    // Builds cumulative section paths (a, a/b, a/b/c) from the URL path, skipping the domain and a trailing .html page
    private fun extractSections(viewId: String): List<String> {
        val sections: MutableList<String> = ArrayList(this.sections)
        try {
            val path = Uri.parse(viewId).path!!.split("/")
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            if (path.size < 2) return sections
            var last = path.size
            if (path[last - 1].contains(".html")) last -= 2 else last -= 1
            val first: Int = if (path[0].equals(domain, ignoreCase = true)) 1 else 0
            for (i in first..last) {
                val section = StringBuffer()
                for (j in 0..i) {
                    section.append(path[j])
                    if (j < i) section.append("/")
                }
                if (!this.sections.contains(section.toString())) sections.add(section.toString())
            }
        } catch (ignore: Exception) {
        }
        return sections
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Pausing any activity tells the tracker that the user left the current view.
     */
    override fun onActivityPaused(activity: Activity) {
        Tracker.userLeftView("unused")
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    companion object {
        /**
         * Used as the first path segment when a page view has no levels.
         */
        private const val DEFAULT_LEVEL_1 = "app"
    }

    /**
     * Runs after the sections list is created. Pieces are trimmed of characters up to a space, and
     * blank pieces are skipped, so "a, b,," gives [a, b].
     */
    init {
        if (sectionsStr != null) {
            for (s in sectionsStr.split(",")
                .dropLastWhile { it.isEmpty() }.toTypedArray()) {
                val section = s.trim { it <= ' ' }
                if (section.isNotEmpty()) {
                    sections.add(section)
                }
            }
        }
    }
}
