/*
 * Event with a key, optional definition and index, read by EventJsonAdapter.
 */
package ch.rts.domain.model.notification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Event(val eventKey: String, val eventDefinition: EventDefinition?, val index : Int) {

}
