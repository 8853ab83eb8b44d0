package ch.rts.rtssport.fragments

import android.view.View
import androidx.annotation.LayoutRes

import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.shared.ui.BaseRefreshableFragment

import com.airbnb.lottie.LottieAnimationView

/**
 * Data support view (refresh + override empty data).
 */
abstract class RefreshableFragment(
  @LayoutRes contentLayoutId: Int
): BaseRefreshableFragment(contentLayoutId) {
  /**
   * Obtain the refresh and empty-state views from the given view.
   */
  override fun initRefreshableViews(view: View) {
    // Same ids as AutoPlayableFragment, so every layout given as contentLayoutId must include the
    // shared swipe-refresh and empty-state views. Without them findViewById returns null.
    swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
    swipeRefreshContainer = view.findViewById(R.id.swipe_refresh_container)
    swipeRefreshLabel = view.findViewById(R.id.swipe_refresh_label)
    emptyView = view.findViewById(R.id.nodata_empty)
    emptyViewIcon = view.findViewById(R.id.nodata_empty_icon)
    emptyViewText = view.findViewById(R.id.nodata_empty_title)
    emptyViewButton = view.findViewById(R.id.nodata_empty_button)
  }

  /**
   * Obtain global entry point last update timestamp.
   */
  override fun getLastUpdateTime(): Long =
      RTSSportApp.getEntryPointLastUpdateTimestampNow(getOrigin())

  /**
   * Set the empty-state icon for a fragment.
   */
  override fun applyEmptyIcon(destinationView: LottieAnimationView) {
    // TODO : currently no empty icons animated
  }
}
