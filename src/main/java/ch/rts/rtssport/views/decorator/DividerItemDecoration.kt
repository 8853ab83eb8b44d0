/*
 * Adds a divider after list items: getItemOffsets reserves room past each item's end edge, and
 * onDraw paints the drawable into that room for each attached child. Both go through hasDivider,
 * so an item gets space exactly when it gets a drawn divider. removeHeaderDivider drops position 0
 * from both.
 */
package ch.rts.rtssport.views.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the drawable after each item of a list laid out in orientation (RecyclerView.HORIZONTAL
 * or VERTICAL): below it, or right of it.
 */
class DividerItemDecoration(
    context: Context,
    private val orientation: Int,
    @DrawableRes drawable: Int
) : RecyclerView.ItemDecoration() {

    /**
     * This is null when the resource cannot be loaded; then every offset is empty and nothing is
     * drawn.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(context, drawable)
    private var headerDivider = true

    /**
     * No divider after the first item, the list's header.
     */
    fun removeHeaderDivider() {
        headerDivider = false
    }

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Children with no adapter position (NO_POSITION) get no divider. Position 0 gets one only
        // while headerDivider holds.
        return divider != null && position != RecyclerView.NO_POSITION && (headerDivider || position > 0)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider
        when {
            drawable == null || !hasDivider(parent, view) -> outRect.setEmpty()
            // A 2px-high drawable in a vertical list adds 2px below each item. Horizontal lists
            // add the drawable's width on the right instead.
            orientation == RecyclerView.VERTICAL -> outRect.set(0, 0, 0, drawable.intrinsicHeight)
            else -> outRect.set(0, 0, drawable.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val bounds = Rect()
        parent.children.filter { hasDivider(parent, it) }.forEach { child ->
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == RecyclerView.VERTICAL) {
                // Adding translationY keeps the divider under a child while it moves. The divider
                // spans the list's width inside its padding.
                val bottom = bounds.bottom + child.translationY.toInt()
                drawable.setBounds(parent.paddingLeft, bottom - drawable.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            } else {
                val right = bounds.right + child.translationX.toInt()
                drawable.setBounds(right - drawable.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
            drawable.draw(canvas)
        }
    }
}
