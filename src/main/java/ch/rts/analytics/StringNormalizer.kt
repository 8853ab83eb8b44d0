package ch.rts.analytics

import java.text.Normalizer
import java.util.Locale

/**
 * Makes page names and navigation levels fit for tracking ids: accents dropped, lower case, and
 * each run of other characters turned into a single '-'.
 */
object StringNormalizer {

    private val DIACRITICS = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    private val NON_ALPHANUMERIC = "[^a-z0-9]+".toRegex()
    private val BLANKS = "\\s+".toRegex()

    // A null or blank level gives an empty string.
    fun normalize(value: String?): String {
        if (value.isNullOrBlank()) return ""
        return stripAccents(value).lowercase(Locale.ROOT)
            .replace(NON_ALPHANUMERIC, "-").trim('-')
    }

    // Titles keep their case and punctuation; only the accents and repeated blanks go.
    fun normalizeTitle(value: String): String = stripAccents(value).replace(BLANKS, " ").trim()

    private fun stripAccents(value: String): String =
        Normalizer.normalize(value, Normalizer.Form.NFD).replace(DIACRITICS, "")
}
