// Stand-in for the Usercentrics consent SDK (com.usercentrics.sdk), which no registry here serves.
// The consent settings (categories and services) live on the maker's server, which can't be reached from here: unless
// a test hands settings to initialize, isReady answers through onFailure and cmpData is empty. Decisions are kept in
// memory.
package com.usercentrics.sdk

import android.content.Context
import com.usercentrics.sdk.errors.UsercentricsError
import com.usercentrics.sdk.models.settings.UsercentricsConsentType

class UsercentricsOptions {
    var ruleSetId: String = ""
}

class UserDecision(val serviceId: String, val consent: Boolean)

class UsercentricsServiceConsent(val templateId: String, val status: Boolean)

class UsercentricsConsentUserResponse(val consents: List<UsercentricsServiceConsent>)

class UsercentricsReadyStatus(val shouldCollectConsent: Boolean, val consents: List<UsercentricsServiceConsent>)

/** The settings of a rule set: the banner layers, the consent categories and their services. */
class CmpData(
    val settings: CmpSettings = CmpSettings(),
    val categories: List<CmpCategory> = emptyList(),
    val services: List<CmpService> = emptyList()
)

class CmpSettings(val firstLayer: CmpLayer? = null, val secondLayer: CmpLayer = CmpLayer())

class CmpLayer(val hideButtonDeny: Boolean? = null)

class CmpCategory(val categorySlug: String)

class CmpService(val templateId: String?, val categorySlug: String)

object Usercentrics {

    private var data: CmpData? = null
    private val decisions = mutableMapOf<String, Boolean>()

    val cmpData: CmpData
        get() = data ?: CmpData()

    fun getInstance(): Usercentrics = this

    /** [data] stands for the settings of [options]' rule set; only a test can give them here. */
    fun initialize(context: Context, options: UsercentricsOptions, data: CmpData? = null) {
        this.data = data
    }

    fun isReady(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
        val services = data?.services
            ?: return onFailure(UsercentricsError("The consent settings can't be fetched here"))
        val templateIds = services.mapNotNull { it.templateId }
        onSuccess(UsercentricsReadyStatus(templateIds.any { it !in decisions }, consents()))
    }

    fun saveDecisions(decisions: List<UserDecision>, consentType: UsercentricsConsentType): List<UsercentricsServiceConsent> {
        decisions.forEach { this.decisions[it.serviceId] = it.consent }
        return consents()
    }

    /** Every service of the settings with its saved decision, refused until one is saved. */
    internal fun consents(): List<UsercentricsServiceConsent> =
        cmpData.services.mapNotNull { it.templateId }.map { UsercentricsServiceConsent(it, decisions[it] == true) }
}
