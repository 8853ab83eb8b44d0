package ch.rts.rtssport.utils

import android.content.Context
import android.net.Uri

import androidx.navigation.NavController

import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp

import timber.log.Timber

object RTSNavUtils {

    private const val REDIRECT_PREFIX = "sport/redirect/"

    /**
     * The site's article links end with the article id, e.g. ".../football/1001" or
     * ".../12345-titre.html".
     */
    private val ARTICLE_ID = Regex("/(\\d+)(?:[-.][^/]*)?/?$")

    /**
     * The backend URL that resolves a site redirect link ".../sport/redirect/<key>", or null when
     * the link names no key.
     */
    fun getRedirectUrl(context: Context, url: String): String? {
        val key = url.substringAfter(REDIRECT_PREFIX, "").substringBefore('?').trim('/')
        if (key.isEmpty()) return null
        return context.getString(R.string.configuration_hummingbird_url) +
            context.getString(R.string.configuration_base_url) + HummingbirdRepository.REDIRECT_PATH + key
    }

    /**
     * Opens a link inside the app: a deep link of the graph on its screen, a site article link on
     * the article screen, any other web link in the web view.
     *
     * @return false when the link is none of these and nothing was opened
     */
    fun navigateToLink(
        context: Context,
        navController: NavController,
        url: String,
        title: String? = null,
        eventKey: String? = null
    ): Boolean {
        if (url.isBlank()) return false
        val uri = Uri.parse(url)
        return try {
            val articleId = if (isSiteLink(url)) ARTICLE_ID.find(uri.path ?: "")?.groupValues?.get(1) else null
            when {
                navController.graph.hasDeepLink(uri) -> navController.navigate(uri)
                articleId != null -> navController.navigate(NavGraphDirections.toNewsDetails(articleId), navigationAnimOption)
                uri.scheme == "http" || uri.scheme == "https" -> navController.navigate(
                    NavGraphDirections.toWebViewFragment(url, title ?: context.getString(R.string.app_name), eventKey = eventKey)
                )
                else -> return false
            }
            true
        } catch (e: Exception) {
            // The current destination may not know the action.
            Timber.e(e)
            false
        }
    }

    /**
     * A link of the app's own site, as the remote config's internalUrlPatterns describe it.
     */
    private fun isSiteLink(url: String): Boolean =
        RTSSportApp.appConfig.internalUrlPatterns?.any { Regex(it).containsMatchIn(url) } == true
}
