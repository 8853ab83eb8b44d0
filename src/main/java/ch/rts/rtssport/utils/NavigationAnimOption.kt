package ch.rts.rtssport.utils

import androidx.navigation.NavOptions

import ch.rts.rtssport.R

/**
 * The default navigation animations, for screens opened from a list.
 */
val navigationAnimOption: NavOptions = NavOptions.Builder()
    .setEnterAnim(R.anim.nav_default_enter_anim)
    .setExitAnim(R.anim.nav_default_exit_anim)
    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
    .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
    .build()
