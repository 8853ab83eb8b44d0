package ch.rts.rtssport.utils

/**
 * Click on the item of an adapter, at its position.
 */
fun interface AdapterItemClickListener<T> {
    fun onClick(position: Int, item: T)
}
