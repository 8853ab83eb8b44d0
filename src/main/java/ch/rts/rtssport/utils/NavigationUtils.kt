/*
 * Returns the one shared navigationAnimOption instance through a function.
 */
package ch.rts.rtssport.utils

import androidx.navigation.NavOptions

fun getNavigationAnimOption(): NavOptions = navigationAnimOption
