/*
 * Shows the settings screen from the preferences XML, reports it to analytics once the view
 * exists, and reacts to edits. The theme list applies its value through its own change listener.
 * Other keys reach onSharedPreferenceChanged, which is registered on the default shared
 * preferences only between onStart and onStop. Known toggles send a hidden analytics event, while
 * the debug keys set an app flag or call switchLetterBoxServer.
 */
package ch.rts.rtssport.fragments.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.preference.ListPreference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager

import ch.rts.analytics.AnalyticsProxy
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.requireMainActivity
import ch.rts.shared.utils.ThemeHelper
import ch.srg.analytics.HiddenEventLabels

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging

import org.koin.android.ext.android.getKoin

import timber.log.Timber

class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    private val analytics: AnalyticsProxy = getKoin().get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventKeys = listOf("app")
        analytics.trackChartbeat(getString(R.string.settings_title), eventKeys)
        // True only on first creation, and false when the fragment is restored from saved state,
        // such as after a configuration change.
        analytics.trackScreen(
            savedInstanceState == null,
            getString(R.string.settings_title),
            eventKeys
        )
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // Returning true lets the new value be stored after the theme is applied.
        findPreference<ListPreference>(getString(R.string.shared_theme_key))?.setOnPreferenceChangeListener { _, newValue ->
            val nightMode = newValue as String
            ThemeHelper.applyTheme(nightMode)
            true
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so edits are only heard while the fragment is
        // started.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        // A null key, an unknown key and both debug keys give an empty name, which skips tracking
        // below.
        val eventName = when (key) {
            getString(R.string.autoplay_key) -> "settings_auto_play"
            getString(R.string.continuous_playback_key) -> "settings_continuous_playback"
            getString(R.string.autoplay_wifi_key) -> "settings_auto_play_wifi"
            getString(R.string.subtitles_key) -> "settings_subtitles"
            getString(R.string.debug_event_key) -> {
                RTSSportApp.debugEventChanged.set(true)
                ""
            }
            getString(R.string.debug_letterbox_il_key) -> {
                requireMainActivity().switchLetterBoxServer()
                ""
            }
            else -> ""
        }

        try {
            if (eventName.isNotEmpty()) {
                analytics.trackHidden(
                    "settings",
                    HiddenEventLabels(
                        type = eventName,
                        value = prefs.getBoolean(key, true).toString(),
                        source = "button"
                    )
                )
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    private fun initDebugFireBaseToken() {
        // Runs only when the token lookup succeeds, then shows the token as the debug category's
        // title.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            try {
                Timber.e("Firebase Token $token")
                findPreference<PreferenceCategory>(getString(R.string.debug_firebase_token))?.title =
                    token
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    private fun initDebugListPrefEvents() {
        findPreference<ListPreference>(getString(R.string.debug_event_key))?.run {
            // This return leaves the whole method, so with no configured events the preference is
            // left unchanged.
            if (RTSSportApp.appConfig.events.isNullOrEmpty())
                return
            isVisible = true
            // Both lists start with one default item so names and keys stay index-aligned: with
            // two events, each list holds three items, and event i sits at position i + 1.
            val entries = mutableListOf<String>("Default")
            val entriesValue = mutableListOf<String>("default_event_empty_key")
            try {
                RTSSportApp.appConfig.events.map { it.name }.let { entries.addAll(it) }
                setEntries(entries.toTypedArray())
                RTSSportApp.appConfig.events.map { it.eventKey }.let { entriesValue.addAll(it) }
                setEntryValues(entriesValue.toTypedArray())
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }
}
