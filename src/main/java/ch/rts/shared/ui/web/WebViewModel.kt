/*
 * loadScreen parses the page's switches in a coroutine and asks the push proxy which of them are
 * active. sendTag and the system notification check call the proxy directly. trackHiddenEvent
 * wraps its labels for analytics.
 */
package ch.rts.shared.ui.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.db.Converters
import ch.rts.push.domain.model.JsOnBoardingData
import ch.rts.push.service.PushNotificationProxy
import ch.srg.analytics.HiddenEventLabels
import com.squareup.moshi.Types
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Push subscriptions and tracking of the web pages (onboarding) shown by [BaseWebViewFragment].
 */
class WebViewModel(
    val pushNotificationProxy: PushNotificationProxy,
    private val analyticsProxy: AnalyticsProxy
) : ViewModel() {

    /**
     * tagsInfo is the page's JSON list of switches; their states come back through
     * pushNotificationProxy.hasSubscription.
     */
    fun loadScreen(tagsInfo: String) {
        // The coroutine is cancelled together with the ViewModel. Any parse or proxy error is only
        // logged, and in that case the page gets no states back.
        viewModelScope.launch {
            try {
                val type = Types.newParameterizedType(List::class.java, JsOnBoardingData::class.java)
                // A JSON null parses to null, and the proxy is then not called.
                Converters.mapper.adapter<List<JsOnBoardingData>>(type).fromJson(tagsInfo)?.let {
                    pushNotificationProxy.hasTagActivated(it)
                }
            } catch (e: Exception) {
                Timber.e(e, "WebViewModel - Error loading push subscriptions")
            }
        }
    }

    fun areSystemNotificationsEnabled() = pushNotificationProxy.areSystemNotificationEnabled()

    fun sendTag(tagKey: String, state: Boolean) = pushNotificationProxy.sendTag(tagKey, state)

    fun trackHiddenEvent(name: String, source: String, type: String, value: String?, extraValue1: String? = null) {
        analyticsProxy.trackHidden(name, HiddenEventLabels(type, value, source).apply {
            // extraValues always holds exactly one slot, which is null when extraValue1 is not
            // given.
            extraValues = arrayOf(extraValue1)
        })
    }
}
