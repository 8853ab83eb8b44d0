/*
 * Lets an Application answer network questions by delegating to the Context extensions of its
 * application context.
 */
package ch.rts.shared.extensions

import android.app.Application

fun Application.isInternetAvailable(): Boolean {
    return applicationContext.isInternetAvailable()
}

fun Application.isConnectedToWifi(): Boolean {
    return applicationContext.isConnectedToWifi()
}
