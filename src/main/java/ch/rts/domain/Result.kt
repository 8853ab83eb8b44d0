package ch.rts.domain

/**
 * Outcome of a repository call: Success with its data or Error with the exception. Not sealed, so a
 * `when` may handle only the cases a caller cares about.
 */
abstract class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
