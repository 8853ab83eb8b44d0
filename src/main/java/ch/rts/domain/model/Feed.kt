/*
 * Feed is both a Room row in table feed, keyed by origin, and a Moshi JSON model. FeedJsonAdapter
 * falls back to these defaults when a field is absent.
 */
package ch.rts.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.rts.domain.model.event.Card
import com.squareup.moshi.JsonClass

@Entity(tableName = "feed")
@JsonClass(generateAdapter = true)
data class Feed(
    var key: String? = null,
    var title: String = "",
    var color: String? = null,
    var groups: List<ElementGroup>? = null,
    var elements: List<Element> = arrayListOf(),
    val banner: Element? = null,
    var smartTags: List<Tag>? = null,
    var cards: List<Card>? = null,
    @PrimaryKey var origin: String = ""
)
