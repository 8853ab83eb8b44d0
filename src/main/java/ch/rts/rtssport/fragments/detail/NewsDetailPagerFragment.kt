/*
 * Shows feed elements one per page in a swipeable pager, creating a child fragment for each
 * element according to its type. The adapter is created in onCreate and keeps its list for the
 * whole life of the fragment. onViewCreated picks the FeedViewModel and seeds its selected id,
 * then initUI wires the toolbar, back handling and page listener, and subscribeUI feeds filtered
 * elements to the adapter. Page changes keep selectedPosition, viewModel.selectedItemId, the
 * static flags RTSSportApp.playerAutoStart and PlayerMultiLiveFragment.shouldLoadPlayer, the mini
 * player and story playback in step, and send swipe analytics.
 */
package ch.rts.rtssport.fragments.detail

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.extensions.isAudio
import ch.rts.domain.model.Element
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.domain.model.NotificationData
import ch.rts.push.service.PushRepository
import ch.rts.rtssport.AppViewModel
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.databinding.FragmentNewsDetailPagerBinding
import ch.rts.rtssport.fragments.feed.FeedViewModel
import ch.rts.rtssport.fragments.gallery.GalleryFragment
import ch.rts.rtssport.fragments.gallery.GalleryFragmentArgs
import ch.rts.rtssport.fragments.player.PlayerMultiLiveFragment
import ch.rts.rtssport.fragments.player.PlayerMultiLiveFragmentArgs
import ch.rts.rtssport.fragments.story.StoryPagerFragment
import ch.rts.rtssport.fragments.story.StoryPagerFragmentArgs
import ch.rts.rtssport.fragments.template.ArticleTemplateWebFragment
import ch.rts.rtssport.fragments.template.ArticleTemplateWebFragmentArgs
import ch.rts.rtssport.requireMainActivity
import ch.rts.shared.extensions.findMainController
import ch.rts.shared.extensions.isChangingConfigurations
import ch.rts.shared.extensions.visibleOrGone
import ch.rts.shared.model.DisplayableElement
import ch.rts.shared.ui.stories.BaseStoryPagerFragment
import ch.srg.analytics.HiddenEventLabels
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class NewsDetailPagerFragment : Fragment(R.layout.fragment_news_detail_pager) {
    private val args: NewsDetailPagerFragmentArgs by navArgs()
    private val appViewModel: AppViewModel by sharedViewModel()

    /**
     * Element types for which onPageSelected sets PlayerMultiLiveFragment.shouldLoadPlayer to
     * true; playlist counts as media here.
     */
    val typeMedia: List<DisplayableElement.Type> = listOf(
        DisplayableElement.Type.video,
        DisplayableElement.Type.audio,
        DisplayableElement.Type.episode,
        DisplayableElement.Type.playlist
    )

    /**
     * Resolved from Koin when the fragment is constructed, so it can be used before any view
     * exists.
     */
    private val analytics: AnalyticsProxy = getKoin().get()

    private lateinit var viewModel: FeedViewModel

    private var _binding: FragmentNewsDetailPagerBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    /**
     * -1 means no page has been selected yet; onPageSelected compares against it to choose the
     * swipe direction, and subscribeUI overwrites it with the index of viewModel.selectedItemId.
     */
    private var selectedPosition = -1
    /**
     * getAndSet(false) in onPageSelected lets the first selection leave playerAutoStart alone
     * while every later one turns it off; onPause sets it back to true during a configuration
     * change.
     */
    val isPagerFirstSelectedPostion =
        AtomicBoolean(true)

    /**
     * True only until the first list emission, so the pager jumps to selectedPosition once per
     * fragment instance and later emissions, such as load-more results, leave the current page
     * where it is.
     */
    private var shouldSetPosition =
        AtomicBoolean(true)

    /**
     * Logs the close with the current element when one exists, then navigates up; initUI enables
     * and registers it, and onDestroyView disables and removes it.
     */
    private var backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                getCurrentElement()?.let { element ->
                    analytics.trackCloseArticle(element, "button_back")
                }
                findNavController().navigateUp()
            }
        }

    private lateinit var adapter: NewsDetailViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built on childFragmentManager so page fragments are children of this one; because it is
        // created here and not in onViewCreated, its elements survive a view being destroyed and
        // recreated.
        adapter = NewsDetailViewPagerAdapter(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNewsDetailPagerBinding.bind(view)
        // For the notifications origin the view model is scoped to this fragment and keyed by
        // origin, so it holds its own feed; otherwise it is activity-scoped and shared with other
        // screens that use the same key, viewModelKey or else origin.
        viewModel = if (args.origin == NotificationData.NOTIFICATIONS_ORIGIN) {
            val repository = getKoin().get<HummingbirdRepository>()
            val pushRepository = getKoin().get<PushRepository>()
            val proxy = getKoin().get<AnalyticsProxy>()
            ViewModelProvider(
                this,
                FeedViewModel.Factory(
                    repository, pushRepository, proxy, args.origin
                )
            ).get(
                args.origin, FeedViewModel::class.java
            )
        } else {
            val viewModelKey = args.viewModelKey ?: args.origin
            ViewModelProvider(
                requireActivity(),
                FeedViewModel.Factory(
                    getKoin().get(),
                    getKoin().get(),
                    getKoin().get(),
                    args.origin
                )
            ).get(viewModelKey, FeedViewModel::class.java)
        }
        // Seeds the selection only on a first creation; after a state restore or a view recreated
        // with a page already chosen, the view model keeps the id it already has.
        if (args.selectedItemId != "-1" && savedInstanceState == null && selectedPosition == -1) {
            viewModel.selectedItemId = args.selectedItemId
        }
        initUI()
        subscribeUI()
    }

    private fun initUI() {
        val mainActivity = requireMainActivity()
        mainActivity.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            backPressedCallback.isEnabled = true
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        }
        binding.toolbar.setOnTouchListener { _, motionEvent ->
            // forward toolbar touches to the pager without consuming them
            binding.pager.dispatchTouchEvent(motionEvent)
            return@setOnTouchListener false
        }
        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The mini-player branch works as follows: a media element hides the mini player and
            // clears player media; an element with no mediaUrn releases the main controller unless
            // the audio mini player is showing; any other element releases it only if the
            // controller holds an audio urn and that mini player is hidden.
            override fun onPageSelected(position: Int) {
                // adapter may not be initialized yet
                if (this@NewsDetailPagerFragment::adapter.isInitialized) {
                    val element = adapter.getElement(position)
                    if (element?.isTypeMedia() == true) {
                        requireMainActivity().forceMiniPlayerVisibility(false)
                        appViewModel.setPlayerMedia(null)
                    } else if (adapter.getElement(position)?.mediaUrn == null && !requireMainActivity().isMiniPlayerAudioVisible()) {
                        appViewModel.setPlayerMedia(null)
                        findMainController().release()
                    } else {
                        if (findMainController().getUrn()?.isAudio() == true && !requireMainActivity().isMiniPlayerAudioVisible()) {
                            appViewModel.setPlayerMedia(null)
                            findMainController().release()
                        }
                    }
                }

                // Example: on the first call getAndSet returns true, so nothing changes; on the
                // second call it returns false, so playerAutoStart becomes false.
                if (isPagerFirstSelectedPostion.getAndSet(false).not()) {
                    RTSSportApp.playerAutoStart = false
                }
                // Guarded because position is not checked against the current list length before
                // this point.
                if (position < adapter.elements.size) {
                    val element = adapter.elements[position]
                    viewModel.selectedItemId = element.id
                    PlayerMultiLiveFragment.shouldLoadPlayer = typeMedia.contains(element.type)
                }
                // When moving from page 2 to page 3 the action is swipe_forward, and from 3 to 2
                // it is swipe_backward; the initial selection goes from -1 to 0 and is also
                // tracked as swipe_forward. A story on the page being left is restarted first.
                if (selectedPosition != position) {
                    getStoryFragment(selectedPosition)?.restartStory()
                    val action = if (selectedPosition < position) {
                        "swipe_forward"
                    } else {
                        "swipe_backward"
                    }
                    selectedPosition = position
                    analytics.trackHidden(
                        "article",
                        HiddenEventLabels(
                            action,
                            null,
                            "swipe"
                        )
                    )
                }
                // Runs on every selection, including a repeat of the same page, so the story on
                // the selected page is always marked active.
                getStoryFragment(selectedPosition)?.setActiveInPager(true)
            }

            // Once a swipe settles, a story on the visible page resumes playback from where it was
            // rather than from its start.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    val item = binding.pager.currentItem
                    getStoryFragment(item)?.apply {
                        playCurrentItem(fromStart = false)
                    }
                }
            }
        })
    }

    /**
     * An element that is null is dropped by the filter, because null == false is false; loadMore
     * and tags entries are also excluded, so pager positions differ from raw list positions.
     */
    private fun subscribeUI() = viewModel.elementsLiveData.observe(viewLifecycleOwner) { list ->
        binding.pager.adapter?.apply {
            val array = arrayOf(
                DisplayableElement.Type.loadMore,
                DisplayableElement.Type.tags
            )
            val filteredList = list.orEmpty().filter {
                it.element?.bannerPlacement == false && !array.contains(it.type)
            }
            // Yields -1 when the selected id is not in the filtered list, for example when it was
            // filtered out.
            selectedPosition = filteredList.indexOfFirst { it.element?.id == viewModel.selectedItemId }

            // With a valid index, both player flags follow whether the selected element is media;
            // otherwise a non-fatal error is recorded with the feed title and id, and the pager
            // falls back to page 0.
            if (selectedPosition >= 0 && selectedPosition < filteredList.size) {
                val element = filteredList[selectedPosition].element
                val isMedia = element != null && element.isTypeMedia()
                RTSSportApp.playerAutoStart = isMedia
                PlayerMultiLiveFragment.shouldLoadPlayer = isMedia
            } else {
                FirebaseCrashlytics.getInstance()
                    .recordException(RuntimeException("Pager Feed title: ${viewModel.title.value}, selectedItemId: ${viewModel.selectedItemId} position: $selectedPosition"))
                selectedPosition = 0
            }

            (this as NewsDetailViewPagerAdapter).submitArticleList(filteredList)

            // The pager is set without a scroll animation.
            if (shouldSetPosition.getAndSet(false)) {
                binding.pager.setCurrentItem(selectedPosition, false)
            }

            // This reads the unfiltered view model list, so it checks whether the feed's first raw
            // element is a story while the pager sits on page 0; in that case the story is
            // activated and the player released unless the audio mini player is showing.
            if (selectedPosition == 0 && viewModel.elementsLiveData.value?.let { it.isNotEmpty() && it[0].type == DisplayableElement.Type.story } == true) {
                getStoryFragment(0)?.setActiveInPager(true)
                if (!requireMainActivity().isMiniPlayerAudioVisible()) {
                    appViewModel.setPlayerMedia(null)
                    findMainController().release()
                }
            }
        }
    }

    /**
     * Callable from outside; if the view is already gone, the binding access throws, and the
     * exception is logged instead of propagating.
     */
    fun displayToolbar(isVisible: Boolean) {
        try {
            if (binding.toolbar != null) {
                binding.toolbar.visibleOrGone(isVisible)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stores the visible element's id so that, when the view comes back, subscribeUI can find
        // the same page again even if the list has changed.
        if (adapter.elements != null && selectedPosition != -1 && selectedPosition < adapter.elements.size) {
            viewModel.selectedItemId = adapter.elements[selectedPosition].id
        }
        // so that the first page selection after recreation does not disable player autostart
        if (isChangingConfigurations) {
            isPagerFirstSelectedPostion.set(true)
        }
    }

    /**
     * Returns null for an out-of-range page through getElement; exceptions such as binding access
     * after the view is destroyed are logged and also give null.
     */
    private fun getCurrentElement(): Element? =
        try {
            adapter.getElement(binding.pager.currentItem)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
        // The adapter is detached while the binding is still valid; afterwards _binding is cleared
        // so nothing touches the destroyed view.
        binding.pager.adapter = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the app-wide default once this screen is gone, since page selection may have
        // turned autostart off.
        RTSSportApp.playerAutoStart = true
    }

    /**
     * An inner class, so it reads the fragment's viewModel and activity. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches RESUMED.
     */
    inner class NewsDetailViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(
        fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        // errors while restoring saved state are logged instead of crashing
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            try {
                super.restoreState(state, loader)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        /**
         * The adapter's only data; submitArticleList replaces it as a whole, and getCount and
         * getElement read from it.
         */
        val elements: ArrayList<DisplayableElement> = ArrayList()

        /**
         * Prefetches by asking for more when the page being created is one of the last three and
         * no load is running; with 10 elements, positions 7, 8 and 9 trigger it. Orientation is
         * also set here, at creation time, which for off-screen neighbours happens before they are
         * shown.
         */
        override fun getItem(position: Int): Fragment {
            if (viewModel.loadMoreStateObservable.isLoading.not()) {
                if (position > elements.size - 4) {
                    viewModel.loadMore()
                }
            }
            val element = elements[position]
            return when (element.type) {
                DisplayableElement.Type.news,
                DisplayableElement.Type.timeline,
                DisplayableElement.Type.youtube -> {
                    getNewsDetailFragment(element)
                }
                DisplayableElement.Type.video,
                DisplayableElement.Type.audio,
                DisplayableElement.Type.episode,
                -> {
                    PlayerMultiLiveFragment().apply {
                        arguments = PlayerMultiLiveFragmentArgs(
                            element.element?.mediaUrn.orEmpty()
                        ).toBundle()
                    }
                }
                // Uses the first additional element's urn together with playlistId when it is
                // present, otherwise the element's own urn without a playlist, and otherwise an
                // empty urn with playlistId.
                DisplayableElement.Type.playlist -> {
                    PlayerMultiLiveFragment().apply {
                        val firstMediaUrn =
                            element.element?.additionalElements?.firstOrNull()?.mediaUrn
                        if (!firstMediaUrn.isNullOrEmpty()) {
                            arguments = PlayerMultiLiveFragmentArgs(
                                firstMediaUrn,
                                playlistId = element.id
                            ).toBundle()
                        } else if (!element.element?.mediaUrn.isNullOrEmpty()) {
                            arguments = PlayerMultiLiveFragmentArgs(
                                element.element?.mediaUrn.orEmpty()
                            ).toBundle()
                        } else {
                            arguments = PlayerMultiLiveFragmentArgs(
                                urn = "",
                                playlistId = element.id
                            ).toBundle()
                        }
                    }
                }
                DisplayableElement.Type.story -> {
                    StoryPagerFragment().apply {
                        arguments = StoryPagerFragmentArgs(
                            articleId = element.id
                        ).toBundle()
                    }
                }
                DisplayableElement.Type.storytelling,
                DisplayableElement.Type.gallery,
                DisplayableElement.Type.twitter,
                DisplayableElement.Type.link,
                DisplayableElement.Type.instagram,
                DisplayableElement.Type.quote,
                DisplayableElement.Type.facebook,
                DisplayableElement.Type.importedHtml,
                DisplayableElement.Type.telegram -> {
                    getNewsTemplateFragment(element)
                }
                // Image pages open the gallery and let the sensor drive orientation.
                DisplayableElement.Type.image -> {
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    GalleryFragment().apply {
                        arguments = GalleryFragmentArgs(elements[position].id).toBundle()
                    }
                }
                else -> {
                    // Every type not listed above gets an empty fragment.
                    Fragment()
                }
            }
        }

        /**
         * Orientation is locked to portrait when the lock_orientation_for_article resource is
         * true. Articles without an imageUrl fall back to the web template; the others get
         * NewsDetailFragment with their id, image, type and media urn.
         */
        private fun getNewsDetailFragment(displayableElement: DisplayableElement): Fragment {
            requireActivity().requestedOrientation = if (resources.getBoolean(R.bool.lock_orientation_for_article)) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
            return if (displayableElement.element?.imageUrl.isNullOrEmpty()) {
                getNewsTemplateFragment(displayableElement)
            } else {
                NewsDetailFragment().apply {
                    arguments =
                        NewsDetailFragmentArgs(
                            articleId = displayableElement.id,
                            imageUrl = displayableElement.element?.imageUrl,
                            type = displayableElement.type,
                            urn = displayableElement.element?.mediaUrn
                        ).toBundle()
                }
            }
        }

        /**
         * Applies the same orientation rule; isImmersive is true only for gallery and
         * storytelling.
         */
        private fun getNewsTemplateFragment(displayableElement: DisplayableElement): Fragment {
            requireActivity().requestedOrientation = if (resources.getBoolean(R.bool.lock_orientation_for_article)) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
            return ArticleTemplateWebFragment().apply {
                val lightStatusBar =
                    displayableElement.type == DisplayableElement.Type.gallery || displayableElement.type == DisplayableElement.Type.storytelling
                arguments =
                    ArticleTemplateWebFragmentArgs(
                        articleId = displayableElement.id,
                        isImmersive = lightStatusBar
                    ).toBundle()
            }
        }

        override fun getCount(): Int {
            return elements.size
        }

        /**
         * notifyDataSetChanged with the default getItemPosition of PagerAdapter, which reports
         * every item as unchanged, so already-created page fragments are kept rather than rebuilt.
         */
        fun submitArticleList(list: List<DisplayableElement>) {
            elements.clear()
            elements.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Returns null instead of throwing for a negative or too-large position, and also when the
         * entry has no element.
         */
        fun getElement(position: Int): Element? =
            if (position < 0 || elements.size <= position) null else elements[position].element
    }

    /**
     * instantiateItem returns the page's existing fragment or creates one through getItem; the
     * safe cast gives null for pages that are not stories, and any exception is recorded as
     * non-fatal and also yields null.
     */
    private fun getStoryFragment(page: Int): BaseStoryPagerFragment? =
        try {
            adapter.instantiateItem(binding.pager, page) as? BaseStoryPagerFragment
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
}
