package ch.rts.shared.ui.categories

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag and drop of the category rows: a row that is not draggable neither moves nor takes another
 * row's place. Each move is made in the view model's list and shown at once.
 */
class CategoryItemSimpleCallback(private val viewModel: CategoriesFeedViewModel) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        if ((viewHolder as? DraggableViewHolder)?.isDraggable() == false) 0 else super.getDragDirs(recyclerView, viewHolder)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if ((target as? DraggableViewHolder)?.isDraggable() == false) return false
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // The list is changed in place, so the adapter is told of the move itself.
        return viewModel.swapCategories(from, to).also { if (it) recyclerView.adapter?.notifyItemMoved(from, to) }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
}
