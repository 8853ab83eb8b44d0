/*
 * Maps content elements and media URNs to pictogram resource IDs, plus time-indicator styling, for
 * the AppResources contract. Subclasses override the protected resource properties to supply their
 * own drawables. Any property left alone falls back to 0, or to a transparent background and
 * caption text style.
 */
package ch.rts.shared.utils

import android.text.TextUtils
import ch.rts.domain.extensions.isAudio
import ch.rts.domain.model.Element
import ch.rts.shared.R
import ch.srg.dataProvider.integrationlayer.model.IlUrn

abstract class AppResourcesHelper : AppResources {
    protected open val resAudioBigPicto: Int = 0
    protected open val resAudioSmallPicto: Int = 0
    protected open val resPodcastSmallPicto: Int = 0
    protected open val resVideoBigPicto: Int = 0
    protected open val resVideoSmallPicto: Int = 0
    protected open val resTimeIndicatorBackground: Int = R.color.transparent
    protected open val resTimeIndicatorTextAppearanceStyle: Int = R.style.TextAppearance_SRG_Caption
    /**
     * A null element returns 0 rather than null. The branches are checked in order, so a podcast
     * wins over everything else, and any element whose media URN passes the IlUrn audio check gets
     * the audio picto before its type is looked at.
     */
    override fun getSmallPicto(element: Element?): Int? {
        if (element == null) {
            return 0
        }
        return when {
            element.isPodcast() -> resPodcastSmallPicto
            !TextUtils.isEmpty(element.mediaUrn) && IlUrn.isAudio(element.mediaUrn!!) -> resAudioSmallPicto
            // Only reached when the media URN is empty or failed the check above; an episode then
            // uses the URN extension's audio test to choose audio over video.
            element.type == Element.Type.episode -> if (element.mediaUrn.isAudio()) resAudioSmallPicto else resVideoSmallPicto
            element.type == Element.Type.audio -> resAudioSmallPicto
            else -> resVideoSmallPicto
        }
    }

    /**
     * A null URN returns 0, like a null element in getSmallPicto.
     */
    override fun getBigPicto(urn: String?): Int? {
        if (urn == null) {
            return 0
        }
        return if (urn.isAudio()) resAudioBigPicto else resVideoBigPicto
    }

    override fun getTimeIndicatorBackground(): Int {
        return resTimeIndicatorBackground
    }

    override fun getTimeIndicatorTextAppearanceStyle(): Int {
        return resTimeIndicatorTextAppearanceStyle
    }

    open fun getResImagePlaceholder(): Int = R.color.base_image_place_holder

}
