package ch.rts.rtssport.fragments

/**
 * Provides the [eventContext] variable in its subclasses.
 */
interface SportEventContextHandler {
    /**
     * Null whenever SportEventContext.create found no matching config.
     */
    val eventContext: SportEventContext?
    val eventKey: String?
}
