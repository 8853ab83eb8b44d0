/*
 * Abstract base for score layouts, where subclasses draw a SwisstxtEvent through
 * processSwisstxtEvent and updateSwisstxtEvent and may restyle through applyColors.
 * setSwisstxtEvent is the entry point. It decides from the event URL and the flags whether a tap
 * opens the event in a web view, then passes the ticker and no-status bits on to
 * processSwisstxtEvent. defaultColors feeds white and red resource colors into applyColors.
 */
package ch.rts.rtssport.views.score

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import ch.rts.domain.model.sport.SwisstxtEvent
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.R

/**
 * The three constructors mirror RelativeLayout's so subclasses can be inflated from XML.
 */
abstract class ScoreView : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    abstract fun processSwisstxtEvent(
        swisstxtEvent: SwisstxtEvent,
        withTicker: Boolean,
        hideStatus: Boolean
    )

    abstract fun updateSwisstxtEvent(
        swisstxtEvent: SwisstxtEvent,
        withTicker: Boolean,
        hideStatus: Boolean
    )

    /**
     * Does nothing by default, so subclasses without color support need no override.
     */
    open fun applyColors(frontColor: Int, contrastColor: Int, backColor: Int) {}

    fun defaultColors() {
        applyColors(
            ContextCompat.getColor(context, R.color.white),
            ContextCompat.getColor(context, R.color.rouge_rts_peps),
            ContextCompat.getColor(context, R.color.rouge_rts_peps)
        )
    }

    /**
     * Sets the swisstxt event and processes it
     *
     * @param swisstxtEvent The event
     * @param flags         The flags of this score view
     */
    fun setSwisstxtEvent(swisstxtEvent: SwisstxtEvent, flags: Int) {

        // Make sure this event can be opened
        if (TextUtils.isEmpty(swisstxtEvent.eventUrl)
            || (flags and ScoreCenter.FLAG_COMPACT) > 0
            || (flags and ScoreCenter.FLAG_PREVENT_CLICK) > 0
        ) {
            // Flags are bit masks: FLAG_STANDARD or FLAG_COMPACT is 129, and 129 and 128 gives
            // 128, which is above 0, so the view is not clickable.
            setOnClickListener(null)
            // Clearing the listener does not reset the clickable state that setting a listener
            // turned on, so it is turned off explicitly.
            isClickable = false
        } else {
            setOnClickListener { view ->
                // Open dedicated WebView
                val eventUrl = swisstxtEvent.eventUrl
                eventUrl?.let {
                    // findNavController throws if the view is not inside a navigation host.
                    view.findNavController()
                        .navigate(NavGraphDirections.toWebViewFragment(eventUrl))
                }
            }
        }

        // Process event
        processSwisstxtEvent(
            swisstxtEvent,
            (flags and ScoreCenter.FLAG_TICKER) > 0,
            (flags and ScoreCenter.FLAG_NO_STATUS) > 0
        )
    }
}
