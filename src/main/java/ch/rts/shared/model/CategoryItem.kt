/*
 * Holds one category entry whose index can be reassigned after it is built.
 */
package ch.rts.shared.model

data class CategoryItem(
  val id: String,
  val type: Type,
  val title: String?,
  val isBigEvent: Boolean,
  var index: Int,
) {

  enum class Type {
    appNav,
    appElement,
    UNSUPPORTED;

    companion object {
      /**
       * Matches exact, case-sensitive names; any other string yields UNSUPPORTED instead of
       * throwing.
       */
      fun fromString(value: String): Type =
        try {
          valueOf(value)
        } catch (e: IllegalArgumentException) {
          Type.UNSUPPORTED
        }
    }
  }

}
