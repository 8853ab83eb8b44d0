/*
 * Supplies the sport app's drawables to the shared AppResourcesHelper, replacing the base values
 * where shared views read them.
 */
package ch.rts.rtssport.utils

import ch.rts.rtssport.R
import ch.rts.shared.utils.AppResourcesHelper

/**
 * The app's pictos and image placeholder for the shared views.
 */
class SportResourcesHelper : AppResourcesHelper() {
    /**
     * Audio and podcast use the same wave picto at every size.
     */
    override val resAudioBigPicto: Int = R.drawable.ic_notif_wave
    override val resAudioSmallPicto: Int = R.drawable.ic_notif_wave
    override val resPodcastSmallPicto: Int = R.drawable.ic_notif_wave
    /**
     * Video uses one picto for both sizes.
     */
    override val resVideoBigPicto: Int = R.drawable.ic_picto_video
    override val resVideoSmallPicto: Int = R.drawable.ic_picto_video
    override fun getResImagePlaceholder(): Int = R.drawable.rts_sport_placeholder
}
