package ch.rts.shared.ui.views

import android.view.View
import ch.rts.domain.model.Element
import ch.rts.shared.utils.AppResourcesHelper

/**
 * What the feed items (swimlanes, load more) ask of the feed that shows them.
 */
interface FeedHelper {
    val loadMoreStateObservable: LoadMoreStateObservable

    fun getAppResourcesHelper(): AppResourcesHelper

    fun loadMore()

    fun toggleAppSound(element: Element)

    fun onElementClicked(view: View, itemPosition: Int, element: Element?, isSwimlane: Boolean)
}
