package ch.rts.rtssport

import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.ui.article.ArticleAnchor

import com.usercentrics.sdk.errors.UsercentricsError

/**
 * Forwards consent changes from the CMP shown by the web view interface to the AppViewModel.
 */
class ShowCmpConsentListener(
    private val activity: MainActivity,
    private val anchor: ArticleAnchor
) : ConsentManager.ConsentListener {

    /**
     * Errors are ignored, so the view model keeps its previous consent state.
     */
    override fun onError(error: UsercentricsError, acceptedCategories: String) {
        // nothing to do on error
    }

    /**
     * Updates the user consent, keeping the article anchor.
     */
    override fun onConsentChanged(acceptedCategories: String, changed: Boolean) {
        // Forwards the anchor captured when the CMP was shown, with the categories and changed
        // flag.
        activity.appViewModel.updateUserConsent(acceptedCategories, changed, anchor)
    }
}
