/*
 * Opens the settings screen through the user profile, flips its switches by clicking the
 * preferences, and then checks the values three ways. It reads them through the app's extension
 * properties, the default shared preferences and the analytics records. The theme list is set as a
 * user choice would set it: the value is applied only if the change listener accepts it.
 */
package ch.rts.rtssport

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import androidx.preference.TwoStatePreference
import ch.rts.rtssport.extensions.autoPlayEnabled
import ch.rts.rtssport.extensions.continuousPlaybackEnabled
import ch.rts.rtssport.fragments.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The settings screen: each switch is stored, read back where the app uses it, and tracked. */
class SettingsTest : AppRun() {

    @Test
    fun settingsAreStoredReadBackAndTracked() {
        serve()
        start()
        nav.navigate(NavGraphDirections.toUserProfile())
        nav.navigate(R.id.to_user_settings)
        settle(5)
        // The settings fragment is nested inside the current screen's settings_container.
        val settings = screen.childFragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment
        fun toggle(key: Int) = settings.findPreference<TwoStatePreference>(app.getString(key))!!.performClick()

        assertTrue(app.continuousPlaybackEnabled)
        // Toggles autoplay over Wi-Fi, continuous playback and subtitles in that order; each click
        // sends a "settings" record, and the records are matched below in the same order.
        listOf(R.string.autoplay_wifi_key, R.string.continuous_playback_key, R.string.subtitles_key).forEach(::toggle)
        assertFalse(app.continuousPlaybackEnabled)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.subtitles_key), true))
        // autoPlayEnabled stays true after the Wi-Fi switch and turns false only with the general
        // autoplay switch.
        assertTrue(app.autoPlayEnabled())
        toggle(R.string.autoplay_key)
        assertFalse(app.autoPlayEnabled())
        assertEquals(listOf("settings_auto_play_wifi", "settings_continuous_playback", "settings_subtitles", "settings_auto_play"),
            tracked().filter { it.name == "settings" }.map { it.labels.substringAfter("type=").substringBefore(' ') })

        val theme = settings.findPreference<ListPreference>(app.getString(R.string.shared_theme_key))!!
        // Choosing "dark" must set the default night mode to YES and store "dark" under the theme
        // key.
        if (theme.callChangeListener("dark")) theme.value = "dark"
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.shared_theme_key), null))
    }
}
