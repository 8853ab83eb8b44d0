/*
 * Keeps an in-memory tracking flag, true until persistAppTrackingState sets it.
 */
package ch.rts.shared.utils

class AnalyticsUtils {
    companion object {
        var appTrackingState: Boolean = true
            private set

        fun persistAppTrackingState(enableTracking: Boolean) {
            appTrackingState = enableTracking
        }
    }
}
