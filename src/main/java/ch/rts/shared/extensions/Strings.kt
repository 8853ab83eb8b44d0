/*
 * Normalizes links against the backend address and classifies them, with enforceValidUrl calling
 * isUrlInternal to decide whether a native query parameter is added. Relative links take the
 * backend scheme or the full backend prefix, and links without a scheme get the backend scheme.
 * The remaining helpers log strings and wrap them as image URIs.
 */
package ch.rts.shared.extensions

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import ch.rts.shared.images.EscenicImageUri
import ch.rts.shared.utils.SharedUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber

fun String.enforceValidUrl(): String {
    if (isEmpty()) return this

    val backendUri = SharedUtils.getBackendUri()
    // If the string cannot be parsed as an HTTP URL, or building throws, the input comes back
    // unchanged. Any existing native parameter is removed first, so it never appears twice.
    fun String.appendNativeParameter(): String {
        return try {
            this.toHttpUrlOrNull()
                ?.newBuilder()
                ?.removeAllQueryParameters("native")
                ?.addQueryParameter("native", SharedUtils.getNativeKey())
                ?.build()?.toString() ?: this
        } catch (exception: Exception) {
            Timber.e(exception, "Error appendNativeParameter: ${exception.message}")
            this
        }
    }

    // Example: "/news" becomes the backend URI followed by "/news", "//cdn.host/a" gets only the
    // scheme and a colon, and "host/page" gets the scheme plus "://".
    var resultString = when {
        startsWith("/") -> {
            if (startsWith("//")) "${backendUri.scheme.orEmpty()}:$this"
            else "$backendUri$this"
        }
        !startsWith("http") -> {
            "${backendUri.scheme.orEmpty()}://$this"
        }
        else -> this
    }

    // The test runs on the original string, so a relative input like "/x" counts as internal even
    // though resultString now holds the full URL.
    if (this.isUrlInternal()) {
        resultString = resultString.appendNativeParameter()
    }

    return resultString
}

fun String.isUrlInternal(): Boolean {
    if (TextUtils.isEmpty(this)) return false
    // if url start by a single "/"
    if (startsWith("/") && !startsWith("//")) {
        return true
    }
    // if match resultat url
    else if (contains("/sport/", true) && contains("/resultats/", true)) {
        return true
    }
    else if (contains("pronos") && (contains("rts.ch") || contains("rtssport.ch"))
        || contains("/sport/pronostics")) {
        return true
    }
    // if url contains backend host
    else if (SharedUtils.getBackendUri().host?.let { contains(it, true) } == true) {
        return true
    }
    // if url contains native=android and we are on sdk 24 or higher
    else if (contains("rts.ch/", true) && contains("native=android", true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        return true
    }
    return false
}

fun String.isUrlRedirect(redirectPrefix: String): Boolean {
    if (TextUtils.isEmpty(this)) return false
    // if match redirect url
    if (contains("rts.ch/", true) && contains(redirectPrefix, true)) {
        return true
    }
    return false
}

fun String.timber(prefix: String = "") = Timber.d("$prefix:$this")

fun String?.toEscenicImageUriNullString(desiredWidth: Int? = null, desiredHeight: Int? = null): EscenicImageUri =
    EscenicImageUri(Uri.parse(this.orEmpty()), desiredWidth, desiredHeight)

fun String.toEscenicImageUri(desiredWidth: Int? = null, desiredHeight: Int? = null): EscenicImageUri =
    EscenicImageUri.create(this, desiredWidth, desiredHeight)
