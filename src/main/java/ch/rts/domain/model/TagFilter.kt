/*
 * Models a tag filter that is parcelable and JSON-mapped, with id, name and an optional relevance,
 * where relevance plays no part in equality or hashing.
 */
package ch.rts.domain.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TagFilter(
    val id: String,
    val name: String,
    val relevance: Int = 0,
) : Parcelable {

    // Equality ignores relevance.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TagFilter

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Combines only id and name, as 31 * id.hashCode() + name.hashCode(). Filters that equals
     * treats as equal therefore get the same hash, which hash-based sets and maps rely on.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
