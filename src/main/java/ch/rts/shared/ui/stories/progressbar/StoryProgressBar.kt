/*
 * Draws a row of equal-width rounded bars along the bottom of the view, one per segment, plus an
 * optional small square after them for an end screen. initWithDurations builds the segments and
 * sets currentPosition, whose setter marks earlier segments FINISHED and later ones IDLE, then
 * caches each segment's rectangles and paints. start(position) runs a linear ValueAnimator from 0
 * to 100 over that segment's duration, and its listener writes the progress into the selected
 * segment and redraws. onDraw paints cached geometry for every segment except the current one,
 * which it rebuilds each frame from its live progress.
 */
package ch.rts.shared.ui.stories.progressbar

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import ch.rts.shared.R
import ch.rts.shared.extensions.dpToPixels

class StoryProgressBar : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var animator: ValueAnimator? = null
    private val KEY_PROGRESS_VALUE = "progress"
    private val KEY_INDEX_VALUE = "index"
    private var margin = dpToPixels(4, context)
    private var radius : Int = dpToPixels(2,context)
    private var endSegmentRadius : Float = dpToPixels(1, context).toFloat()
    private var endSegmentSize : Int = dpToPixels(6,context)
    private var segmentHeight = dpToPixels(2,context)
    private  val segmentsBottomPadding: Float = dpToPixels(1, context).toFloat()
    private val DEFAULT_HAS_END_SCREEN = false

    private var segmentBackgroundColor: Int = resources.getColor(R.color.progress_secondary, context?.theme)
    private var segmentSelectedBackgroundColor: Int = resources.getColor(R.color.progress_primary, context?.theme)

    private var hasEndScreen = DEFAULT_HAS_END_SCREEN

    /**
     * Segments and drawingComponents share indexes; entry i holds segment i's rectangles and the
     * paint for each.
     */
    private var segments : MutableList<Segment> = mutableListOf()
    private var drawingComponents: MutableList<Pair<List<RectF>,List<Paint>>> = mutableListOf()


    private val segmentCount: Int get() = segments.size
    private val selected: Segment? get() = segments.getOrNull(currentPosition)
    private val segmentWidth : Float
        get() {
            // Example: with measuredWidth 1000, margin 10 px and 3 segments, no end screen gives
            // (1000 - 20) / 3 ≈ 326.7; an end screen of 15 px adds one more margin and gives (1000
            // - 10 - 15 - 20) / 3 ≈ 318.3.
            return if (hasEndScreen) {
                ((measuredWidth - margin -  endSegmentSize - margin * (segmentCount - 1)).toFloat() / segmentCount)
            } else {
                ((measuredWidth - margin * (segmentCount - 1)).toFloat() / segmentCount)
            }
        }

    private val isFinished: Boolean
        get() = segments.last().state == Segment.AnimationState.FINISHED


    init {
        // Same 6 dp as endSegmentSize, so the end square fits in the view's height.
        setMinimumHeight(dpToPixels(6, context))
    }

    private val animatorListener = ValueAnimator.AnimatorUpdateListener {
        val progress = it.getAnimatedValue(KEY_PROGRESS_VALUE) as? Float ?: 0f
        val position = it.getAnimatedValue(KEY_INDEX_VALUE) as? Int ?: currentPosition
        // The index value is fixed at the position the animator was started for, so an update
        // carrying another index leaves the current segment untouched.
        if (position == currentPosition) {
            selected?.progress = progress
            selected?.state = Segment.AnimationState.ANIMATING
            invalidate()
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawingComponents.forEachIndexed { index, (rectangles: List<RectF>, backgrounds:List<Paint> ) ->
            if(currentPosition == index ){
                getDrawingComponents(segments[index], index).let { (rectangles, backgrounds) ->
                    rectangles.forEachIndexed() { rectIndex, rectF ->
                        canvas.drawRoundRect(
                            rectF, radius.toFloat(),radius.toFloat(),backgrounds[rectIndex]
                        )
                    }
                }
            } else {
                rectangles.forEachIndexed() { rectIndex, rectF ->
                    canvas.drawRoundRect(
                        rectF, radius.toFloat(),radius.toFloat(),backgrounds[rectIndex]
                    )
                }
            }
        }
        if (hasEndScreen) {
            // Placed after every segment and its following margin; it switches to the selected
            // colour once the last segment is FINISHED.
            val start = (segmentCount) * segmentWidth +  (segmentCount) * margin
            val end = start + endSegmentSize
            val top = (measuredHeight - endSegmentSize).toFloat()
            val bottom = measuredHeight.toFloat()
            canvas.drawRoundRect(
                start,
                top,
                end,
                bottom,
                endSegmentRadius,
                endSegmentRadius,
                if (isFinished) selectedBgPaint else bgPaint
            )
        }
    }

    fun start(position: Int) {
        if (position < 0 || position >= segmentCount) {
            return
        }
        clearAnimator()
        // A new position goes through the currentPosition setter, which resets every state;
        // restarting the same position only clears its progress, so the bar starts empty again.
        if (position != currentPosition) {
            currentPosition = position
        } else {
            selected?.progress = 0f
            invalidate()
        }
        val duration = selected?.duration ?: 5000L

        val holder =
            PropertyValuesHolder.ofFloat(KEY_PROGRESS_VALUE, 0f, 100f)
        // Both ends equal currentPosition, so each frame reports which segment this animator
        // belongs to.
        val hIndex =
            PropertyValuesHolder.ofInt(KEY_INDEX_VALUE, currentPosition, currentPosition)
        animator = ValueAnimator().apply {
            setValues(holder, hIndex)
        }
        animator?.apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener(animatorListener)
            start()
        }
    }

    /**
     * After this, pause and resume do nothing until start creates a new animator.
     */
    private fun clearAnimator() {
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null
    }

    fun resume() {
        animator?.resume()
    }

    fun pause() {
        animator?.pause()
    }

    fun reset() {
        // currentPosition is kept, so the current segment is redrawn live from its now IDLE, empty
        // state.
        segments.forEach { it.state = Segment.AnimationState.IDLE }
        drawingComponents.clear()
        segments.forEachIndexed { index, segment -> drawingComponents.add(getDrawingComponents(segment, index)) }
        clearAnimator()
        invalidate()
    }

    fun initWithDurations(durations: LongArray, hasEndScreen:Boolean, currentPosition: Int) {
        segments.clear()
        drawingComponents.clear()
        this.hasEndScreen = hasEndScreen
        segments.addAll(
            durations.map { Segment(it) }
        )
        // Assigned last because its setter computes states and cached geometry from the segments
        // just added; an out-of-range value leaves selected null through getOrNull.
        this.currentPosition = currentPosition
    }

    fun destroy() {
        clearAnimator()
        segments.clear()
        drawingComponents.clear()
        hasEndScreen = DEFAULT_HAS_END_SCREEN
    }


    /**
     * Declared after the colour fields so those are already set when these paints are built.
     */
    private val bgPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = segmentBackgroundColor

    }

    private val selectedBgPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = segmentSelectedBackgroundColor
    }

    private fun getDrawingComponents(segment: Segment, segmentIndex: Int ): Pair<List<RectF>,List<Paint>> {
        var rectangles = mutableListOf<RectF>()
        var paints = mutableListOf<Paint>()
        val segmentWidth = segmentWidth
        val start = segmentIndex * segmentWidth + segmentIndex * margin
        // The bar sits segmentsBottomPadding above the bottom edge and is segmentHeight tall.
        val top = measuredHeight - segmentHeight - segmentsBottomPadding
        val end = start + segmentWidth
        val bottom = measuredHeight - segmentsBottomPadding

        if (segment.state == Segment.AnimationState.FINISHED) {
            rectangles.add(
                RectF(start, top, end, bottom)
            )
            paints.add(selectedBgPaint)
        } else {
            rectangles.add(
                RectF(start, top, end, bottom)
            )
            paints.add(bgPaint)
        }

        if (segment.state == Segment.AnimationState.ANIMATING) {
            // Example: progress 50 on a 300 px segment starting at 320 ends the fill at 470.
            val currentSegmentEnd = (segment.progress / 100) * segmentWidth + start
            rectangles.add(
                RectF(start, top, currentSegmentEnd, bottom)
            )
            paints.add(selectedBgPaint)
        }
        return Pair(rectangles, paints)
    }

    var currentPosition : Int = 0
        set(value) {
            field = value
            drawingComponents.clear()
            // Geometry is read from measuredWidth and measuredHeight at this moment, so values
            // cached before layout keep the sizes measured then.
            segments.forEachIndexed() { index, segment ->
                segment.state =
                    if (index < value) Segment.AnimationState.FINISHED else Segment.AnimationState.IDLE
                val drawingComponents = getDrawingComponents(segment, index)
                this@StoryProgressBar.drawingComponents.add(drawingComponents)
            }
            invalidate()
        }



    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animation and drops all segments; currentPosition keeps its value.
        destroy()
    }

}
