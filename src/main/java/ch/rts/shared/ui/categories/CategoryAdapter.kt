/*
 * A RecyclerView ListAdapter that shows CategoryItem rows with one data-bound layout.
 * CategoryItemDiffCallback computes the list changes. Stable ids taken from each item's id keep
 * the same row views across reorders. Each view holder reports whether its row may be dragged, and
 * rows for big events may not.
 */
package ch.rts.shared.ui.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ch.rts.shared.R
import ch.rts.shared.databinding.ItemCategoryBinding
import ch.rts.shared.model.CategoryItem
import ch.rts.shared.ui.recyclerview.BindableViewHolder
import ch.rts.shared.utils.CategoryItemDiffCallback

class CategoryAdapter :
    ListAdapter<CategoryItem, BindableViewHolder<CategoryItem>>(CategoryItemDiffCallback()) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The id's hashCode is widened to Long, so an item keeps the same stable id wherever it
        // moves.
        return getItem(position).id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource id serves as the view type, so onCreateViewHolder can inflate
        // viewType directly.
        return R.layout.item_category
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindableViewHolder<CategoryItem> {
        val from = LayoutInflater.from(parent.context)
        return ViewHolder(from.inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindableViewHolder<CategoryItem>,
        position: Int
    ) = holder.bind(getItem(position))

    inner class ViewHolder(itemView: View) :
        BindableViewHolder<CategoryItem>(itemView), DraggableViewHolder {

        private val binding = ItemCategoryBinding.bind(itemView)

        override fun bind(item: CategoryItem) {
            binding.categoryItem = item
            // Applies the binding at once, not on the next frame, so a recycled row never briefly
            // shows the previous item.
            binding.executePendingBindings()
        }

        // A holder with no item bound yet counts as draggable.
        override fun isDraggable() = !(binding.categoryItem?.isBigEvent ?: false)
    }
}
