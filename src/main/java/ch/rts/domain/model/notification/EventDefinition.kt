/*
 * Event name, icon and order; EventDefinitionJsonAdapter requires all three.
 */
package ch.rts.domain.model.notification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EventDefinition(val name: String, val icon: String, val order: Int)
