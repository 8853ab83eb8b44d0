package ch.rts.shared.ui.categories

/**
 * A row that tells whether it may be dragged to another place.
 */
interface DraggableViewHolder {
    fun isDraggable(): Boolean
}
