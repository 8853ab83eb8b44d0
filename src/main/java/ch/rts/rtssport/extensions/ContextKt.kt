/*
 * Reads playback preferences from the default shared preferences, using string resources as keys;
 * auto-play and continuous playback default to on, and the debug live flag defaults to off.
 */
@file:JvmName("ContextKt")

package ch.rts.rtssport.extensions

import android.content.Context

import androidx.preference.PreferenceManager

import ch.rts.rtssport.R
import ch.rts.shared.extensions.isConnectedToWifi

fun Context.autoPlayEnabled(): Boolean {
  val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
  val isAutoPlayEnabledPreference =
      sharedPreferences.getBoolean(getString(R.string.autoplay_key), true)
  val isAutoPlayWifiOnlyPreference =
      sharedPreferences.getBoolean(getString(R.string.autoplay_wifi_key), true)
  // Wi-Fi is only checked when wifi-only is set: with both preferences on and no Wi-Fi the result
  // is false, while with wifi-only off it is true on any network.
  return isAutoPlayEnabledPreference && (!isAutoPlayWifiOnlyPreference || isConnectedToWifi())
}

val Context.continuousPlaybackEnabled: Boolean
  get() = PreferenceManager.getDefaultSharedPreferences(this)
      .getBoolean(getString(R.string.continuous_playback_key), true)

/**
 * Used only to force display the live.
 */
fun Context.debugEpgDisplayLiveEnabled(): Boolean {
  return PreferenceManager.getDefaultSharedPreferences(this)
          .getBoolean(getString(ch.rts.rtssport.R.string.debug_live_key), false)
}
