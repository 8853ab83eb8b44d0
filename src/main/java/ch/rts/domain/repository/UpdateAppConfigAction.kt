/*
 * Replaces the stored app config only when it differs, clearing before inserting.
 */
package ch.rts.domain.repository

import ch.rts.domain.model.config.AppConfig

import timber.log.Timber

suspend fun HummingbirdRepository.updateAppConfigAction(appConfig: AppConfig){
    if (appConfig != db.config().getAppConfig()){
        Timber.d("Update AppConfig")
        db.config().clearAppConfig()
        db.config().insertAppConfig(appConfig)
    }
}
