/*
 * Logs the exception at error level through Timber, with an optional message that defaults to
 * empty.
 */
package ch.rts.shared.extensions

import timber.log.Timber

fun Exception.timber(message: String = "") {
    Timber.e(this, message)
}
