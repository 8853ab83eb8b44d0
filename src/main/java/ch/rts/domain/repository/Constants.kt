/*
 * Holds two compile-time string constants used as shared lookup keys.
 */
package ch.rts.domain.repository

object Constants {
    const val CONSENTS_QUERY_PARAM_KEY = "consents"
    const val CONSENT_REQUIRED_QUERY_PARAM_KEY = "consentRequired"
}
