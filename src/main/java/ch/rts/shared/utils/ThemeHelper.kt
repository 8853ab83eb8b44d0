/*
 * Maps a stored theme preference onto AppCompat's global night mode and builds tinted state
 * drawables for filter controls.
 */
package ch.rts.shared.utils

import android.content.Context
import android.graphics.drawable.StateListDrawable
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

object ThemeHelper {

    val LIGHT_MODE = "light"
    val DARK_MODE = "dark"
    val DEFAULT_MODE = "default"

    /**
     * Only exact matches on light or dark force a mode; DEFAULT_MODE and any other string follow
     * the system setting.
     */
    fun applyTheme(themePref: String) {
        if (themePref == LIGHT_MODE)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        else if (themePref == DARK_MODE)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * StateListDrawable uses the first entry whose states match, so selected, checked and focused
     * all show the tinted drawable. The empty state set matches anything, so it must stay last as
     * the untinted fallback.
     */
    fun applyFilterTintColor(context: Context, tintColor: Int, selectedDrawable: Int, defaultDrawable: Int): StateListDrawable {
        val correctDrawable = StateListDrawable()

        val selectedColorStateDrawable = ContextCompat.getDrawable(context, selectedDrawable)
        selectedColorStateDrawable?.setTint(tintColor)

        correctDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedColorStateDrawable)
        correctDrawable.addState(intArrayOf(android.R.attr.state_checked), selectedColorStateDrawable)
        correctDrawable.addState(intArrayOf(android.R.attr.state_focused), selectedColorStateDrawable)
        correctDrawable.addState(intArrayOf(), ContextCompat.getDrawable(context, defaultDrawable))

        return correctDrawable
    }
}
