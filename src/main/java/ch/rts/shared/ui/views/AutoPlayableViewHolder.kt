package ch.rts.shared.ui.views

import android.view.View
import android.widget.ImageView

/**
 * A list item that [ch.rts.shared.ui.BaseAutoPlayableFragment] can play inline: the media is
 * played in [playerView]; the other views are hidden or shown around the playback.
 */
interface AutoPlayableViewHolder {
    val mediaUrn: String?
    val playerView: CustomLetterboxView
    val autoPlayable: Boolean
    val imageView: ImageView
    val metadataViews: List<View>?
    val mediaIndicatorViews: List<View>?
        get() = null
    val soundToggleViews: List<View>?
        get() = null
    val mediaLoaderView: View?
        get() = null
    val isDeclaredLive: Boolean
        get() = false
}
