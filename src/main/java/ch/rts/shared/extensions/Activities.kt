/*
 * Reads device traits for an activity: the tablet and dark-mode flags come from boolean resources
 * that the resource system picks per device and theme, orientation comes from the current
 * configuration, and screen size comes from the default display.
 */
package ch.rts.shared.extensions

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import ch.rts.shared.R

fun Activity.isTablet(): Boolean {
    return resources.getBoolean(R.bool.tablet)
}

fun Activity.isDarkMode(): Boolean {
    return resources.getBoolean(R.bool.dark_mode)
}

fun Activity.isInLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun Activity.screenWidth(): Int {
    val size = Point()
    // getSize fills the Point in place, so x holds the display width and y the height, both in
    // pixels.
    windowManager.defaultDisplay.getSize(size)
    return size.x
}

fun Activity.screenHeight(): Int {
    val size = Point()
    windowManager.defaultDisplay.getSize(size)
    return size.y
}
