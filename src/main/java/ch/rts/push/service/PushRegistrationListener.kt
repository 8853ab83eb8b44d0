package ch.rts.push.service

import android.content.Context
import android.content.SharedPreferences

import ch.srg.identity.IdentityManager

import com.urbanairship.UAirship
import com.urbanairship.channel.AirshipChannelListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext

import timber.log.Timber

@Suppress("EXPERIMENTAL_API_USAGE")
class PushRegistrationListener(
    context: Context,
) : AirshipChannelListener {

    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)
    private val pushRepository = GlobalContext.get().get<PushRepository>()

    private val registrationPrefKey = "PushRegistrationListener"

    private val preferences: SharedPreferences =
        context.getSharedPreferences("PushRegistrationListener", Context.MODE_PRIVATE)

    /**
     * Empty on first run, so the first channel callback always registers, with oldChannelId "".
     */
    private var channelId: String = preferences.getString("$registrationPrefKey.channel", "") ?: ""

    /**
     * Nothing in this class writes this key, so "pushV2" applies unless it was stored elsewhere.
     */
    private var registerKey: String = preferences.getString("$registrationPrefKey.register.key", "pushV2") ?: ""


    override fun onChannelCreated(channelId: String) {
        Timber.d("onChannelCreated Channel ID: $channelId")
        Timber.d("onChannelCreated OLD Channel ID: ${this.channelId}")
        // Repeated callbacks carrying the current id do nothing.
        if (this.channelId != channelId) {
            // Runs before the field is overwritten so the previous id reaches the server as
            // oldChannelId. The new id is stored only once the server has registered it, so a
            // failed registration is sent again by the next callback of a later start.
            updateRegistration(channelId, this.channelId)
            this.channelId = channelId
        }
    }

    override fun onChannelUpdated(channelId: String) {
        Timber.d("onChannelCreated Channel ID: $channelId")
        Timber.d("onChannelCreated OLD Channel ID: ${this.channelId}")
        if (this.channelId != channelId) {
            updateRegistration(channelId, this.channelId)
            this.channelId = channelId
        }
    }

    private fun updateRegistration(channelId: String, oldChannelId: String) {
        // Token and network failures are only logged, and leave the stored id as it was.
        uiScope.launch(Dispatchers.IO) {
            try {
                val token = IdentityManager.getInstance().authToken
                val appKey = UAirship.shared().airshipConfigOptions.appKey
                pushRepository.register(token, appKey, channelId, oldChannelId, registerKey)
                val editor = preferences.edit()
                editor.putString("$registrationPrefKey.channel", channelId)
                editor.apply()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
