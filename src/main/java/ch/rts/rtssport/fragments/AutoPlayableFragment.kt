package ch.rts.rtssport.fragments

import android.view.View
import androidx.annotation.LayoutRes

import ch.rts.picinpic.picinpic.PicInPicManager
import ch.rts.rtssport.AppViewModel
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.requireMainActivity
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.extensions.isScreenReaderOn
import ch.rts.shared.ui.BaseAutoPlayableFragment
import ch.rts.shared.utils.Utils
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController

import com.airbnb.lottie.LottieAnimationView

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fragment with automatic playback, using the app's shared player controller.
 *
 * @see BaseAutoPlayableFragment
 */
abstract class AutoPlayableFragment(
  @LayoutRes contentLayoutId: Int
): BaseAutoPlayableFragment(contentLayoutId), SRGLetterboxController.Listener {
  /**
   * AppViewModel shared with the host activity.
   */
  val appViewModel: AppViewModel by sharedViewModel()

  /**
   * Picture-In-Picture manager to get access to Fragment current state.
   */
  protected val picInPicManager: PicInPicManager by lazy {
    // Lazy so the activity is looked up only when first used; before attachment requireActivity
    // throws.
    requireMainActivity().picInPicManager
  }

  /**
   * The app's SRGLetterboxController, obtained lazily from the AppViewModel.
   */
  override val letterboxController: SRGLetterboxController by lazy {
    // Lazy so the shared view model is touched only once the fragment is attached to its activity.
    appViewModel.playerController
  }

  /**
   * Delay before hiding, defaults to 0.
   */
  override var hideRunnableDelay: Long = 0

  /**
   * Every condition must hold: picture-in-picture, the audio mini-player, a screen reader, a cast
   * session or the consent banner each block autoplay.
   */
  override fun isAutoPlayEnabled(): Boolean {
    return appViewModel.autoPlayEnabled() && // user settings has auto-play enabled
      !picInPicManager.isPicInPicActive() && // not in PIP mode
      !requireMainActivity().isMiniPlayerAudioVisible() && // mini-player not open
      context?.let {
        // A detached fragment has no context and never autoplays.
        !it.isScreenReaderOn() && // no TTS reading
          !Utils.isCastSessionInProgress() && // no cast session in progress
          !ConsentManager.getInstance().isCmpBannerDisplayed() // no CMP consent banner displayed
      } ?: false
  }

  /**
   * Treated as muted until the player state is known, so autoplay starts silently.
   */
  override fun isMuted(): Boolean =
    appViewModel.playerMuted.value ?: true

  /**
   * Obtain the refresh and empty-state views from the given view.
   */
  override fun initRefreshableViews(view: View) {
    // The layout must contain these ids; a missing one makes findViewById return null.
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
