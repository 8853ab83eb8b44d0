/*
 * Article view model for the news detail screen, built on BaseArticleViewModel with the
 * repository, analytics proxy and id, adding a way to mark the article's notification as read
 * through PushRepository. Factory stores the four constructor values so a ViewModelProvider can
 * create the instance.
 */
package ch.rts.rtssport.fragments.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.service.PushRepository
import ch.rts.shared.ui.article.BaseArticleViewModel

import kotlinx.coroutines.launch

class NewsDetailViewModel(
    repository: HummingbirdRepository,
    analyticsProxy: AnalyticsProxy,
    private val pushRepository: PushRepository,
    id: String
) : BaseArticleViewModel(repository, analyticsProxy, id) {

    /**
     * The update runs in viewModelScope, so it is cancelled if the view model is cleared first;
     * articleId is converted with toInt, which throws NumberFormatException for a non-numeric id
     * such as "abc".
     */
    override fun setNotificationAsRead() {
        viewModelScope.launch {
            pushRepository.updateNotificationReadState(articleId.toInt())
        }
    }

    class Factory(
        private val repository: HummingbirdRepository,
        private val analyticsProxy: AnalyticsProxy,
        private val pushRepository: PushRepository,
        private val articleId: String
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is never consulted; the result is always a NewsDetailViewModel cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NewsDetailViewModel(repository, analyticsProxy, pushRepository, articleId) as T
        }
    }
}
