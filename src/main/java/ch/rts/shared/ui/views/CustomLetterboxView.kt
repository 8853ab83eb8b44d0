package ch.rts.shared.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.ObservableField
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController
import ch.srg.srgmediaplayer.fragment.SRGLetterboxView

/**
 * Letterbox view of the lists and articles. [observableUrn] holds the urn of the attached
 * controller, for the item layouts bound to it.
 */
class CustomLetterboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SRGLetterboxView(context, attrs, defStyleAttr) {

    val observableUrn = ObservableField<String>()

    override fun setLetterboxController(letterboxController: SRGLetterboxController?) {
        super.setLetterboxController(letterboxController)
        observableUrn.set(letterboxController?.urn)
    }

    fun setController(controller: SRGLetterboxController?) = setLetterboxController(controller)
}
