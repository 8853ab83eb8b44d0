/*
 * Adapts the shared FeedViewModel to a custom feed by reporting isCustomFeed as true, returning
 * the given header title and keeping tags when shouldDeleteTags is checked. At construction it
 * fetches the app navigation item and the active tags for screenKey from the repository. It then
 * derives a Boolean that says whether any tags are selected. That Boolean feeds hasSelectedTags(),
 * and the tag list itself is turned into a filtered URL by buildUrlForTags. Factory stores the
 * constructor arguments and builds the ViewModel from them on request.
 */
package ch.rts.rtssport.fragments.feed.custom

import android.view.View

import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.model.Tag
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.service.PushRepository
import ch.rts.rtssport.fragments.feed.FeedViewModel
import ch.rts.rtssport.utils.RTSNavUtils

class CustomFeedViewModel(
    val repository: HummingbirdRepository,
    pushRepository: PushRepository,
    val analyticsProxy: AnalyticsProxy,
    origin: String,
    appNavItemId: String,
    screenKey: String,
    val headerTitle: String? = null,
    eventKey: String? = null
) : FeedViewModel(repository, pushRepository, analyticsProxy, origin, false, eventKey = eventKey, screenKey = screenKey) {

    /**
     * This lookup and the tag fetch below run only once, when the ViewModel is created.
     */
    val appNavItem = repository.getAppNavItem(appNavItemId)

    val activeUserTags = repository.fetchActiveTags(screenKey)

    /**
     * A null list and an empty list both map to false, while a list of two tags maps to true.
     */
    val hasSelectedTags = Transformations.map(activeUserTags) { it?.isNotEmpty() == true }

    override val isCustomFeed: Boolean
        get() = true

    override fun getCustomFeedHeaderTitle(): String? = headerTitle

    override val shouldDeleteTags = false

    fun onCustomFeedActionClicked(view: View, url: String) {
        RTSNavUtils.navigateToLink(view.context, view.findNavController(), url)
    }

    /**
     * This reads the mapped value directly. Until that value has been computed, for example
     * because nothing has observed it yet, the result is null and becomes false.
     */
    override fun hasSelectedTags() =
        hasSelectedTags.value ?: false

    /**
     * With a baseOrigin of "feed" and tags whose ids are "12" and "34", this returns
     * "feed?tags=12,34". A null or empty list returns baseOrigin unchanged. Tag ids are joined as
     * they are, without encoding.
     */
    override fun buildUrlForTags(tags: List<Tag>?): String =
        if (!tags.isNullOrEmpty()) "$baseOrigin?tags=${tags.joinToString(separator = ",") { it.tagId }}"
        else baseOrigin

    override fun onCustomTagsHeaderActionClicked(view: View) {
        // This navigates only when screenKey is non-null, and it passes index 0 instead of the
        // default 1.
        screenKey?.also { view.findNavController().navigate(CustomFeedFragmentDirections.toTagsFragment(it, 0)) }
    }

    class Factory(
        private val repository: HummingbirdRepository,
        private val pushRepository: PushRepository,
        private val analyticsProxy: AnalyticsProxy,
        private val origin: String,
        private val appNavItemId: String,
        private val screenKey: String,
        private val headerTitle: String? = null,
        private val eventKey: String? = null
    ) : ViewModelProvider.Factory {
        /**
         * The modelClass argument is ignored. The factory always builds a CustomFeedViewModel from
         * its stored fields and casts it to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            CustomFeedViewModel(repository, pushRepository, analyticsProxy, origin, appNavItemId, screenKey, headerTitle, eventKey) as T
    }
}
