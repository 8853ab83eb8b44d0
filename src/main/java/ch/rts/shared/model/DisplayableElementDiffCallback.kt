/*
 * Tells DiffUtil to match rows by id plus element origin and to treat contents as equal when the
 * wrapped elements are equal.
 */
package ch.rts.shared.model

import androidx.recyclerview.widget.DiffUtil

class DisplayableElementDiffCallback : DiffUtil.ItemCallback<DisplayableElement>() {
    override fun areItemsTheSame(
        oldItem: DisplayableElement,
        newItem: DisplayableElement,
    ) = oldItem.id == newItem.id && oldItem.element?.origin == newItem.element?.origin

    override fun areContentsTheSame(
        oldItem: DisplayableElement,
        newItem: DisplayableElement,
    ): Boolean {
        // Only element is compared, so two rows without an element always count as unchanged.
        return (newItem.element == oldItem.element)
    }
}
