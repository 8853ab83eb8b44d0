package ch.rts.shared.ui.stories

/**
 * An interface That defines the methods that a progress listener should implement
 */
interface ProgressListener  {
  /**
   * Every callback passes the position of the item reporting progress.
   */
  fun onStarted(position: Int)
  fun onResumed(position: Int)
  fun onPaused(position: Int)
  fun onFinished(position: Int)
}
