// Stand-in for the Usercentrics consent banner (com.usercentrics.sdk), which no registry here serves.
// It shows nothing; a layer answers at once with the choice a test set in [UsercentricsBanner.choice], or with null (no
// user response) when none is set. Accept all and deny all save a decision for every service, as a user's tap would.
package com.usercentrics.sdk

import android.content.Context
import android.graphics.Typeface
import com.usercentrics.sdk.models.settings.UsercentricsConsentType

class UsercentricsBanner(context: Context, val settings: BannerSettings? = null) {

    fun showFirstLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = answer(callback)

    fun showSecondLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = answer(callback)

    fun dismiss() {
        // Nothing is shown, so nothing to take down.
    }

    private fun answer(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        val choice = choice ?: return callback(null)
        if (choice == ButtonType.ACCEPT_ALL || choice == ButtonType.DENY_ALL) {
            val decisions = Usercentrics.cmpData.services.mapNotNull { it.templateId }
                .map { UserDecision(it, choice == ButtonType.ACCEPT_ALL) }
            Usercentrics.saveDecisions(decisions, UsercentricsConsentType.EXPLICIT)
        }
        callback(UsercentricsConsentUserResponse(Usercentrics.consents()))
    }

    companion object {
        /** The button the user taps in the next layer shown; null: the layer is left with no response. */
        var choice: ButtonType? = null
    }
}

class BannerSettings(
    val generalStyleSettings: GeneralStyleSettings?,
    val firstLayerStyleSettings: FirstLayerStyleSettings?,
    val secondLayerStyleSettings: SecondLayerStyleSettings?
)

class GeneralStyleSettings(
    val textColor: Int?,
    val layerBackgroundColor: Int?,
    val layerBackgroundSecondaryColor: Int?,
    val linkColor: Int?,
    val tabColor: Int?,
    val bordersColor: Int?,
    val toggleStyleSettings: ToggleStyleSettings?,
    val font: Typeface?,
    val logo: UsercentricsImage?,
    val links: LegalLinksSettings?,
    val disableSystemBackButton: Boolean?
)

class ToggleStyleSettings(val activeBackgroundColor: Int?)

sealed class UsercentricsImage {
    class ImageDrawableId(val drawableId: Int) : UsercentricsImage()
}

enum class LegalLinksSettings { HIDDEN }

class FirstLayerStyleSettings(
    val headerImage: UsercentricsImage?,
    val titleColor: Int?,
    val messageColor: Int?,
    val backgroundColor: Int?,
    val buttonLayout: ButtonLayout?
)

class SecondLayerStyleSettings(val buttonLayout: ButtonLayout?, val showCloseButton: Boolean? = null)

sealed class ButtonLayout {
    class Column(val buttons: List<ButtonSettings>) : ButtonLayout()
}

class ButtonSettings(
    val type: ButtonType,
    val font: Typeface?,
    val textSizeInSp: Float?,
    val textColor: Int?,
    val backgroundColor: Int?
)

enum class ButtonType { ACCEPT_ALL, DENY_ALL, MORE, SAVE }
