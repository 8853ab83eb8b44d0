/*
 * Runs the given suspending call and returns its result unchanged.
 */
package ch.rts.domain.repository

suspend fun safeApiCallAction(call: suspend () -> Any?): Any? {
    return call()
}
