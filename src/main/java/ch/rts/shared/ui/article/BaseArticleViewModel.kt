/*
 * Loads one article by id into LiveData when the view model is built, and exposes error and
 * refreshing state. For timeline articles, a main-looper Handler runs updateArticle every minute.
 * updateArticle asks the repository for newer changes and raises showRefresh when it finds one.
 * trackPageView reuses the cached article and sends analytics. onCleared cancels the polling.
 */
package ch.rts.shared.ui.article

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.Result
import ch.rts.domain.model.Article
import ch.rts.domain.model.Element
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.shared.utils.SingleLiveEvent

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

import timber.log.Timber

abstract class BaseArticleViewModel(
    protected val repository: HummingbirdRepository,
    val analyticsProxy: AnalyticsProxy,
    protected val articleId: String
) : ViewModel() {

    protected val _error = SingleLiveEvent<String>()
    val error: LiveData<String>
        get() = _error

    protected val _refreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean>
        get() = _refreshing

    private val _mainArticle = MutableLiveData<Article>()
    val mainArticle: LiveData<Article>
        get() = _mainArticle

    private val _showRefresh = MutableLiveData<Boolean>()
    val showRefresh: LiveData<Boolean>
        get() = _showRefresh

    private val _refreshButtonTitle = MutableLiveData<String>()
    val refreshButtonTitle: LiveData<String>
        get() = _refreshButtonTitle

    /**
     * Starts at construction time, so only server updates newer than this moment trigger a refresh
     * prompt.
     */
    private var latestUpdate = System.currentTimeMillis()
    /**
     * The Handler uses the main looper, so polling callbacks run on the main thread, where the
     * LiveData values are set directly.
     */
    protected var handler: Handler = Handler(Looper.getMainLooper())

    var shouldTrack: AtomicBoolean = AtomicBoolean(true)

    /**
     * Loading begins at construction. LiveData keeps the result for observers that attach later.
     */
    init {
        loadData()
    }

    abstract fun setNotificationAsRead()

    /**
     * Returns the cached article unless forceReload. A successful timeline fetch schedules an
     * update check after UPDATE_ARTICLE_TRIGGER, in place of any pending one.
     */
    private suspend fun fetchArticle(forceReload: Boolean = false): Result<Article> {

        val articleData = _mainArticle.value
        if (!forceReload && articleData != null) {
            return Result.Success(articleData)
        }

        val result = repository.fetchArticle(articleId)
        if (result is Result.Success) {
            _mainArticle.value = result.data
            if (result.data.type == Element.Type.timeline) {
                // Clearing pending callbacks keeps a single polling chain. For example, calling
                // loadData twice still leaves one check pending.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ updateArticle() }, UPDATE_ARTICLE_TRIGGER)
            }
        } else if (result is Result.Error) {
            _error.postValue(result.exception.localizedMessage)
        }
        return result
    }

    fun loadData() {
        viewModelScope.launch {
            // refreshing goes back to false whether the fetch succeeds or fails.
            _refreshing.value = true
            // forceReload bypasses the cache, so an explicit load always asks the repository.
            fetchArticle(true)
            _refreshing.value = false
        }
    }

    fun trackPageView(isPush: Boolean = false) {
        viewModelScope.launch {
            // This reuses the article loaded by init when it is present, and only fetches
            // otherwise.
            val result = fetchArticle(false)
            if (result is Result.Success) {
                // getAndSet returns the previous value, so the first tracked view passes true and
                // every later one passes false.
                val track = shouldTrack.getAndSet(false)
                analyticsProxy.trackArticleView(track, result.data, isPush)
                Timber.i("ConsentManager - Track Page View for article: ${result.data.title}")
            }
        }
    }

    fun trackCloseArticle(source: String) {
        // Nothing is tracked if the article has not loaded yet.
        val article = mainArticle.value ?: return
        analyticsProxy.trackCloseArticle(article, source)
    }

    companion object {
        /**
         * 60,000 ms, which is one minute between update checks.
         */
        const val UPDATE_ARTICLE_TRIGGER = 60_000L
    }

    private fun updateArticle() {
        viewModelScope.launch {
            try {
                val update = repository.lastArticleUpdate(latestUpdate, articleId, false)
                // The button title is updated whenever the server returns one, even when the
                // update is not newer.
                update?.title?.let {
                    _refreshButtonTitle.value = it
                }
                // A null update or lastUpdated counts as 0. latestUpdate advances to each newer
                // lastUpdated seen, so each change on the server prompts only once.
                val lastUpdated = update?.lastUpdated ?: 0L
                if (lastUpdated > latestUpdate) {
                    latestUpdate = lastUpdated
                    _showRefresh.value = true
                }
            } catch (e: Exception) {
                // Failed update checks are ignored; the next scheduled check retries.
            }
        }
        // The next check is posted right away, not after the repository call finishes, so polling
        // continues whether or not this check succeeds.
        handler.postDelayed({ updateArticle() }, UPDATE_ARTICLE_TRIGGER)
    }

    fun refreshArticleClicked() {
        // This only hides the prompt. latestUpdate has already advanced, so the same update will
        // not prompt again.
        _showRefresh.value = false
    }

    override fun onCleared() {
        super.onCleared()
        // Removing pending callbacks stops the polling chain, so no update check is posted after
        // the view model is cleared.
        handler.removeCallbacksAndMessages(null)
    }


}
