/*
 * Rebuilds a URI with one query value replaced, and reads a consentRequired flag that defaults to
 * false.
 */
package ch.rts.shared.extensions

import android.net.Uri

fun Uri.replaceUriParameter(key: String, newValue: String?): Uri {
    val params = queryParameterNames
    val newUri = buildUpon().clearQuery()
    for (param in params) {
        // A key that is not already present is never added.
        newUri.appendQueryParameter(param, if (param == key) newValue else getQueryParameter(param))
    }
    return newUri.build()
}

fun Uri.isConsentRequired(): Boolean = getQueryParameter("consentRequired")?.toBoolean() ?: false
