/*
 * Shows one video element of a story: a preview image sized from the element's media ratio, plus a
 * player view bound to a letterbox controller. Attaching to the window prepares a controller for
 * the element's media URN, and detaching releases it, so storyElement must be set before the view
 * is attached. Callers drive playback with play, pause and stop. Player events become started,
 * resumed, paused and finished callbacks on the progress listener, and hasStarted decides whether
 * a start counts as the first one or as a resume.
 */
package ch.rts.shared.ui.stories

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import ch.rts.shared.databinding.StoryItemVideoViewBinding
import ch.rts.shared.extensions.toEscenicImageUri
import ch.rts.shared.images.EscenicImageUri
import ch.rts.shared.ui.stories.model.StoryElement
import ch.rts.shared.utils.SharedUtils
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition
import ch.srg.mediaplayer.SRGMediaPlayerController
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies
import java.util.Objects

/**
 * Custom view class for story item video
 */
class StoryItemVideoView : FrameLayout, SRGLetterboxController.Listener {
    private lateinit var binding: StoryItemVideoViewBinding

    var onProgressListener: ProgressListener? = null
        set(value) {
            field = value
            // A listener set while the controller is already playing gets onStarted at once with
            // the current position, so it does not miss a start that has already happened.
            value
                ?.takeIf { letterboxController?.isPlaying == true }
                ?.onStarted(position)
        }

    /**
     * Is false until the first playing event after prepare. It is reset by prepare, stop and
     * release, and it chooses between onStarted and onResumed.
     */
    var hasStarted: Boolean = false

    private var letterboxController: SRGLetterboxController? = null

    var storyElement: StoryElement? = null
        set(value) {
            field = value

            val uri: EscenicImageUri? = value?.let {
                val dimensionRatio: String?
                val imageHeight = SharedUtils.getHeightInPixelsForRatio(it.mediaRatioValue, 220)
                val imageUri = it.imageUrl?.toEscenicImageUri(220, imageHeight)
                // 1.25 ratio media is shown centered in a square frame
                if (it.mediaRatioValue == 1.25) {
                    dimensionRatio = "h,1:1"
                    (binding.playerView.layoutParams as? FrameLayout.LayoutParams)?.run {
                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    }
                    (binding.imageView.layoutParams as? FrameLayout.LayoutParams)?.run {
                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    }
                    (binding.imageView.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                        this.dimensionRatio = dimensionRatio
                    }
                } else {
                    dimensionRatio = "h,16:9"
                    (binding.playerView.layoutParams as? FrameLayout.LayoutParams)?.run {
                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    }
                    (binding.imageView.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                        this.dimensionRatio = dimensionRatio
                    }
                }
                imageUri
            }
            // A null element yields a null URI, which clears the bound image.
            binding.escenicImageUri = uri

            // Applies the binding now, not on the next frame, so the image and layout changes take
            // effect together.
            binding.executePendingBindings()
        }

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            binding.lifecycleOwner = lifecycleOwner
        }

    /**
     * Bottom margin applied to the player and image when the story has additional elements
     */
    var shouldAddStoryMargin: Int = 0
        set(value) {
            field = value
            (binding.playerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                if (storyElement?.additionalElements?.isNotEmpty() == true) {
                    bottomMargin = value
                } else {
                    bottomMargin = 0
                }
                binding.imageView.layoutParams = this
                binding.playerView.layoutParams = this
            }
            binding.executePendingBindings()
        }

    var position = 0

    var muted: Boolean? = null
        set(value) {
            field = value
            // Null counts as unmuted on a live controller. In prepare, a null value leaves the
            // controller's mute state untouched.
            letterboxController?.setMute(value == true)
        }

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs : AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        binding = StoryItemVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Prepare
     *
     */
    fun prepare() {
        storyElement?.mediaUrn?.let { urn ->
            val identifier = Objects.hash(position, urn)
            letterboxController = SRGLetterboxDependencies.getInstance().srgLetterboxControllerRepository
                .getOrCreateController(identifier)
            letterboxController?.mediaPlayerViewType = SRGMediaPlayerController.ViewType.TYPE_TEXTUREVIEW
            muted?.let { letterboxController?.setMute(it) }
            hasStarted = false
            // The listener is registered before prepare so that the loading and playing events
            // from preparation are received.
            letterboxController?.registerListener(this)
            letterboxController?.setQualityOverride(3000000L)
            binding.playerView.letterboxController = letterboxController
            letterboxController?.prepare(urn, 0)
        }
    }

    fun play() {
        // Does nothing until prepare has created a controller.
        if (storyElement != null && storyElement?.mediaUrn != null) {
            letterboxController?.play()
        }
    }

    fun stop() {
        // Clearing the flag makes the next playback report onStarted rather than onResumed.
        // Pausing also reports onPaused, and then playback rewinds to the start.
        hasStarted = false
        pause()
        letterboxController?.seekTo(0)
    }

    fun pause() {
        letterboxController?.pause()
        onProgressListener?.onPaused(position)
    }

    fun release() {
        hasStarted = false
        onProgressListener = null
        // The listener is unregistered before release so no events reach this view afterwards.
        // Nulling the field turns later play, pause and stop calls into no-ops.
        letterboxController?.unregisterListener(this)
        binding.playerView.letterboxController = null
        letterboxController?.release()
        letterboxController = null
    }

    fun isPlaying(): Boolean {
        return letterboxController?.isPlaying == true
    }

    override fun onAttachedToWindow() {
        // Prepares before the superclass attach runs, so the controller exists once the view is
        // attached.
        prepare()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    // MARK - Letterbox Events

    override fun onMediaPlayerEvent(
        letterboxController: SRGLetterboxController,
        mediaPlayerController: SRGMediaPlayerController?,
        event: SRGMediaPlayerController.Event?,
        mediaUrn: String?,
        mediaComposition: MediaComposition?
    ) {
        // Here the controller parameter shadows the field, so the event's own controller is
        // checked. Several event types can report the same playback, so after a first onStarted a
        // listener may receive onResumed more than once.
        when (event?.type) {
            SRGMediaPlayerController.Event.Type.MEDIA_COMPLETED -> {
                onProgressListener?.onFinished(position)
            }
            SRGMediaPlayerController.Event.Type.PLAYING_STATE_CHANGE -> {
                // Only transitions into playing are reported here, and pauses arrive through
                // pause() or loading.
                if (letterboxController.isPlaying) {
                    // Resume
                    if (hasStarted) {
                        onProgressListener?.onResumed(position)
                        // Start
                    } else {
                        onProgressListener?.onStarted(position)
                    }
                    hasStarted = true
                }
            }
            SRGMediaPlayerController.Event.Type.LOADING_STATE_CHANGED -> {
                // While the player loads, a spinner is shown and the listener is told playback
                // paused. When loading ends during playback, a start or resume is reported.
                if (letterboxController.isLoading) {
                    onProgressListener?.onPaused(position)
                    binding.storyProgress.visibility = View.VISIBLE
                } else {
                    binding.storyProgress.visibility = View.GONE
                    if (letterboxController.isPlaying) {
                        // Resume
                        if (hasStarted) {
                            onProgressListener?.onResumed(position)
                            // Start
                        } else {
                            onProgressListener?.onStarted(position)
                            hasStarted = true
                        }
                    }
                }
            }
            // Reports without checking isPlaying.
            SRGMediaPlayerController.Event.Type.PLAYBACK_ACTUALLY_STARTED -> {
                if (hasStarted) {
                    onProgressListener?.onResumed(position)
                } else {
                    onProgressListener?.onStarted(position)
                    hasStarted = true
                }
            }
            else -> {}
        }
    }
}
