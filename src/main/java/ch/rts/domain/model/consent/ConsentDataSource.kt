/*
 * Declares how accepted consent categories are read and stored as one string.
 */
package ch.rts.domain.model.consent

interface ConsentDataSource {
    fun getAcceptedCategories(): String

    fun acceptCategories(categories: String)
}
