/*
 * Input for NoResultsForFiltersView, hidden by default; meta has no default.
 */
package ch.rts.rtssport.fragments.epg

data class NoResultsState(
    val selectedFilters: List<String> = emptyList(),
    val isVisible: Boolean = false,
    val noResultsViewMeta: NoResultsViewMeta?,
)
