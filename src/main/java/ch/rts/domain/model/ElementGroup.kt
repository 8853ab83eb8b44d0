/*
 * Describes a group of elements by id, name and layout type; every property has a default, so JSON
 * may omit any.
 */
package ch.rts.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElementGroup(
    val id: String = "",
    val name: String = "",
    val type: Type = Type.unsupported,
    var elements: List<Element> = mutableListOf()
) {
    enum class Type {
        swimlane,
        list,
        feed,
        unsupported
    }
}
