/*
 * Reaches the shared player controller repository to fetch either the main controller or one keyed
 * by a tag, and turns possibly scheme-less element URLs into usable ones.
 */
package ch.rts.shared.extensions

import ch.srg.srgmediaplayer.fragment.SRGLetterboxController
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies

fun findMainController(): SRGLetterboxController {
    return SRGLetterboxDependencies.getInstance().srgLetterboxControllerRepository.mainController
}

/**
 * The tag is reduced to its hashCode, so two tags with the same hash get the same controller; the
 * first call for a key creates it.
 */
fun getControllerByTag(playerTag: String): SRGLetterboxController {
    return SRGLetterboxDependencies.getInstance()
        .srgLetterboxControllerRepository.getOrCreateController(playerTag.hashCode())
}

fun getElementUrl(url: String?): String {
    return url?.let {
        return if (it.startsWith("http:") || it.startsWith("https:")) it else "https:$it"
    } ?: ""
}
