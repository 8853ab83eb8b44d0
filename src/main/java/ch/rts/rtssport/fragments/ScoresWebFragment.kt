package ch.rts.rtssport.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import ch.rts.analytics.AnalyticsProxy
import ch.rts.rtssport.R
import ch.rts.rtssport.requireMainActivity
import ch.rts.shared.extensions.enforceValidUrl

import org.koin.android.ext.android.getKoin

import timber.log.Timber

/**
 * Section WebView to see scores results.
 *
 * @see AbstractWebEntryPointFragment
 */
class ScoresWebFragment: AbstractWebEntryPointFragment() {
  /**
   * Obtain AnalyticsProxy for tracking.
   */
  override val analyticsProxy: AnalyticsProxy = getKoin().get()

  /**
   * WebView URL for score results.
   */
  private val resultCenterUrl = "/sport/resultats/".enforceValidUrl()

  /**
   * Text shown while loading.
   */
  override fun getLoadingText(): String {
    // getString needs an attached fragment; if it throws, the error is logged and an empty text is
    // shown instead of crashing.
    return try {
      getString(R.string.data_loading)
    } catch (e: Exception) {
      Timber.e(e)
      ""
    }
  }

  /**
   * Text shown when there is no data.
   */
  override fun getEmptyText(): String {
    // Same fallback as the loading text: log and show an empty string.
    return try {
      getString(R.string.data_empty)
    } catch (e: Exception) {
      Timber.e(e)
      ""
    }
  }

  /**
   * WebView pre-loaded URL.
   */
  override fun getWebViewUrl(): String = resultCenterUrl

  /**
   * Load the result center icon according to empty-state.
   */
  override fun applyEmptyIcon(destinationView: ImageView?) {
    // A null view is ignored; the scores icon is the same whatever the empty state.
    destinationView?.setImageResource(R.drawable.loadscores)
  }

  /**
   * Origin of this entry point (none).
   */
  override fun getOrigin(): String = ""

  /**
   * No scrolling for this entry point.
   */
  override fun scrollToTop() {
  }

  /**
   * No scrolling or refresh for this entry point.
   */
  override fun scrollToTopWithRefresh() {
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // This fragment installs its own toolbar as the activity's action bar, so the title shows the
    // scores tab label.
    requireMainActivity().let { activity ->
      activity.setSupportActionBar(view.findViewById(R.id.toolbar))
      activity.supportActionBar?.setDisplayShowTitleEnabled(true)
      activity.supportActionBar?.title = activity.getString(R.string.scores_tab)
    }
  }
}
