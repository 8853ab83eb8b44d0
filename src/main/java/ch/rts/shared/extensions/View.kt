package ch.rts.shared.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

fun View.visible(animate: Boolean = false, duration: Long = 300) {
    if (animate) {
        if (visibility != View.VISIBLE) {
            // Starts fully transparent so the fade-in begins from nothing; an already visible view
            // fades in from its current alpha.
            alpha = 0f
            visibility = View.VISIBLE
        }
        // Clearing the listener first stops a running hide animation, which alpha(1f) cancels,
        // from setting its visibility after this fade-in.
        animate().setListener(null).alpha(1f).setDuration(duration)
    } else {
        alpha = 1f
        visibility = View.VISIBLE
    }
}

fun View.invisible(animate: Boolean = false, duration: Long = 300) {
    hide(View.INVISIBLE, animate, duration)
}

fun View.gone(animate: Boolean = false, duration: Long = 300) {
    hide(View.GONE, animate, duration)
}

fun View.visibleOrInvisible(show: Boolean, animate: Boolean = false, duration: Long = 300) {
    if (show) {
        visible(animate, duration)
    } else {
        invisible(animate, duration)
    }
}

fun View.visibleOrGone(show: Boolean, animate: Boolean = false, duration: Long = 300) {
    if (show) {
        visible(animate, duration)
    } else {
        gone(animate, duration)
    }
}

private fun View.hide(hidingStrategy: Int, animate: Boolean, duration: Long) {
    if (animate) {
        // A view not currently visible skips the fade and keeps its current visibility, even if
        // that differs from hidingStrategy.
        if (visibility == View.VISIBLE) {
            val view = this
            animate().alpha(0f).setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Visibility changes only after the fade ends, so the view stays laid out
                        // while fading.
                        view.visibility = hidingStrategy
                    }
                })
        }
    } else {
        visibility = hidingStrategy
    }
}
