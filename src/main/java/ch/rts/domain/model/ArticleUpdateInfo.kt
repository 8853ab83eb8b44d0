package ch.rts.domain.model

import com.squareup.moshi.JsonClass

/**
 * Data class to store information about updates
 */
@JsonClass(generateAdapter = true)
data class ArticleUpdateInfo(
    val lastUpdated: Long = 0L,
    val debug: Boolean = false,
    val title: String?
)
