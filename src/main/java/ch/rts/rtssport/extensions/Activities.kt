/*
 * Reads the tablet and dark-mode flags from the activity's boolean resources.
 */
package ch.rts.rtssport.extensions

import android.app.Activity

import ch.rts.rtssport.R

val Activity.isTablet: Boolean get() = resources.getBoolean(R.bool.tablet)

val Activity.isDarkMode: Boolean get() = this.resources.getBoolean(R.bool.dark_mode)
