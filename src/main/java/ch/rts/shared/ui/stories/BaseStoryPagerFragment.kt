/*
 * Shows a story as a ViewPager2 of pages built from the view model's relatedMedias list, and keeps
 * playback, the progress bar, the sound toggle and the external link button in step with the
 * current page. Taps on the left or right half of the screen move one page back or forward,
 * pressing pauses, and releasing after a long press resumes. The adapter reports playback events
 * through progressListener, which drives the progress view and auto-advances; pageChangeCallback
 * then stops the old page, tracks the move and starts the new one. Subclasses supply viewModel and
 * override the open hooks for persisted position, outer-pager hosting, muting and links.
 */
package ch.rts.shared.ui.stories

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ch.rts.domain.model.Element
import ch.rts.shared.R
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.databinding.FragmentStoryPagerBinding
import ch.rts.shared.extensions.convertDpToPixel
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.invisible
import ch.rts.shared.extensions.isChangingConfigurations
import ch.rts.shared.extensions.requireAppCompatActivity
import ch.rts.shared.extensions.requireRTSActivity
import ch.rts.shared.extensions.toEscenicImageUri
import ch.rts.shared.extensions.visible
import ch.rts.shared.extensions.visibleOrGone
import ch.rts.shared.ui.stories.model.StoryElement
import ch.rts.shared.utils.SharedUtils
import ch.rts.shared.utils.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference

/**
 * Open base class; a subclass must assign viewModel before onViewCreated, because initUI and
 * subscribeUI read it straight away.
 */
open class BaseStoryPagerFragment :
    Fragment(R.layout.fragment_story_pager),
    View.OnTouchListener {

    private var _binding: FragmentStoryPagerBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    protected val binding get() = _binding!!
    /**
     * Never assigned in this class, so a missing assignment in a subclass fails with
     * UninitializedPropertyAccessException on first use.
     */
    protected lateinit var viewModel: BaseStoryViewModel
    private var adapter: StoriesViewPagerAdapter? = null

    /**
     * Main-thread handler whose pending posts are cleared in onDestroyView, so the posted
     * progress-view setup cannot run after the binding is gone.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Page selected before the current one; the page callback uses it to stop the page being left
     * and to choose the tracking direction.
     */
    protected var lastViewedPos: Int = 0
    /**
     * Set by restartStory: the next onPause jumps back to page 0, and the next autoplaying
     * onResume plays from the start and clears it.
     */
    private var isPagingRestart = false
    /**
     * While false and hosted inside an outer pager, updateView empties the adapter and shows only
     * the preview image.
     */
    private var isActiveInPager = false

    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * A press shorter than limit counts as a tap that changes page; a longer one only resumes
     * playback.
     */
    private var pressTime: Long = 0 // for story touch management
    private var limit = 500L // for story touch management

    // Specify the origin of the story page. Used for analytics.
    private var analyticsSource: String = "button"

    /**
     * Enabled and added in onResume and removed in onPause, so back closes the story only while
     * this fragment is resumed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.trackStory(
                "story_close",
                binding.pager.currentItem,
                "button_back"
            )
            findNavController().navigateUp()
        }
    }

    private val progressListener = object : ProgressListener {
        override fun onStarted(position: Int) {
            // Neighbouring pages stay bound (offscreenPageLimit 1) and report their own events, so
            // only the current page may drive the bar.
            if (position != binding.pager.currentItem) return
            binding.storiesProgressView.start(position)
        }

        override fun onPaused(position: Int) {
            if (position != binding.pager.currentItem) return
            binding.storiesProgressView.pause()
        }

        override fun onResumed(position: Int) {
            if (position != binding.pager.currentItem) return
            binding.storiesProgressView.resume()
        }

        override fun onFinished(position: Int) {
            if (position != binding.pager.currentItem) return
            // The last page does not wrap: with storiesCount 5, finishing position 4 returns here
            // and the pager stays put.
            if (position >= viewModel.storiesCount - 1) return

            // Marks the coming page change as automatic for tracking; the page callback resets it
            // to "button" once tracked.
            analyticsSource = "automatic"
            binding.pager.setCurrentItem(position + 1, false)
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Ignores positions outside the current list, which can happen while the list is being
            // replaced.
            if (position < 0 || position >= viewModel.storiesCount) return

            binding.storiesProgressView.currentPosition = position

            // A re-selection of the same page skips stopping and tracking but still restarts
            // playback below.
            if (lastViewedPos != position) {
                getViewHolderAtPosition(lastViewedPos)?.stop()

                // Track page eng.
                val direction = if (lastViewedPos < position) {
                    "next_page"
                } else {
                    "previous_page"
                }
                // Tracked against the page being left: moving from 2 to 3 records "next_page" at
                // position 2.
                viewModel.trackStory(direction, lastViewedPos, analyticsSource)

                analyticsSource = "button"
            }

            playCurrentItem(position, fromStart = true)

            lastViewedPos = position
            updateSoundToggleVisibility(lastViewedPos)
            updateVideoLinkVisibility(position)
        }
    }

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenWidth = Utils.getScreenWidth(requireContext())
        screenHeight = Utils.getScreenHeight(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentStoryPagerBinding.bind(view)

        // Restored before the pager is built so the first page selection compares against the
        // saved page.
        lastViewedPos = getLastStoryPosition()

        initUI(view)
        subscribeUI()
    }

    override fun onResume() {
        super.onResume()
        updateView()

        // When autoplay is blocked, the play button is the way to start; its click releases the
        // mini players first.
        if (canAutoPlay()) {
            updateSoundToggleVisibility(binding.pager.currentItem)
            playCurrentItem(fromStart = isPagingRestart)
            isPagingRestart = false
        } else {
            // Launch play icon in clic mode.
            binding.playButton.visibility = View.VISIBLE
        }

        // Page views are tracked on real resumes only, not when the activity is recreated for a
        // configuration change.
        if (!isChangingConfigurations()) {
            viewModel.trackPageView()
        }

        backPressedCallback.isEnabled = true
        requireRTSActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the current page; onResume later resumes it from the same point unless a restart
        // was requested.
        getViewHolderAtPosition(binding.pager.currentItem)?.pause()

        // check if it's restarted from paged
        if (isPagingRestart) {
            // A pending restart rewinds to the first page without animation while the fragment is
            // not resumed.
            binding.pager.setCurrentItem(0, false)
        }

        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
    }

    /**
     * Chooses between a preview image and live pages, then restores a saved position once.
     */
    private fun updateView() {
        // show image before getting its media link
        binding.imageView.visibility = View.GONE
        // An inactive page inside an outer pager shows only the preview image, so its pages are
        // emptied when media exist.
        if (!this.isActiveInPager && this.isInsidePager()) {
            viewModel.relatedMedias.value?.let {
                if (it.isNotEmpty()) {
                    adapter?.submitList(emptyList())
                    binding.imageView.visibility = View.VISIBLE
                }
            }
        } else {
            // Fills the adapter only when it is empty, so resumes do not resubmit the list.
            if (adapter?.itemCount ?: 0 < 1) {
                viewModel.relatedMedias.value?.let {
                    adapter?.submitList(it)
                    binding.imageView.visibility = View.GONE
                }
            }
        }

        // Restores the saved page once and then clears it; for example with a saved page 3 of 6
        // the pager jumps to 3 and the play button shows, since 3 is not the last index 5.
        if (getLastStoryPosition() != 0 && adapter?.itemCount != 0) {
            binding.pager.setCurrentItem(lastViewedPos, false)
            if (lastViewedPos != adapter?.itemCount?.minus(1))
                binding.playButton.visibility = View.VISIBLE
            setLastStoryPosition(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending posts such as the progress-view setup, which would otherwise touch a null
        // binding.
        handler.removeCallbacksAndMessages(null)
        _binding?.run {
            storiesProgressView?.destroy()
            pager?.run {
                unregisterOnPageChangeCallback(pageChangeCallback)
                // Inside pager?.run this assignment targets the pager's own adapter, detaching it
                // from the pager.
                adapter = null
            }
        }
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.trackStory(
                    "story_close",
                    binding.pager.currentItem,
                    "button"
                )
                findNavController().navigateUp()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion Lifecycle

    // region UI

    private fun initUI(view: View) {
        // Needed so the toolbar's home arrow reaches onOptionsItemSelected.
        setHasOptionsMenu(true)

        // Inside an outer pager the toolbar keeps its space but is hidden; standalone it becomes
        // the support action bar.
        if (isInsidePager()) {
            binding.toolbar.invisible()
        } else {
            releaseMainController()
            binding.toolbar.visible()
            requireAppCompatActivity().setSupportActionBar(binding.toolbar)
            requireAppCompatActivity().supportActionBar?.run {
                setDisplayShowTitleEnabled(false)
            }

            // forwards tap gesture on content to pager to (mainly) pause story
            binding.toolbar.setOnTouchListener { _, event ->
                binding.container.dispatchTouchEvent(event)
                // Returns false so the toolbar still handles its own touches after forwarding the
                // event.
                false
            }
        }

        binding.playButton.setOnClickListener {
            releaseMiniPlayers()
            binding.playButton.visibility = View.GONE
            playCurrentItem(fromStart = true)
        }

        // Set ViewPager2.
        adapter = StoriesViewPagerAdapter(WeakReference(viewLifecycleOwner), viewModel, progressListener, getStoryMarginBottom())
        binding.pager.adapter = adapter
        // Keeps one neighbour on each side bound; swiping is disabled so page changes come only
        // from taps in onTouch and auto-advance.
        binding.pager.offscreenPageLimit = 1
        binding.pager.isUserInputEnabled = false
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        // The fragment's root view receives all story touches through onTouch.
        view.setOnTouchListener(this)

        // Mute button.
        syncMutedState(getMutedState().value ?: true)
        binding.soundToggle.setOnClickListener {
            toggleMutedState()
            viewModel.trackStorySound(binding.pager.currentItem)
        }

        // Video external link.
        binding.playerVideoLink.setOnClickListener {
            // Only the first additional element is opened; the position is saved so returning from
            // the link can resume on this page.
            val additionalElements = viewModel.relatedMedias.value?.get(binding.pager.currentItem)?.additionalElements

            if (!additionalElements.isNullOrEmpty()) {
                // Store the post index before the external story.
                setLastStoryPosition(binding.pager.currentItem)
                openStoryLink(additionalElements[0], binding.pager.currentItem)
            }
        }
    }

    /**
     * Determine if we can display the bottom bar.
     * Special case for the 9/16 template sit over an external link.
     */
    private fun shouldDisplayBigLink(): Boolean {
        val minHeightBigLink = requireContext().convertDpToPixel(80)
        // RATIO_9_16 approximates 16/9, the height of a full-width 9:16 image. With screenWidth 1080,
        // imageHeight is 1911. With screenHeight 2340 that leaves 429 px, so the big link shows if
        // 80 dp in pixels is at most 429.
        val imageHeight = (screenWidth * Constants.RATIO_9_16).toInt()
        return screenHeight - imageHeight >= minHeightBigLink
    }

    /**
     * Add margin for the 9/16 template sit over an external link.
     */
    private fun getStoryMarginBottom(): Int {
        // Example with screenWidth 1080, image height 1911 and screenHeight 1950: the 39 px gap is
        // under 60 dp (158 px at density 2.625), so the margin is 158 - 39 = 119 px; a screen
        // shorter than the image always gets 40 dp.
        val minHeightBigLink = requireContext().convertDpToPixel(60)
        val imageHeight = (screenWidth * Constants.RATIO_9_16).toInt()
        return when {
            screenHeight < imageHeight -> requireContext().convertDpToPixel(40)
            screenHeight - imageHeight < minHeightBigLink -> minHeightBigLink - (screenHeight - imageHeight)
            else -> 0
        }
    }

    private fun syncMutedState(state: Boolean) {
        binding.soundToggle.setImageResource(if (state) R.drawable.ic_sound_off else R.drawable.ic_sound_on)
        // Writes the state back to viewModel.muted, which mirrors it when a subclass returns a
        // different LiveData from getMutedState.
        viewModel.muted.value = state
    }

    open fun getMutedState(): LiveData<Boolean> = viewModel.muted

    open fun toggleMutedState() {
        // An unset value counts as muted, so the first toggle unmutes.
        val muted = (viewModel.muted.value ?: true).not()
        viewModel.muted.value = muted
    }

    open fun releaseMiniPlayers() {
        requireRTSActivity().releaseAllMiniPlayers(true)
    }

    /**
     * Autoplay is blocked while any audio, video or cast mini player or the consent banner is
     * shown.
     */
    open fun canAutoPlay() = !requireRTSActivity().isMiniPlayerAudioVisible() &&
            !requireRTSActivity().isMiniPlayerVideoVisible() &&
            !requireRTSActivity().isMiniPlayerCastVisible() &&
            !ConsentManager.getInstance().isCmpBannerDisplayed()

    // endregion UI

    // region UI subscriptions

    private fun subscribeUI() {
        // The first element drives the preview image; every list change also rebuilds the page
        // durations for the progress bar.
        viewModel.relatedMedias.observe(viewLifecycleOwner) { elements ->
            if (elements.isNotEmpty()) {
                val element = elements[0]
                val mediaRatioValue = element.mediaRatioValue
                val imageHeight: Int =
                    SharedUtils.getHeightInPixelsForRatio(mediaRatioValue, WIDTH_PREVIEW_IMAGE)

                val imageUrl = element.imageUrl?.toEscenicImageUri(
                    WIDTH_PREVIEW_IMAGE,
                    imageHeight
                )

                if (element.type == StoryElement.Type.image) {
                    context?.let { context ->
                        val filterColor = ContextCompat.getColor(context, R.color.story_end_filter)
                        binding.imageView.foreground = ColorDrawable(filterColor)
                    }
                }
                binding.escenicImageUri = imageUrl
            }

            updateView()

            // Story end pages get no progress segment. For example [image, video with 12000,
            // storyEnd] gives durations [5000, 12000] and a story end flag of true.
            val plist = elements.filter { it.type != StoryElement.Type.storyEnd }
            val durations = LongArray(plist.size).apply {
                plist.forEachIndexed { index, element ->
                    this[index] = if (element.type == StoryElement.Type.image) {
                        DEFAULT_POST_DURATION
                    } else {
                        element.mediaDuration ?: DEFAULT_POST_DURATION
                    }
                }
            }

            // Runs on a later main-thread pass; any exception during setup is recorded to
            // Crashlytics instead of crashing.
            handler.post {
                try {
                    // Tells the progress bar whether the list ends with a story end page.
                    binding.storiesProgressView.initWithDurations(
                        durations,
                        elements.firstOrNull { it.type == StoryElement.Type.storyEnd } != null,
                        binding.pager.currentItem
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        viewModel.refreshing.observe(viewLifecycleOwner) { refreshing ->
            binding.pagerProgress.visibleOrGone(refreshing)
        }

        // Each muted change updates the toggle icon and is mirrored into viewModel.muted.
        getMutedState().run {
            observe(viewLifecycleOwner) { state ->
                syncMutedState(state)
            }
        }

        viewModel.pushNotificationProxy.tagSubscription.run {
            // Copies the push subscription state into pushActivated with postValue.
            observe(viewLifecycleOwner) { isSubscribed ->
                viewModel.pushActivated.postValue(isSubscribed)
            }
        }

        viewModel.lastViewedPosition.run {
            observe(viewLifecycleOwner) {
                // Zero is never persisted, since zero also means nothing to restore.
                if (it != 0) setLastStoryPosition(it)
            }
        }

        ConsentManager.getInstance().cmpLayerDisplayed.run {
            observe(viewLifecycleOwner) {
                // Opening the consent layer pauses the current page.
                if (it) getViewHolderAtPosition(binding.pager.currentItem)?.pause()
            }
        }
    }

    // endregion UI subscriptions

    // region Touch event

    fun getViewHolderAtPosition(
        position: Int,
    ): ItemViewHolder? {
        // ViewPager2's first child is its internal RecyclerView; returns null when no holder is
        // bound at that position, which callers handle with a safe call.
        return binding.run {
            (pager[0] as? RecyclerView)?.findViewHolderForAdapterPosition(position) as? ItemViewHolder
        }
    }

    /**
     * With screenWidth 1080, a tap released within 500 ms at x 300 on page 2 moves to page 1; at
     * the first or last page it resumes the current one instead, and a null event returns false.
     */
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressTime = System.currentTimeMillis()
                getViewHolderAtPosition(binding.pager.currentItem)?.run {
                    // Every press pauses first; the release then either changes page or resumes.
                    if (this.isPlaying) this.pause()
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                val now = System.currentTimeMillis()
                val currentItem = binding.pager.currentItem

                if (now - pressTime < limit) {
                    if (event.x < screenWidth / 2) {
                        if (currentItem != 0) {
                            binding.pager.setCurrentItem(currentItem - 1, false)
                        } else {
                            playCurrentItem(fromStart = false)
                        }
                    }

                    if (event.x > screenWidth / 2) {
                        if (currentItem != viewModel.storiesCount - 1) {
                            binding.pager.setCurrentItem(currentItem + 1, false)
                        } else {
                            playCurrentItem(fromStart = false)
                        }
                    }
                } else {
                    playCurrentItem(fromStart = false)
                }
                return true
            }
        }

        return false
    }

    /**
     * Hook for subclasses; the base class does nothing with the link.
     */
    open fun openStoryLink(element: Element, position: Int) {
        // Handle external links in derived classes.
    }

    // endregion Touch event

    // region Events

    fun restartStory() {
        // Marks the next pause and resume to rewind, and deactivates the page so updateView shows
        // the preview image.
        isPagingRestart = true

        // recycling main container
        setActiveInPager(false)
    }

    fun setActiveInPager(active: Boolean) {
        isActiveInPager = active
    }

    open fun releaseMainController() {
        // do nothing at this level
    }

    /**
     * Does nothing unless the fragment is resumed, the holder is bound, it is not already playing
     * and autoplay is allowed.
     */
    fun playCurrentItem(position: Int = binding.pager.currentItem, fromStart: Boolean) {
        if (!isResumed) {
            return
        }

        getViewHolderAtPosition(position)?.run {
            if (!this.isPlaying && canAutoPlay()) {
                play(fromStart)
            }
        }
    }

    fun updateSoundToggleVisibility(position: Int) {
        // Any exception, such as a position outside the list, is swallowed and leaves the toggle
        // unchanged.
        try {
            viewModel.relatedMedias.value?.let {
                if (it[position].type == StoryElement.Type.video) {
                    binding.soundToggle.visible(true)
                } else {
                    binding.soundToggle.gone(true)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun updateVideoLinkVisibility(position: Int) {
        viewModel.relatedMedias.value?.let { elements ->
            val additionalElements = elements[position].additionalElements
            // The link button shows when the page has additional elements; its title appears only
            // when shouldDisplayBigLink finds room below the image.
            if (!additionalElements.isNullOrEmpty()) {
                binding.playerVideoLink.visible(true)
                if (shouldDisplayBigLink()) {
                    binding.playerVideoLinkTitle.visible(true)
                    val text = elements[position].additionalElements?.get(0)?.title ?: ""
                    binding.playerVideoLinkTitle.setText(text)
                } else {
                    binding.playerVideoLinkTitle.gone(true)
                }
            } else {
                binding.playerVideoLink.gone(true)
            }
        }
    }

    // endregion Events

    fun resetLastViewedPosition() {
        // Lets callers make the next page selection compare against the first page.
        lastViewedPos = 0
    }

    /**
     * Defaults for a standalone story with nothing persisted; subclasses override them to save and
     * restore position and to report hosting in an outer pager.
     */
    open fun getLastStoryPosition(): Int = 0
    open fun setLastStoryPosition(position: Int) {}
    open fun isInsidePager() = false

    companion object {
        /**
         * Width passed to both the height-for-ratio calculation and the image URI for the preview
         * image.
         */
        private const val WIDTH_PREVIEW_IMAGE = 220
        /**
         * Duration for image posts and for media without a mediaDuration.
         */
        private const val DEFAULT_POST_DURATION = 5000L
    }
}
