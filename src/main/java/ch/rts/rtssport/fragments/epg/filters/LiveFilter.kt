package ch.rts.rtssport.fragments.epg.filters

/**
 * One EPG tag filter pill: the calendar tag's id and title, and whether the user selected it.
 */
data class LiveFilter(
    val id: String,
    val title: String,
    var isSelected: Boolean = false
) {
    fun toggle() {
        isSelected = !isSelected
    }
}
