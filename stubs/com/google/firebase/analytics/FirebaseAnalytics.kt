// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here serves.
// It sends nothing: each event the app logs is written to the log and kept in memory while collection is on.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import timber.log.Timber

class FirebaseAnalytics private constructor() {

    private var collectionEnabled = true

    /** The events logged while collection was on, oldest first. */
    val events: MutableList<Pair<String, Bundle?>> = mutableListOf()

    fun logEvent(name: String, params: Bundle?) {
        if (!collectionEnabled) return
        Timber.d("FirebaseAnalytics event %s %s", name, params)
        events.add(name to params)
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val VALUE = "value"
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance

        internal val shared: FirebaseAnalytics get() = instance
    }
}
