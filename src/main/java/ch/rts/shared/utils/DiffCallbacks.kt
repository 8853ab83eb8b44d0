/*
 * Diff rules for ListAdapter. Two rows are the same item when their ids match, and unchanged when
 * the objects are equal. An edited item that keeps its id is therefore redrawn in place instead of
 * being removed and inserted again.
 */
package ch.rts.shared.utils

import androidx.recyclerview.widget.DiffUtil
import ch.rts.domain.model.Element
import ch.rts.shared.model.CategoryItem

class ElementDiffCallback : DiffUtil.ItemCallback<Element>() {
    override fun areItemsTheSame(oldItem: Element, newItem: Element) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Element, newItem: Element) = oldItem == newItem
}

class CategoryItemDiffCallback : DiffUtil.ItemCallback<CategoryItem>() {
    override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem) = oldItem == newItem
}
