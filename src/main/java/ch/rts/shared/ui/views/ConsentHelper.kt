package ch.rts.shared.ui.views

/**
 * Actions of the consent (CMP) blocking card.
 */
interface ConsentHelper {
    fun onShowCmp()

    fun onAcceptCmp(categorySlug: String?)
}
