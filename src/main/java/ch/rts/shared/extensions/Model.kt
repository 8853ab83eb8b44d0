/*
 * Wraps domain ElementGroup and Element values in DisplayableElement through its factory methods,
 * so callers can convert with an extension call.
 */
package ch.rts.shared.extensions

import ch.rts.domain.model.Element
import ch.rts.domain.model.ElementGroup
import ch.rts.shared.model.DisplayableElement

/**
 * By default no action is shown, the tooltip type is 0 and there is no tooltip body.
 */
fun ElementGroup.toDisplayable(
    showAction: Boolean = false,
    toolTipType: Int = 0,
    toolTipBody: String? = null
): DisplayableElement {
    return DisplayableElement.fromGroup(this, showAction, toolTipType, toolTipBody)
}

fun Element.toDisplayable(): DisplayableElement {
    return DisplayableElement.fromElement(this)
}
