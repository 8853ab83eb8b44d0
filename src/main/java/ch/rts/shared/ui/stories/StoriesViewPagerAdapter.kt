/*
 * Feeds a pager of story pages, picking a layout per StoryElement type (end page, image, otherwise
 * video). The layout id doubles as the view type, so onCreateViewHolder picks the holder from it.
 * Video and image holders implement ItemViewHolder, so callers drive them through play, pause and
 * stop. The adapter hands them the shared ProgressListener each time they attach and resets image
 * holders when they detach. Image pages imitate playback with a main-thread timer of 5 seconds
 * that starts only after the image has loaded or failed, and a pause keeps the time left.
 */
package ch.rts.shared.ui.stories

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import ch.rts.shared.R
import ch.rts.shared.databinding.ItemStoryEndBinding
import ch.rts.shared.databinding.ItemStoryImageBinding
import ch.rts.shared.databinding.ItemStoryVideoBinding
import ch.rts.shared.extensions.toEscenicImageUri
import ch.rts.shared.images.EscenicImageGlideModule
import ch.rts.shared.images.EscenicImagesUtils
import ch.rts.shared.ui.recyclerview.BindableViewHolder
import ch.rts.shared.ui.stories.model.StoryElement
import ch.rts.shared.utils.SharedUtils

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.lang.ref.WeakReference

class StoriesViewPagerAdapter(
    val lifecycleOwner: WeakReference<LifecycleOwner>,
    val viewModel: BaseStoryViewModel,
    private val onProgressListener: ProgressListener,
    private val storyMarginBottom: Int = 0
) : RecyclerView.Adapter<BindableViewHolder<StoryElement>>() {

    /**
     * Replaced wholesale by submitList; getItem reads it with a range check.
     */
    private var list = mutableListOf<StoryElement>()

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        // A position outside the list has no item and falls back to the video layout.
        return when (getItem(position)?.type ?: StoryElement.Type.video) {
            StoryElement.Type.storyEnd -> R.layout.item_story_end
            StoryElement.Type.image -> R.layout.item_story_image
            else -> R.layout.item_story_video
        }
    }

    /**
     * Returns null instead of throwing for any index outside 0 until size, including -1.
     */
    fun getItem(position: Int): StoryElement? = if (position in 0 until list.size) list[position] else null

    fun submitList(list: List<StoryElement>) {
        this.list.clear()
        this.list.addAll(list)
        // No diffing is done, so every visible holder is rebound after each submit.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<StoryElement> {
        // viewType is a layout resource id, so it can be inflated directly.
        val itemView: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_story_end -> LastStoryViewHolder(itemView)
            R.layout.item_story_image -> ImageStoryViewHolder(itemView)
            else -> StoriesViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: BindableViewHolder<StoryElement>, position: Int) {
        getItem(position)?.run { holder.bind(this) }
    }

    /**
     * Runs on every attach, so a holder reused at another position gets the listener again.
     */
    override fun onViewAttachedToWindow(holder: BindableViewHolder<StoryElement>) {
        super.onViewAttachedToWindow(holder)
        (holder as? ItemViewHolder)?.setOnProgressListener(onProgressListener)
    }

    /**
     * Only image holders are reset here; video holders release their player only in recycle.
     */
    override fun onViewDetachedFromWindow(holder: BindableViewHolder<StoryElement>) {
        super.onViewDetachedFromWindow(holder)
        (holder as? ImageStoryViewHolder)?.recycle()
    }

    inner class StoriesViewHolder(itemView: View) : BindableViewHolder<StoryElement>(itemView), ItemViewHolder {

        private val binding = ItemStoryVideoBinding.bind(itemView)

        override val isPlaying: Boolean get() = binding.playerView.isPlaying()
        override fun play(fromStart: Boolean) = binding.playerView.play()
        override fun pause() = binding.playerView.pause()
        override fun stop() = binding.playerView.stop()
        override fun prepare() = binding.playerView.prepare()
        override fun setOnProgressListener(listener: ProgressListener) {
            binding.playerView.onProgressListener = listener
        }

        override fun bind(item: StoryElement) {
            binding.lifecycleOwner = lifecycleOwner.get()
            binding.playerView.lifecycleOwner = lifecycleOwner.get()
            binding.storyElement = item
            // The player is given the page index, -1 if the holder is not bound to a position.
            binding.playerView.position = adapterPosition
            binding.viewModel = viewModel
            binding.storyMarginBottom = storyMarginBottom
            // Applies the binding values now rather than on the next frame.
            binding.executePendingBindings()
        }

        override fun recycle() {
            super.recycle()
            binding.playerView.release()
        }
    }

    inner class ImageStoryViewHolder(itemView: View) : BindableViewHolder<StoryElement>(itemView), ItemViewHolder {

        private val binding = ItemStoryImageBinding.bind(itemView)
        private var imageLoadListener: RequestListener<Drawable>? = null
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Milliseconds left before onFinished: stop resets it to 5000 and pause subtracts the
         * elapsed time.
         */
        private var delay = 5_000L
        private var startTimestamp = System.currentTimeMillis()
        private var progressListener: ProgressListener? = null
        /**
         * Reads false while paused even if the stored field is still true.
         */
        override var isPlaying = false
            get() = field && !isPaused
            private set
        private var isPaused = false
        var isImageReady = false
        var isActive = false

        override fun bind(item: StoryElement) {
            // Height matching a 220 px width at the item's media ratio, used to request a sized
            // image URI.
            val height = SharedUtils.getHeightInPixelsForRatio(item.mediaRatioValue, 220)
            binding.escenicImageUri = item.imageUrl?.toEscenicImageUri(220, height)
            // Clears the previous page's state so a late load cannot start the old timer; stop
            // also clears isActive.
            isImageReady = false
            stop()
            imageLoadListener = null
            imageLoadListener = object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    // A failed load still ends loading, so the page can time out instead of
                    // hanging. Returning false lets Glide update the target as usual.
                    onImageDone()
                    return false
                }

                override fun onResourceReady(resource: Drawable?,
                                             model: Any?,
                                             target: Target<Drawable>?,
                                             dataSource: DataSource?,
                                             isFirstResource: Boolean): Boolean {
                    onImageDone()
                    return false
                }
            }

            // Show progress until image is loaded
            binding.progress.isVisible = true

            val context = binding.root.context
            item.imageUrl?.let { imageUrl ->
                val url = EscenicImagesUtils.getUrlWithHostIfMissing(context, imageUrl)
                EscenicImageGlideModule.getImageUrlRequest(context).load(url)
                        .listener(imageLoadListener)
                        .into(binding.storyImage)
            }
        }

        /**
         * Hides the progress once the image has loaded or failed to. Starts the timer here when
         * play() already ran before the image finished loading.
         */
        private fun onImageDone() {
            binding.progress.isVisible = false
            isImageReady = true
            // isActive means play() was called before the image was ready; the timer starts now
            // with the full delay.
            if (isActive && !isPaused) play(true)
        }

        override fun play(fromStart: Boolean) {
            // Restarting resets the delay to 5000 and clears isPaused, so the listener gets
            // onStarted rather than onResumed.
            if (fromStart) stop()
            isActive = true
            // Until the image is ready only the flags change; onImageDone starts the timer later.
            if (isImageReady) {
                progressListener?.run {
                    if (!isPaused) onStarted(adapterPosition)
                    else onResumed(adapterPosition)
                }
                startTimestamp = System.currentTimeMillis()
                // Example: paused 2000 ms into a 5000 ms page leaves delay at 3000, so after
                // resuming, onFinished fires 3000 ms later.
                handler.postDelayed({ progressListener?.onFinished(adapterPosition) }, delay)
            }
            isPlaying = true
            isPaused = false
        }

        override fun pause() {
            // The getter is false once paused, so a second pause does not subtract the elapsed
            // time twice.
            if (isPlaying && isImageReady) delay -= System.currentTimeMillis() - startTimestamp
            // Drops every pending callback on this holder's own handler, including the onFinished
            // timer.
            handler.removeCallbacksAndMessages(null)
            isPlaying = false
            isPaused = true
            progressListener?.onPaused(adapterPosition)
        }

        override fun stop() {
            // Restores the full duration, so the next play starts a fresh 5-second page.
            delay = 5_000L
            handler.removeCallbacksAndMessages(null)
            isActive = false
            isPlaying = false
            isPaused = false
        }

        override fun prepare() {
            /* nothing to do */
        }

        override fun setOnProgressListener(listener: ProgressListener) {
            progressListener = listener
        }

        /**
         * Dropping both listeners keeps a detached holder from reporting progress for a page it no
         * longer shows.
         */
        override fun recycle() {
            super.recycle()
            stop()
            imageLoadListener = null
            progressListener = null
        }
    }

    inner class LastStoryViewHolder(itemView: View) : BindableViewHolder<StoryElement>(itemView) {
        private val binding: ItemStoryEndBinding = ItemStoryEndBinding.bind(itemView)
        override fun bind(item: StoryElement) {
            binding.lifecycleOwner = lifecycleOwner.get()
            binding.viewModel = viewModel
            binding.imageUrl = item.imageUrl
            // displayStoryExtras is set only when articleData exists, and is true when any of
            // logo, scheduledTagKey or description is non-empty. Otherwise the binding keeps its
            // previous value.
            binding.article = viewModel.articleData
            viewModel.articleData?.run {
                binding.displayStoryExtras =
                    !logo.isNullOrEmpty() || !scheduledTagKey.isNullOrEmpty() || !description.isNullOrEmpty()
            }
        }
    }
}
