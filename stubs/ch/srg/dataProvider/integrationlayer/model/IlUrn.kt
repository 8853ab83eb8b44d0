// Stand-in for the SRG data provider's IlUrn (ch.srg.dataProvider.integrationlayer), which no registry serves.
// It reads the parts of a media urn "urn:<business unit>:<media type>:<id>", e.g. urn:rts:video:12345.
package ch.srg.dataProvider.integrationlayer.model

class IlUrn {
    companion object {
        private fun parts(urn: String?): List<String>? =
            urn?.split(':')?.takeIf { it.size == 4 && it[0] == "urn" && it.all { part -> part.isNotEmpty() } }

        @JvmStatic
        fun isUrn(urn: String?): Boolean = parts(urn) != null

        @JvmStatic
        fun isAudio(urn: String?): Boolean = parts(urn)?.get(2) == "audio"

        @JvmStatic
        fun isVideo(urn: String?): Boolean = parts(urn)?.get(2) == "video"

        /** The id part of a urn; any other text is returned as it is ("" for null). */
        @JvmStatic
        fun getId(urn: String?): String = parts(urn)?.get(3) ?: urn.orEmpty()
    }
}
