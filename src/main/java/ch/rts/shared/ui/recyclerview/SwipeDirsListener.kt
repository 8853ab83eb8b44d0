/*
 * Receives the adapter position of a row the user swiped away.
 */
package ch.rts.shared.ui.recyclerview

interface SwipeDirsListener {
    fun onItemSwiped(position: Int)
}
