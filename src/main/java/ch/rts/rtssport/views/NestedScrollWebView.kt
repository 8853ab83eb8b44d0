/*
 * A WebView that also acts as a nested-scrolling child, so a scrolling parent can take part of
 * each vertical drag. onTouchEvent turns each move into a vertical delta and offers it to the
 * parent through dispatchNestedPreScroll. It then estimates how much of the rest the page itself
 * can take and reports the remainder through dispatchNestedScroll, before handing the event to
 * WebView's own touch handling. Every NestedScrollingChild3 method delegates to one
 * NestedScrollingChildHelper, which holds the state of the current nested scroll.
 */
package ch.rts.rtssport.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics

open class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = android.R.attr.webViewStyle
) : WebView(context, attributeSet, defaultStyle), NestedScrollingChild3 {

    /**
     * Last touch Y in view coordinates, corrected for any window shift of the view, so the next
     * delta counts only finger movement.
     */
    private var lastMotionY = 0
    /**
     * The helper fills this with how far the view moved in the window during a dispatch; index 1
     * is the vertical part.
     */
    private val scrollOffset = IntArray(2)
    /**
     * After a pre-scroll, index 1 holds the part of the delta the parent took.
     */
    private val scrollConsumed = IntArray(2)
    private val nestedScrollingChildHelper = NestedScrollingChildHelper(this)
    /**
     * Running sum of vertical window shifts, reset on each ACTION_DOWN.
     */
    private var nestedYOffset = 0

    init {
        // This works inside init because the helper property above is initialised first, since
        // Kotlin runs initialisers in declaration order.
        setNestedScrollingEnabled(true)
    }

    /**
     * Any exception from WebView's implementation is recorded to Crashlytics together with the
     * current url and then swallowed, so the mode may stay unchanged.
     */
    override fun setOverScrollMode(mode: Int) {
        try {
            super.setOverScrollMode(mode)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("NestedScrollWebView url: $url")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        val trackedEvent = MotionEvent.obtain(event)
        val eventY = event.y.toInt()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                nestedYOffset = 0
                lastMotionY = eventY
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: last 500, now 470 gives 30.
                var deltaY = lastMotionY - eventY
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // If the parent took 10 of 30, the page is left with 20.
                    deltaY -= scrollConsumed[1]
                    trackedEvent.offsetLocation(0F, scrollOffset[1].toFloat())
                    nestedYOffset += scrollOffset[1]
                }
                // If the parent moved the view up by 10 (offset -10), a touch at 470 is stored as
                // 480, so a finger that stays still on screen gives no delta next time.
                lastMotionY = eventY - scrollOffset[1]
                val oldY = scrollY
                // Only the top is clamped, and this is an estimate because the real page scroll
                // happens in super.onTouchEvent: scrollY 5 with delta -20 gives newScrollY 0,
                // consumed -5, unconsumed -15 for the parent.
                val newScrollY = Math.max(0, oldY + deltaY)
                val dyConsumed = newScrollY - oldY
                val dyUnconsumed = deltaY - dyConsumed

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastMotionY -= scrollOffset[1]
                    trackedEvent.offsetLocation(0F, scrollOffset[1].toFloat())
                    nestedYOffset += scrollOffset[1]
                }
            }
            // A second finger or a cancel ends the nested scroll, but the event still reaches
            // WebView.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_CANCEL -> stopNestedScroll()
            MotionEvent.ACTION_UP -> stopNestedScroll()
        }
        trackedEvent.recycle()
        // The unmodified event goes to WebView, so page scrolling and taps behave as usual, and
        // its result is returned.
        return super.onTouchEvent(event)
    }

    override fun setNestedScrollingEnabled(status: Boolean) {
        nestedScrollingChildHelper.isNestedScrollingEnabled = status
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollingChildHelper.isNestedScrollingEnabled
    }

    /**
     * The overloads without a type are handled by the helper as touch-type scrolls.
     */
    override fun startNestedScroll(axes: Int): Boolean {
        return nestedScrollingChildHelper.startNestedScroll(axes)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return nestedScrollingChildHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll() {
        nestedScrollingChildHelper.stopNestedScroll()
    }

    override fun stopNestedScroll(type: Int) {
        nestedScrollingChildHelper.stopNestedScroll(type)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedScrollingChildHelper.hasNestedScrollingParent()
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return nestedScrollingChildHelper.hasNestedScrollingParent(type)
    }

    override fun dispatchNestedPreScroll(
        deltaX: Int,
        deltaY: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollingChildHelper.dispatchNestedPreScroll(
            deltaX,
            deltaY,
            consumed,
            offsetInWindow
        )
    }

    override fun dispatchNestedPreScroll(
        deltaX: Int,
        deltaY: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollingChildHelper.dispatchNestedPreScroll(
            deltaX,
            deltaY,
            consumed,
            offsetInWindow,
            type
        )
    }

    override fun dispatchNestedScroll(
        deltaXConsumed: Int,
        deltaYConsumed: Int,
        deltaXUnconsumed: Int,
        deltaYUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollingChildHelper.dispatchNestedScroll(
            deltaXConsumed,
            deltaYConsumed,
            deltaXUnconsumed,
            deltaYUnconsumed,
            offsetInWindow
        )
    }

    override fun dispatchNestedScroll(
        deltaXConsumed: Int,
        deltaYConsumed: Int,
        deltaXUnconsumed: Int,
        deltaYUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollingChildHelper.dispatchNestedScroll(
            deltaXConsumed,
            deltaYConsumed,
            deltaXUnconsumed,
            deltaYUnconsumed,
            offsetInWindow,
            type
        )
    }

    /**
     * Returns whether the parent consumed the fling before the view acts on it.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingChildHelper.dispatchNestedPreFling(
            velocityX,
            velocityY
        )
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return nestedScrollingChildHelper.dispatchNestedFling(
            velocityX, velocityY,
            consumed
        )
    }

    /**
     * The NestedScrollingChild3 form writes into consumed how much of the unconsumed distance the
     * parent took.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        nestedScrollingChildHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type,
            consumed
        )
    }
}
