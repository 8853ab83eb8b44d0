package ch.rts.shared.ui.stories

/**
 * [ItemViewHolder] is an interface that defines the behavior of a view holder that can be played, paused, and stopped
 */
interface ItemViewHolder {
  /**
   *  Checks if the view is playing
   */
  val isPlaying: Boolean

  /**
   * prepare the view with initial settings
   */
  fun prepare()

  /**
   *  method to pause the player
   */
  fun pause()

  /**
   * Method to play the player
   */
  fun play(fromStart: Boolean)

  /**
   *  Method to stop the player
   */
  fun stop()

  /**
   *  Method to set the progress listener
   */
  fun setOnProgressListener(listener: ProgressListener)
}
