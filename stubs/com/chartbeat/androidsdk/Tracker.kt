// Stand-in for the Chartbeat tracker (com.chartbeat.androidsdk), which no registry here serves.
// It sends nothing: the views the app tracks are written to the log and kept in memory with the user state and sections.
package com.chartbeat.androidsdk

import android.content.Context
import timber.log.Timber

object Tracker {

    class TrackedView(val viewId: String, val title: String, val sections: List<String>)

    var accountId: String? = null
        private set
    var domain: String? = null
        private set
    var userLoggedIn = false
        private set
    private var sections: List<String> = emptyList()

    /** The views tracked since setup, oldest first. */
    val views: MutableList<TrackedView> = mutableListOf()

    @JvmStatic
    fun setupTracker(accountId: String, domain: String, context: Context) {
        this.accountId = accountId
        this.domain = domain
    }

    @JvmStatic
    fun setUserAnonymous() {
        userLoggedIn = false
    }

    @JvmStatic
    fun setUserLoggedIn() {
        userLoggedIn = true
    }

    @JvmStatic
    fun setSections(sections: Collection<String>) {
        this.sections = sections.toList()
    }

    @JvmStatic
    fun trackView(context: Context, viewId: String, title: String) {
        Timber.d("Chartbeat view %s %s %s", viewId, title, sections)
        views.add(TrackedView(viewId, title, sections))
    }

    @JvmStatic
    fun userInteracted() {
        Timber.d("Chartbeat user interacted")
    }

    @JvmStatic
    fun userLeftView(viewId: String) {
        Timber.d("Chartbeat user left %s", viewId)
    }
}
