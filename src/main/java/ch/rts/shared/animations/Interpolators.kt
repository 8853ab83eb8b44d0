package ch.rts.shared.animations

import android.animation.TimeInterpolator
import android.view.animation.PathInterpolator

/** Starts slowly and leaves at full speed: for what goes out of the screen. */
val FAST_OUT_LINEAR_IN: TimeInterpolator = PathInterpolator(0.4f, 0f, 1f, 1f)

/** Comes in at full speed and settles slowly: for what enters the screen. */
val LINEAR_OUT_SLOW_IN: TimeInterpolator = PathInterpolator(0f, 0f, 0.2f, 1f)
