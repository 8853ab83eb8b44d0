package ch.rts.shared.utils

import ch.rts.domain.model.Element

/**
 * Pictos and styles that each app gives the shared screens and item layouts.
 */
interface AppResources {
    fun getSmallPicto(element: Element?): Int?

    fun getBigPicto(urn: String?): Int?

    fun getTimeIndicatorBackground(): Int

    fun getTimeIndicatorTextAppearanceStyle(): Int
}
