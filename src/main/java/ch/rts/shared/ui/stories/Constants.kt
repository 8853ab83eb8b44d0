package ch.rts.shared.ui.stories

/**
 * [Constants] is a class that contains the constants used by the stories screens
 */
internal object Constants {
  internal const val DEFAULT_PROGRESS_DURATION = 5000
  internal const val ARTICLE_ID_KEY = "articleId"
  /**
   * Approximates 16 ÷ 9 = 1.777…, cut to two decimals.
   */
  internal const val RATIO_9_16 = 1.77
}
