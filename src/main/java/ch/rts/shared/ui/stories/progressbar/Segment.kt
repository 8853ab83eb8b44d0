/*
 * Holds one story segment's duration in milliseconds, fill progress (0 to 100) and animation
 * state.
 */
package ch.rts.shared.ui.stories.progressbar

class Segment @JvmOverloads constructor(var duration: Long = 5000L) {

    var progress : Float = 0f
    var state : AnimationState = AnimationState.IDLE
        set(value) {
            field = value
            // FINISHED forces 100, IDLE forces 0, and ANIMATING keeps the current progress.
            progress = when (value) {
                AnimationState.FINISHED -> 100f
                AnimationState.IDLE -> 0f
                else -> progress
            }
        }


    enum class AnimationState{
        IDLE,
        FINISHED,
        ANIMATING
    }
}
