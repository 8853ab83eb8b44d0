// Stand-in for the Airship push SDK's channel (com.urbanairship.channel), which no registry here serves.
// The channel id is made on this device and kept across starts; nothing is registered with a server.
package com.urbanairship.channel

import android.content.SharedPreferences
import java.util.UUID

class AirshipChannel internal constructor(private val preferences: SharedPreferences) {

    private val listeners = mutableListOf<AirshipChannelListener>()
    var tagRegistrationEnabled = true
        private set

    val id: String?
        get() = preferences.getString(KEY_ID, null)

    fun setChannelTagRegistrationEnabled(enabled: Boolean) {
        tagRegistrationEnabled = enabled
    }

    fun addChannelListener(listener: AirshipChannelListener) {
        listeners.add(listener)
    }

    internal fun create() {
        if (id != null) return
        val newId = UUID.randomUUID().toString()
        preferences.edit().putString(KEY_ID, newId).apply()
        listeners.toList().forEach { it.onChannelCreated(newId) }
    }

    private companion object {
        const val KEY_ID = "channel_id"
    }
}
