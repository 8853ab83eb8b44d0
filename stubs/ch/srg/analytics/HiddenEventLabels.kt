// Stand-in for the SRG analytics SDK's HiddenEventLabels: the labels of an event that is no page view.
package ch.srg.analytics

class HiddenEventLabels(val type: String? = null, val value: String? = null, val source: String? = null) {
    var extraValues: Array<out String?>? = null

    constructor(type: String?, value: String?, source: String?, extraValue1: String?, extraValue2: String?) :
        this(type, value, source) {
        extraValues = arrayOf(extraValue1, extraValue2)
    }

    override fun toString(): String =
        "type=$type value=$value source=$source extras=${extraValues?.joinToString(",")}"
}
