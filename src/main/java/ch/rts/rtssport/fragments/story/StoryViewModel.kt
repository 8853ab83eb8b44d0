/*
 * Adapts the shared story view model so that story feedback links open in an in-app web view. It
 * also supplies a ViewModelProvider factory that builds the view model from a repository, push and
 * analytics proxies and an article id.
 */
package ch.rts.rtssport.fragments.story

import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.service.PushNotificationProxy
import ch.rts.rtssport.NavGraphDirections
import ch.rts.shared.ui.stories.BaseStoryViewModel

class StoryViewModel(
    repository: HummingbirdRepository,
    pushNotificationProxy: PushNotificationProxy,
    analyticsProxy: AnalyticsProxy,
    articleId: String,
) :
    BaseStoryViewModel(repository, pushNotificationProxy, analyticsProxy, articleId) {

    override fun openFeedBackUrl(view: View, feedBackUrl: String, title: String) {
        // Stores the last index of the related media list as the last viewed position before
        // navigating away, so with three items it stores 2; if the list is null, null is stored.
        lastViewedPosition.value = relatedMedias.value?.lastIndex
        trackStoryFeedBack(feedBackUrl)
        view.findNavController()
            .navigate(
                NavGraphDirections.toWebViewFragment(
                    feedBackUrl,
                    title
                )
            )
    }

    class Factory(
        private val repository: HummingbirdRepository,
        private val pushNotificationProxy: PushNotificationProxy,
        private val analyticsProxy: AnalyticsProxy,
        private val articleId: String,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every requested class gets a StoryViewModel, and the cast to T is unchecked, so
            // asking for another type does not fail here but only where the result is used.
            return StoryViewModel(
                repository,
                pushNotificationProxy,
                analyticsProxy,
                articleId,
            ) as T
        }
    }
}
