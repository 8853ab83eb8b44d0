package ch.rts.shared.animations

import android.transition.Fade
import android.transition.SidePropagation
import android.view.Gravity

/**
 * Fades the items of a list in one after the other, from the top down.
 */
class Stagger : Fade(IN) {
    init {
        duration = 150L
        interpolator = LINEAR_OUT_SLOW_IN
        propagation = SidePropagation().apply {
            setSide(Gravity.BOTTOM)
            setPropagationSpeed(1f)
        }
    }
}
