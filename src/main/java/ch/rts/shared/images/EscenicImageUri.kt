/*
 * Wraps an image Uri with an optional desired size; create parses a string and leaves uri null if
 * the string is null or parsing throws.
 */
package ch.rts.shared.images

import android.net.Uri

data class EscenicImageUri(
        val uri: Uri?,
        val desiredWidth: Int? = null,
        val desiredHeight: Int? = null) {
    companion object {
        @JvmStatic
        fun create(url: String?, desiredWidth: Int? = null, desiredHeight: Int? = null) =
                EscenicImageUri(try { url?.let{Uri.parse(url)} } catch (ignored: Exception){null}, desiredWidth, desiredHeight)
    }
}
