/*
 * Callback for a press on the upcoming-lives button, receiving the current no-results state, which
 * may be null.
 */
package ch.rts.rtssport.fragments.epg

interface OnNoResultsForFiltersListener {
    fun onUpcomingLivesButtonClicked(state: NoResultsState?)
}
