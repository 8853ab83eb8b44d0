/*
 * Shows a media seek bar built from a SeekBar, a duration label, a floating time hint and an
 * optional preview thumbnail. Setting timeLine, position or slimMode runs update(), which converts
 * milliseconds into whole-second progress units, sizes the bar, and refreshes the hint, the
 * duration and the buffered range. Touch, key and accessibility input all pass through
 * setUserSeeking, which flips isUserSeeking and tells onSeekChangedListener about the start, the
 * end (with the chosen position) or a cancel. Key and accessibility seeks have no release event,
 * so a delayed callback on keyHandler ends them keyDelay ms later unless another key press clears
 * it first.
 */
package ch.srg.srgmediaplayer.fragment.views

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.util.Rational
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import ch.srg.mediaplayer.segment.model.MediaPlayerTimeLine
import ch.srg.srgmediaplayer.fragment.R
import ch.srg.srgmediaplayer.fragment.utils.DateFormatter
import ch.srg.srgmediaplayer.fragment.utils.TextViewUtils

import java.util.Locale

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The view is its own SeekBar listener and registers itself on progressBar in init; the inflated
 * layout must provide every id looked up below.
 */
class LetterboxSeekBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    /**
     * Only a value that differs by != triggers update(), so reassigning an equal timeline does not
     * refresh the view.
     */
    var timeLine: MediaPlayerTimeLine = MediaPlayerTimeLine()
        set(timeLine) {
            if (timeLine != field) {
                field = timeLine
                update()
            }
        }

    /**
     * Position in milliseconds. update() truncates it to whole seconds before it reaches the bar.
     */
    var position: Long = TIME_UNSET
        set(position) {
            if (position != field) {
                field = position
                update()
            }
        }

    /**
     * True when in slim mode, i.e. without the time hint.
     */
    var slimMode = false
        set(value) {
            if (value != field) {
                field = value

                update()
            }
        }

    /**
     * How much time in milliseconds the user key inputs are taken into account before
     * to end the user seeking state.
     * By default KEY_DELAY is used.
     * 0 to disable.
     */
    var keyDelay = KEY_DELAY

    /**
     * Buffering percent of the media between 0 and 100.
     * Has effect only when the time line is not a live stream.
     */
    var bufferingPercent = 0
        set(value) {
            if (value != field) {
                // The comparison runs before the clamp, so 150 becomes 100 and -5 becomes 0.
                field = Math.max(Math.min(100, value), 0)

                updateBuffering()
            }
        }
    var onSeekChangedListener: OnSeekChangedListener? = null
    /**
     * Resizing happens at assignment time; assigning null keeps the thumbnail size from the
     * previous provider.
     */
    var previewProvider: PreviewProvider? = null
        set(value) {
            field = value
            value?.let {
                updateThumbnailAspectRatio(it.getThumbnailAspectRatio())
            }
        }

    /**
     * If the user is currently changing the position in the media.
     */
    var isUserSeeking: Boolean = false
        /**
         * Changed only by startSeeking and stopSeeking, both reached through setUserSeeking.
         */
        private set

    /**
     * updateHints treats a negative index as no thumbnail and a null bitmap as nothing to show.
     */
    interface PreviewProvider {
        fun getThumbnailCount(): Int
        fun getThumbnailAspectRatio(): Rational
        fun getThumbnailIndex(positionMs: Long): Int
        fun getPreview(thumbnailIndex: Int) : Bitmap?
    }

    /**
     * Lazy lookups resolve on first access, which must come after the inflate call in init.
     */
    private val durationView by lazy { findViewById<TextView>(R.id.duration_view) }
    private val progressBar by lazy { findViewById<SeekBar>(R.id.progress_bar) }
    private val hintTimeView by lazy { findViewById<TextView>(R.id.progress_hint) }
    private val hintContainer by lazy { findViewById<View>(R.id.progress_hint_container) }
    private val thumbnailImage by lazy { findViewById<ImageView>(R.id.thumbnail) }

    private val timeFormatter = DateFormatter(context, 9)

    private val accessibilityTimeFormatter: DateFormatter by lazy {
        AccessibilityTimeFormatter(context, timeLine)
    }

    private val accessibilityDurationFormatter: DateFormatter by lazy {
        AccessibilityDurationFormatter(context, timeLine)
    }

    /**
     * Property initializers and this block run in declaration order, so anything init touches has
     * to be declared above it.
     */
    init {
        inflate(context, R.layout.player_seekbar_view, this)

        progressBar.accessibilityDelegate = SeekbarAccessibilityDelegate()
        progressBar.setOnSeekBarChangeListener(this)
        progressBar.setOnKeyListener { view: View, keyCode: Int, event: KeyEvent ->
            handleKeyEvent(keyCode, event)
        }
        // Losing focus mid-seek reports a cancel rather than an end, so the listener does not
        // commit a position.
        progressBar.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && isUserSeeking) {
                setUserSeeking(isSeeking = false, isCanceled = true)
            }
        }

        // Pushes the initial property values to the freshly inflated children.
        update()
    }

    private var currentThumbnailIndex = -1

    private var userKeyListener : OnKeyListener? = null

    /**
     * The listener is not installed on this view. It is stored and consulted first for keys that
     * reach progressBar, and it receives progressBar as the view.
     */
    override fun setOnKeyListener(l: OnKeyListener?) {
        this.userKeyListener = l
    }

    /**
     * ACTION_DOWN of any seek key starts seeking, and ACTION_UP schedules the end. Only rewind and
     * fast-forward are stepped and consumed here; the other seek keys return false, so the
     * SeekBar's own key handling moves the thumb.
     */
    private fun handleKeyEvent(keyCode: Int, event: KeyEvent) : Boolean {

        // A user listener that consumes the event makes this return true. The SeekBar's own key
        // handling then does not run, and this view's seeking state is left untouched.
        if (userKeyListener?.onKey(progressBar, keyCode, event) == true) {
            return true
        }

        val isPlayerShortcut = isKeyCodeForSeekIncrement(keyCode)

        if (isPlayerShortcut && event.action == KeyEvent.ACTION_DOWN) {
            // Dequeue pending callbacks
            keyHandler.removeCallbacksAndMessages(null)

            setUserSeeking(true)
        }

        var consumedAction = false

        if (isPlayerShortcut && event.action == KeyEvent.ACTION_UP) {
            when (keyCode) {
                KeyEvent.KEYCODE_MEDIA_REWIND -> {
                    progressBar.incrementProgressBy(-progressBar.keyProgressIncrement)
                    consumedAction = true
                }
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                    progressBar.incrementProgressBy(progressBar.keyProgressIncrement)
                    consumedAction = true
                }
            }
            scheduleKeySeekEnd()
        }

        return consumedAction
    }

    /**
     * Idempotent: once seeking has started, further true calls (one per user progress change) do
     * nothing, so onUserSeekStart fires once per session.
     */
    fun setUserSeeking(isSeeking: Boolean, isCanceled: Boolean = false) {
        if (isUserSeeking != isSeeking) {
            if (isSeeking) {
                startSeeking()
            } else {
                stopSeeking(isCanceled)
            }
        }
    }

    private fun scheduleKeySeekEnd() {
        // With the default 500, a key released at t ends the seek at t+500 unless a new key press
        // arrives first. When keyDelay is 0 or less, a key or accessibility seek only ends on
        // focus loss or a touch release.
        if (keyDelay > 0) {
            // Simulate stop seeking after keyDelay ms
            keyHandler.postDelayed({
                setUserSeeking(false)
            }, keyDelay)
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the delayed end
     * runs on that thread.
     */
    private val keyHandler = Handler()

    private fun startSeeking() {
        isUserSeeking = true
        onSeekChangedListener?.onUserSeekStart()
        // The assertive live region makes accessibility services announce hint changes while
        // seeking; stopSeeking turns it off again.
        hintTimeView.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE
    }

    private fun stopSeeking(isCanceled: Boolean) {
        hintTimeView.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_NONE
        isUserSeeking = false
        if (isCanceled) {
            onSeekChangedListener?.onUserCancelSeeking()
        } else {
            // The reported position comes from whole-second progress, so progress 83 reports 83000
            // ms.
            onSeekChangedListener?.onUserSeekEnd(getPositionFromProgress(progressBar.progress))
        }
    }

    protected override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The hint's x depends on child widths that are only known after layout, so it is placed
        // here.
        adjustHintViewPositionAndVisibility(hintContainer)
    }

    private fun update() {
        val durationMs: Long = timeLine.durationMs
        if (durationMs != TIME_UNSET) {
            progressBar.visibility = View.VISIBLE

            // The hint follows the bar's visibility unless slim mode hides it.
            hintContainer.visibility = if (slimMode) View.GONE else progressBar.visibility

            // Position
            // Each progress unit is a second.
            val durationMaxProgress = getProgressFromPosition(durationMs)
            if (progressBar.max != durationMaxProgress) {
                // Clearing the increment before changing max and assigning it afterwards means the
                // final step always comes from getOptimalProgressBarIncrement, whatever setMax
                // derives on its own.
                progressBar.keyProgressIncrement = 0
                progressBar.max = durationMaxProgress
                progressBar.keyProgressIncrement = getOptimalProgressBarIncrement(progressBar.max)
            }

            val positionProgress = getProgressFromPosition(position)
            progressBar.progress = positionProgress

            if (hintContainer.visibility == View.VISIBLE) {
                updateHints(positionProgress)
            }

            updateDuration()
            updateBuffering()
        } else {
            clearView()
        }
    }

    /**
     * Get a fitting number of progress to move when pressing a seek key.
     * @param mediaLength the total duration of the media in seconds
     * @return A number of seconds
     */
    private fun getOptimalProgressBarIncrement(mediaLength: Int): Int {
        // Worked cases: 60 s gives max(5, 3) = 5; 300 s gives 15; 1200 s gives 30; 5400 s gives
        // 81. Exactly 600 falls into the 30-second branch.
        return if (mediaLength < 600) {
            // For short media, take 5% if it's more than a 5 seconds.
            max(5f, 0.05f * mediaLength).roundToInt()
        } else if (mediaLength < 3600) {
            // For a medium-out media (10min to 1h) take 30 seconds step
            30
        } else {
            // For a long media (more than an hour) take 1.5% of the length
            (0.015f * mediaLength).roundToInt()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // A user change starts seeking through setUserSeeking. A programmatic change, such as the
        // one made in update(), leaves the seeking state untouched.
        if (fromUser) setUserSeeking(true)
        // Programmatic changes neither move the hint nor notify the listener.
        if (fromUser) {
            updateHints(progress)
            onSeekChangedListener?.onUserIsSeeking(getPositionFromProgress(progress))
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        setUserSeeking(true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        setUserSeeking(false)
    }

    private fun clearView() {
        durationView.visibility = View.GONE

        hintContainer.visibility = View.GONE

        progressBar.visibility = View.GONE
        progressBar.progress = 0
        // Placeholder range while the bar is hidden and no duration is known.
        progressBar.max = 1000
        progressBar.secondaryProgress = 0
    }

    private fun updateDuration() {
        // A dynamic window (live or DVR) has no fixed end to show.
        durationView.visibility = if (isOnDemand) View.VISIBLE else View.GONE

        if (isOnDemand) {
            TextViewUtils.setTextIfNotEqual(durationView, stringForTimeInMs(timeLine.durationMs))
            TextViewUtils.setContentDescriptionIfNotEqual(durationView,
                accessibilityDurationFormatter.format(timeLine.durationMs))
        }
    }

    private fun updateHints(progress: Int) {
        if (slimMode) {
            return
        }

        val position = getPositionFromProgress(progress)

        @ColorRes var backgroundColor = R.color.srg_grey_23
        val hintText: String
        val hintContentDescription: String
        @DrawableRes var leadingIcon = 0

        // While seeking, or away from the live edge, the hint shows wall-clock time with a clock
        // icon. At the live edge it shows the live label on a red background, and dragging always
        // switches to the time.
        if (isLiveDvr || isLiveOnly) {
            if (isUserSeeking || !timeLine.isAtLivePosition(position)) {
                val time = timeLine.getTime(position)
                hintText = timeFormatter.format(time)
                hintContentDescription = accessibilityTimeFormatter.format(time)
                leadingIcon = R.drawable.ic_horloge
            } else {
                hintText = context.getString(R.string.LIVE_PLAYER_INDICATOR)
                hintContentDescription = context.getString(R.string.ACCESSIBILITY_LIVE_PLAYER_INDICATOR)
                backgroundColor = R.color.srg_red_light
            }
        } else {
            hintText = stringForTimeInMs(position)
            hintContentDescription = accessibilityDurationFormatter.format(position)
        }

        TextViewUtils.setTextIfNotEqual(hintTimeView, hintText)
        TextViewUtils.setContentDescriptionIfNotEqual(hintTimeView, hintContentDescription)
        // An icon value of 0 removes any leading icon.
        hintTimeView.setCompoundDrawablesWithIntrinsicBounds(leadingIcon, 0, 0, 0)
        // SRC_ATOP keeps the background's shape and replaces its colour.
        hintContainer.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, backgroundColor), BlendModeCompat.SRC_ATOP)

        // Hidden whenever the user is not seeking or no provider is set; the block below may hide
        // it again.
        thumbnailImage.visibility = if (isUserSeeking && previewProvider != null) View.VISIBLE else View.GONE

        if (isUserSeeking && previewProvider != null && hintContainer.visibility == View.VISIBLE) {
            previewProvider?.let {
                val thumbnailIndex = it.getThumbnailIndex(position)
                // currentThumbnailIndex skips reloading the index already shown; it is not updated
                // on a null bitmap, so that index is requested again next time. On a repeat index
                // the ImageView keeps the bitmap set earlier.
                if (thumbnailIndex >= 0 && thumbnailIndex != currentThumbnailIndex) {
                    val preview = it.getPreview(thumbnailIndex)
                    if (preview != null) {
                        currentThumbnailIndex = thumbnailIndex
                    }
                    thumbnailImage.visibility = if (preview != null) { View.VISIBLE} else {View.GONE}
                    thumbnailImage.setImageBitmap(preview)
                }
            }
        }
    }

    private fun updateThumbnailAspectRatio(rational: Rational) {
        val layoutParams: ConstraintLayout.LayoutParams = thumbnailImage.layoutParams as ConstraintLayout.LayoutParams
        // Landscape ratios fix the width: 16:9 gives a height of the width divided by about 1.78.
        // Portrait or square ratios fix the height.
        if (rational.toFloat() > 1) {
            val fixedWidth = resources.getDimension(R.dimen.thumbnail_fixed_width)
            layoutParams.width = fixedWidth.toInt()
            layoutParams.height = (fixedWidth / rational.toFloat()).toInt()
        } else {
            val fixedHeight = resources.getDimension(R.dimen.thumbnail_fixed_height)
            layoutParams.width = (fixedHeight * rational.toFloat()).toInt()
            layoutParams.height = fixedHeight.toInt()
        }
    }

    private fun adjustHintViewPositionAndVisibility(hourHintView: View) {

        val hourHintX = getHourHintBaseX()
        val halfHourHintViewWidth = hourHintView.width / 2.0f
        val playerLayoutWidth = width
        // Before the first layout both widths are 0, so positioning is skipped.
        if (halfHourHintViewWidth == 0f || playerLayoutWidth == 0) {
            return
        }
        // Centres the hint over the thumb and clamps it inside the view: in a 1000 px view with a
        // 200 px hint, base 950 gives min(800, 850) = 800, and base 50 gives max(0, -50) = 0.
        val offsetX = max(0.0f, hourHintX - halfHourHintViewWidth)
        hourHintView.x = min((playerLayoutWidth - hourHintView.width).toFloat(), offsetX)
    }

    private fun getHourHintBaseX() : Float {
        val progressBarXOffset = progressBar.paddingLeft
        val progressBarEffectivePixels = progressBar.width - progressBar.paddingLeft - progressBar.paddingRight
        // With 20 px padding on each side of a 1040 px bar, progress 1350 of 5400 maps to 20 +
        // 1350 × 1000 / 5400 = 270.
        return progressBarXOffset + progressBar.progress * progressBarEffectivePixels.toFloat() / progressBar.max
    }

    private fun getProgressFromPosition(position: Long): Int {
        // Truncates to whole seconds: 83999 ms gives 83.
        return position.toInt() / 1000
    }

    /**
     * Also decides which key events handleKeyEvent treats as seeking.
     */
    fun isKeyCodeForSeekIncrement(keyCode: Int): Boolean {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_MINUS
                || keyCode == KeyEvent.KEYCODE_EQUALS
                || keyCode == KeyEvent.KEYCODE_PLUS
                || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
    }

    companion object {
        private const val TAG = "LetterboxSeekbarView"

        // Marker for an unknown time or position
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * 3723000 ms gives "1:02:03" and 83000 gives "01:23"; any negative value, TIME_UNSET
         * included, gives "--:--". Locale.US keeps the digits ASCII.
         */
        private fun stringForTimeInMs(timeMs: Long): String {
            if (timeMs < 0) {
                return "--:--"
            }

            var totalSeconds = timeMs.toInt() / 1000
            val seconds = totalSeconds % 60
            totalSeconds /= 60
            val minutes = totalSeconds % 60
            val hours = totalSeconds / 60
            return if (hours > 0) {
                String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.US, "%02d:%02d", minutes, seconds)
            }
        }

        private const val KEY_DELAY = 500L
    }

    /**
     * These three flags cover every timeline and exclude one another: dynamic and not seekable is
     * live only, dynamic and seekable is DVR, and non-dynamic is on demand.
     */
    private val isLiveOnly: Boolean
        get() = timeLine.isDynamicWindow && !timeLine.isSeekable

    private val isLiveDvr: Boolean
        get() = timeLine.isDynamicWindow && timeLine.isSeekable

    private val isOnDemand: Boolean
        get() = !timeLine.isDynamicWindow

    private fun updateBuffering() {
        if (bufferingPercent > 0 && !timeLine.isDynamicWindow) {
            // Progress units are seconds
            progressBar.secondaryProgress = (timeLine.durationMs * bufferingPercent / 100.0 / 1000).toInt()
        } else {
            progressBar.secondaryProgress = 0
        }
    }

    private fun getPositionFromProgress(progress: Int): Long {
        // Reverse of getProgressFromPosition: 83 gives 83000. The multiplication happens in Int
        // before widening to Long.
        return (progress * 1000).toLong()
    }

    inner class SeekbarAccessibilityDelegate : View.AccessibilityDelegate() {

        override fun onInitializeAccessibilityEvent(host: View?, event: AccessibilityEvent?) {
            super.onInitializeAccessibilityEvent(host, event)

            val eventType = event?.eventType
            // Reassigns durationView's text to itself for every initialized event except a null
            // type or TYPE_VIEW_SELECTED.
            if (eventType == null || eventType != AccessibilityEvent.TYPE_VIEW_SELECTED) {
                durationView.text = durationView.text
            }
        }

        override fun sendAccessibilityEvent(host: View?, eventType: Int) {
            super.sendAccessibilityEvent(host, eventType)
        }

        override fun sendAccessibilityEventUnchecked(host: View?, event: AccessibilityEvent) {
            // Drops content-changed and selected events from the bar; all other event types pass
            // through.
            if (event.eventType != AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                && event.eventType != AccessibilityEvent.TYPE_VIEW_SELECTED) {
                super.sendAccessibilityEventUnchecked(host, event)
            }
        }

        override fun performAccessibilityAction(host: View?, action: Int, args: Bundle?): Boolean {
            // Seeking begins before super applies the scroll step, and the end is scheduled the
            // same way as for key input.
            if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD || action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                // scrolling is interpreted like scrubbing
                setUserSeeking(true)
                scheduleKeySeekEnd()
            }
            return super.performAccessibilityAction(host, action, args)
        }
    }

    /**
     * Callbacks arrive in the order: start once, progress once per user change (in ms), then
     * either end with the final position or cancel on focus loss. onUserCancelSeeking has an empty
     * default, so implementers may skip it.
     */
    interface OnSeekChangedListener {
        fun onUserSeekStart()
        fun onUserIsSeeking(time: Long)
        fun onUserSeekEnd(time: Long)
        fun onUserCancelSeeking() {}
    }

}
