/*
 * Used by an ItemTouchHelper. getSwipeDirs decides per row whether it can be swiped, based on the
 * holder's class. onSwiped passes the position to the listener. onChildDraw paints the background
 * and the icon before the row itself is drawn. Registration only adds to a set, so duplicate
 * classes count once and nothing is ever unregistered.
 */
package ch.rts.shared.ui.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe to the left to remove: only holders of the registered classes can be swiped, the
 * background colour and the icon show under the moving item, and the listener gets the position.
 */
class SwipeableItemsCallback(
    context: Context,
    private val listener: SwipeDirsListener,
    @DrawableRes iconRes: Int,
    @ColorRes backgroundColorRes: Int
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val icon = ContextCompat.getDrawable(context, iconRes)
    private val background = ColorDrawable(ContextCompat.getColor(context, backgroundColorRes))
    private val swipeableClasses = mutableSetOf<Class<*>>()

    fun registerViewHolder(viewHolderClass: Class<*>) {
        swipeableClasses.add(viewHolderClass)
    }

    fun registerViewHolders(viewHolderClasses: Collection<Class<*>>) {
        swipeableClasses.addAll(viewHolderClasses)
    }

    /**
     * A holder qualifies when it is an instance of any registered class, so subclasses of a
     * registered class can be swiped too. Returning 0 turns swiping off for that row.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (swipeableClasses.any { it.isInstance(viewHolder) }) super.getSwipeDirs(recyclerView, viewHolder) else 0

    /**
     * Dragging is never accepted, since the drag directions given to the base class are 0.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer bound to
        // an item in the adapter.
        listener.onItemSwiped(viewHolder.adapterPosition)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val item = viewHolder.itemView
        // Only a leftward move (negative dX) paints anything. The background fills just the strip
        // the row has uncovered. For example, dX = -120 on a row ending at 1080 fills 960 to 1080.
        if (dX < 0) {
            background.setBounds(item.right + dX.toInt(), item.top, item.right, item.bottom)
            background.draw(c)
            icon?.let {
                // The same margin is used above the icon and to its right, so the icon is centred
                // vertically and set in from the right edge. For example, a 48 px icon in a 144 px
                // row gets a margin of 48.
                val margin = (item.height - it.intrinsicHeight) / 2
                val left = item.right - margin - it.intrinsicWidth
                it.setBounds(left, item.top + margin, left + it.intrinsicWidth, item.top + margin + it.intrinsicHeight)
                it.draw(c)
            }
        }
        // The base call moves the row after the background is drawn, so the row paints on top of
        // it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
