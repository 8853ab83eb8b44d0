/*
 * Models a tag stored in the tags table and mapped to JSON. Rows are keyed by tagId and origin
 * together, and tagId is read from the JSON key id.
 */
package ch.rts.domain.model

import android.os.Parcelable
import androidx.room.Entity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "tags", primaryKeys = ["tagId", "origin"])
@JsonClass(generateAdapter = true)
data class Tag (
    @Json(name = "id") val tagId: String,
    var name: String,
    val imageUrl: String?,
    val category: String?,
    val relevance: Int = 0,
    var origin: String = ""
) : Parcelable
