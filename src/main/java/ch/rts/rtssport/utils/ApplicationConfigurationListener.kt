package ch.rts.rtssport.utils

import ch.rts.domain.model.config.AppConfig

import timber.log.Timber

/**
 * Told by RTSSportApp, on the main thread, what the remote app config brings.
 */
interface ApplicationConfigurationListener {

    fun onApplicationConfigurationChange(appConfig: AppConfig)

    /**
     * The running version is deprecated: appVersionInfo holds the message.
     */
    fun onApplicationConfigurationWarning(config: AppConfig) {
        Timber.w("Deprecated app version: %s", config.appVersionInfo?.message)
    }

    fun onShowOnboarding(url: String, title: String?)

    fun onApplicationLoginChange()
}
