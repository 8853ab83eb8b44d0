/*
 * Shows a vertical feed of displayable elements and a horizontal strip of smart tags, both driven
 * by a FeedViewModel that is scoped to the activity and keyed by a feed path. onCreate turns the
 * navigation arguments into that path and obtains the view model, which starts loading at once.
 * onViewCreated then binds the view, initUI builds the adapters and listeners, and subscribeUI
 * connects them to the view model's LiveData. Scroll positions are saved in onPause, as layout
 * manager state plus a selected item id, and restored in onResume. When scrolling stops, articles
 * for visible items are prefetched, and onDestroyView detaches everything initUI attached.
 */
package ch.rts.rtssport.fragments.feed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.FragmentFeedBinding
import ch.rts.rtssport.fragments.AutoPlayableFragment
import ch.rts.rtssport.fragments.SportEventContext
import ch.rts.rtssport.fragments.feed.viewholder.EmbedHtmlViewHolder
import ch.rts.rtssport.requireMainActivity
import ch.rts.rtssport.utils.Utils
import ch.rts.rtssport.views.decorator.DividerItemDecoration
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.isChangingConfigurations
import ch.rts.shared.extensions.isDarkMode
import ch.rts.shared.extensions.screenWidth
import ch.rts.shared.extensions.visible
import ch.rts.shared.extensions.visibleOrGone
import ch.rts.shared.images.EscenicImageGlideModule
import ch.rts.shared.images.EscenicImageUri
import ch.rts.shared.images.EscenicImagesUtils
import ch.rts.shared.model.DisplayableElement
import ch.rts.shared.model.DisplayableElementDiffCallback
import ch.rts.shared.ui.pager.main.BasePagerFragment
import ch.rts.shared.utils.TextCreator
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.usercentrics.sdk.errors.UsercentricsError
import java.lang.ref.WeakReference
import org.koin.android.ext.android.getKoin
import timber.log.Timber

/**
 * A fragment representing a list of Items.
 */

open class FeedFragment : AutoPlayableFragment(R.layout.fragment_feed) {
    /**
     * Supplies type, programId, origin and eventKey, which choose the path, the toolbar mode, the
     * tint and page tracking.
     */
    private val args: FeedFragmentArgs by navArgs()

    /**
     * Feed kind from the navigation arguments; onCreate maps it to a feed path and initUI uses it
     * to decide whether the toolbar is hidden.
     */
    enum class Type {
        main,
        telegrams,
        event,
        tag,
        sport,
        medias
    }

    /**
     * Keys under which onSaveInstanceState stores the path and the two saved list states.
     */
    companion object {
        private const val ARGS_PATH = "ARGS_PATH"
        private const val ARGS_EVENT_KEY = "ARGS_EVENT_KEY"
        private const val ARGS_LIST_STATE = "ARGS_LIST_STATE"
        private const val ARGS_TAGS_LIST_STATE = "ARGS_TAGS_LIST_STATE"
    }

    /**
     * Assigned in onCreate; dataObserver and every observer read it, and all of them are attached
     * only after that point.
     */
    lateinit var viewModel: FeedViewModel
    /**
     * Non-null only between onViewCreated and onDestroyView; the binding getter throws outside
     * that window.
     */
    protected var _binding: FragmentFeedBinding? = null
    /**
     * Taken from the parent BasePagerFragment in onCreate, null when the parent is not one, and
     * passed to the view model factory.
     */
    protected var screenKey: String? = null

    /**
     * Feed path computed in onCreate; it is also the ViewModelProvider key, so fragments with the
     * same path in one activity share a view model.
     */
    private var origin: String = ""

    val binding: FragmentFeedBinding
        get() = _binding!!

    override fun getOrigin(): String = origin

    fun setOrigin(origin: String) {
        this.origin = origin
    }

    private var adapter: FeedAdapter? = null
    private var smartTagsAdapter: SmartTagsAdapter? = null
    /**
     * Saved layout manager states for the feed and tag lists; written in onPause, restored in
     * onResume and persisted across recreation by onSaveInstanceState.
     */
    private var listState: Parcelable? = null
    private var tagsListState: Parcelable? = null
    /**
     * Built only while null, so one preloader is reused when the view is recreated.
     */
    private var preloader: RecyclerViewPreloader<EscenicImageUri>? = null
    /**
     * When rows are inserted at or before the header count (for example a refresh that inserts at
     * position 0 with one header), the list jumps to the selected item's position so the reader
     * keeps their place.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            if (positionStart <= viewModel.getHeaderCount()) {
                try {
                    (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPosition(viewModel.getPositionForSelectedItemId())
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Path examples: tag with programId 42 gives "feed/programs/42"; tag with programId 0 and no
     * origin gives "feed/".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = when (args.type) {
            Type.main -> "feed/"
            Type.telegrams -> "feed/telegrams"
            Type.tag -> if (args.programId != 0) "feed/programs/${args.programId}" else args.origin ?: "feed/"
            Type.sport -> if (args.programId != 0) "feed/programs/${args.programId}" else args.origin ?: "feed/"
            // For events, the configured base URL is stripped from origin so the path stays
            // relative like the others.
            Type.event -> args.origin?.replace(getString(R.string.configuration_base_url), "") ?: "feed/events/"
            Type.medias -> args.origin ?: "feed/"
        }
        // Must be set before getFeedViewModel, whose factory and provider key both read origin.
        origin = path
        // Both states are null on first creation, so onResume skips restoring them.
        listState = savedInstanceState?.getParcelable(ARGS_LIST_STATE)
        tagsListState = savedInstanceState?.getParcelable(ARGS_TAGS_LIST_STATE)
        screenKey = (parentFragment as? BasePagerFragment)?.appScreenKey
        // Comes last because the factory needs both origin and screenKey.
        viewModel = getFeedViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound before initUI and subscribeUI, which both dereference binding.
        _binding = FragmentFeedBinding.bind(view)
        initUI()
        subscribeUI()
    }

    protected open fun subscribeUI() {
        viewModel.elementsLiveData.observe(viewLifecycleOwner) { elements ->
            if (elements.isNullOrEmpty()) {
                applyFragmentStateHasData(false)
                binding.recyclerView.visibility = View.INVISIBLE
            } else {
                applyFragmentStateHasData(true)
                // Toggles the empty-feed view, which is shown only when the list holds a single
                // customTags element.
                displayEmptyFeedScreen(elements)
                adapter?.submitList(elements)
                binding.recyclerView.visibility = View.VISIBLE
            }
            // Tracks a page view on each data update only while resumed; onResume tracks
            // separately when the fragment comes to the front.
            if (isResumed)
                trackPageView()
        }

        // The title is observed only in program mode, the only case in which initUI always
        // installs the toolbar.
        if (args.programId != 0) {
            viewModel.title.observe(viewLifecycleOwner) { title ->
                binding.toolbar.title = title
            }
        }

        viewModel.refreshing.observe(viewLifecycleOwner) { isRefreshing ->
            showRefreshLabel = (origin == viewModel.currentOrigin.value)
            setUiRefreshing(isRefreshing)
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            showLoadingError(error)
        }

        // Sound toggles from a row go to the shared app view model, which also records the row's
        // bait.
        viewModel.toggleSound.observe(viewLifecycleOwner) { element ->
            appViewModel.toggleSound()
            appViewModel.trackSoundToggle(element?.bait)
        }

        // Shows the tag strip only when there are tags, then scrolls the selected tag into view.
        viewModel.smartTags.observe(viewLifecycleOwner) { tags ->
            binding.tagsList.visibleOrGone(!tags.isNullOrEmpty(), true, 100)
            smartTagsAdapter?.submitList(tags)
            // Nothing is scrolled when no tag is selected.
            if (TextUtils.isEmpty(viewModel.selectedTag.value?.tagId)) return@observe
            // indexOfFirst returns -1 when the selected tag is not in the new list, and the check
            // below skips that case.
            tags?.indexOfFirst { it.tagId == viewModel.selectedTag.value?.tagId }?.let {
                if (it >= 0)
                try {
                    // Posted so the scroll runs after the submitted list is laid out; _binding is
                    // read at run time because the view may be gone by then.
                    handler.post {
                        _binding?.tagsList?.layoutManager?.scrollToPosition(it)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        // Unless the audio mini player or picture-in-picture is active, the auto-playing holder is
        // cleaned; then every chip is rebound to show the new selection and data is reloaded for
        // that tag, or with null when no tag is selected.
        viewModel.selectedTag.observe(viewLifecycleOwner) { tag ->
            requireMainActivity().run {
                if (!isMiniPlayerAudioVisible && !picInPicManager.isPicInPicActive()) {
                    forceCleanWeakViewHolder()
                }
            }
            smartTagsAdapter?.notifyDataSetChanged()
            viewModel.loadDataForTags(tag?.let { listOf(it) })
        }

        // A consent change rebinds every row so that content depending on consent is redrawn.
        appViewModel.userConsentChanged.observe(viewLifecycleOwner) {
            adapter?.notifyDataSetChanged()
        }

        // When asked to, the consent second layer is shown and the accepted categories it reports
        // are forwarded to the app view model.
        appViewModel.displayCmp.observe(viewLifecycleOwner) { display ->
            if (display == true) {
                ConsentManager.getInstance().showSecondLayer(requireMainActivity(), object:
                    ConsentManager.ConsentListener {
                    override fun onConsentChanged(
                        acceptedCategories: String,
                        changed: Boolean
                    ) {
                        appViewModel.updateUserConsent(acceptedCategories, changed)
                    }

                    override fun onError(error: UsercentricsError, acceptedCategories: String) {
                    }
                })
            }
        }

        // While the consent layer is on screen the auto-play holder is cleaned; when it closes,
        // the holder is rebound or cleaned depending on whether auto-play is enabled.
        ConsentManager.getInstance().cmpLayerDisplayed.observe(viewLifecycleOwner) {  show ->
            if (show == true) {
                cleanWeakViewHolder(false)
            } else {
                bindOrCleanViewHolder(isAutoPlayEnabled(), true)
            }
        }
    }

    protected open fun initUI() {
        setHasOptionsMenu(false)

        binding.lifecycleOwner = viewLifecycleOwner

        // The toolbar is hidden only when programId is 0 and the type is sport, main, event or
        // medias; for example main with programId 0 hides it, and main with programId 5 shows it.
        // Telegrams and tag always show it.
        binding.hideToolbar =
            ((args.programId == 0) && (
                    (Type.sport == args.type ) ||
                    (Type.main == args.type
                            || Type.event == args.type
                            || Type.medias == args.type)
                )
            )

        if (!binding.hideToolbar || args.programId != 0) {
            requireMainActivity().setSupportActionBar(binding.toolbar)
            requireMainActivity().supportActionBar?.let { ab ->
                ab.setDisplayHomeAsUpEnabled(true)
                ab.setDisplayShowTitleEnabled(true)
                when (args.type) {
                    // Only telegrams gets a fixed title; in program mode the title comes from
                    // viewModel.title.
                    Type.telegrams -> ab.title = getString(R.string.flash_tab)
                    Type.tag -> ab.setDisplayHomeAsUpEnabled(true)
                    else -> {
                    }
                }
            }
        }

        binding.recyclerView.setHasFixedSize(true)
        binding.tagsList.setHasFixedSize(true)
        // Horizontal tag list with predictive item animations turned off.
        binding.tagsList.layoutManager = object: LinearLayoutManager(requireContext()) {
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }.apply { orientation = RecyclerView.HORIZONTAL }

        getRecyclerItemDecorator()?.let { binding.recyclerView.addItemDecoration(it) }

        // Stays 0 unless eventKey resolves to a SportEventContext, in which case the dark or light
        // event tint is used; both adapters receive it.
        var eventTintColor = 0
        args.eventKey?.let {
            SportEventContext.create(requireContext(), it)?.let {
                eventTintColor = if (isDarkMode()) it.event.eventDarkTintColor else it.event.eventTintColor
            }
        }

        // The fragment is passed as a WeakReference lifecycle owner, and the adapter gets the view
        // model and the app view model for consent checks.
        adapter = FeedAdapter(
            activity = requireMainActivity(),
            lifecycleOwner = WeakReference(this),
            manager = requireContext().assets,
            viewModel = viewModel,
            consentHelper = appViewModel,
            request  = EscenicImageGlideModule.getImageUrlRequest(requireContext()),
            screenWidth = requireActivity().screenWidth(),
            playerMuted = appViewModel.playerMuted,
            tintColor = eventTintColor,
            diffCallback = DisplayableElementDiffCallback()
        )
        binding.recyclerView.adapter = adapter

        smartTagsAdapter = SmartTagsAdapter(viewModel, eventTintColor)
        binding.tagsList.adapter = smartTagsAdapter
        (binding.tagsList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        if (preloader == null) {
            adapter?.let { preloader = EscenicImagesUtils.getRecyclerViewPreloader(requireActivity(), it) }
        }
        // The preloader, scroll listener and data observer attached here are each removed again in
        // onDestroyView.
        binding.recyclerView.addOnScrollListener(preloader!!)
        binding.recyclerView.addOnScrollListener(scrollListener)
        adapter?.registerAdapterDataObserver(dataObserver)
        initScrollListener(binding.recyclerView)
    }

    /**
     * Subclasses may override this, and returning null adds no divider.
     */
    open fun getRecyclerItemDecorator(): RecyclerView.ItemDecoration? {
        return DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL, R.drawable.divider_vertical_default)
    }

    /**
     * Activity-scoped and keyed by origin, so the factory runs only when no view model exists for
     * that key; loadData(false) is called every time, whether the instance is new or reused.
     */
    open fun getFeedViewModel(): FeedViewModel {
        return ViewModelProvider(requireActivity(),
            FeedViewModel.Factory(
                repository = getKoin().get(),
                pushRepository = getKoin().get(),
                origin = origin,
                programMode = args.programId != 0,
                type = args.type,
                textCreator = TextCreator(),
                screenKey = screenKey,
                analyticsProxy = getKoin().get(),
                eventKey = args.eventKey
            )
        )[getOrigin(), FeedViewModel::class.java]
            .apply { loadData(false) }
    }

    /**
     * Tells the view model whether this page belongs to an event context.
     */
    fun trackPageView() {
        viewModel.trackPageView(args.eventKey != null)
    }

    /**
     * Order matters: saved scroll states are restored first, then the selected item is scrolled to
     * the top, then the selected id "0" overrides everything with a scroll to top, and finally the
     * auto-play holder is bound.
     */
    override fun onResume() {
        super.onResume()
        trackPageView()
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
        if (listState != null && null != layoutManager) {
            layoutManager.onRestoreInstanceState(listState)
        }

        val tagsLayoutManager = binding.tagsList.layoutManager as? LinearLayoutManager
        if (tagsListState != null && null != tagsLayoutManager) {
            tagsLayoutManager.onRestoreInstanceState(tagsListState)
        }
        adapter?.let { feedAdapter ->
            feedAdapter.currentList?.indexOfFirst { it.element?.id == viewModel.selectedItemId }?.let { index ->
                (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
            }
        }

        if (viewModel.selectedItemId == "0") {
            scrollToTop()
        }
        bindOrCleanViewHolder(true)

        val lm = layoutManager!!
        val firstItemPosition = lm.findFirstVisibleItemPosition()
        val lastItemPosition = lm.findLastVisibleItemPosition()
        // Resumes the web views of embedded HTML rows that are currently visible.
        for (i in firstItemPosition..lastItemPosition) {
            val item = lm.findViewByPosition(i)?.let { binding.recyclerView.findContainingViewHolder(it) }
            when(item) {
                is EmbedHtmlViewHolder -> item.binding.embededWebview.onResume()
            }
        }
    }

    /**
     * Saves both scroll states and records the selected id from the first fully visible row, or
     * failing that the first visible row; a row without an id stores "0", which onResume treats as
     * "scroll to top".
     */
    override fun onPause() {
        super.onPause()
        (binding.tagsList.layoutManager as? LinearLayoutManager)?.let { tagsLayoutManager ->
            tagsListState = tagsLayoutManager.onSaveInstanceState()
        }
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            listState = layoutManager.onSaveInstanceState()
            when {
                layoutManager.findFirstCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION -> {
                    val id = adapter?.currentList?.get(layoutManager.findFirstCompletelyVisibleItemPosition())?.element?.id ?: "0"
                    viewModel.selectedItemId = id
                }
                layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION -> {
                    val id = adapter?.currentList?.get(layoutManager.findFirstVisibleItemPosition())?.element?.id ?: "0"
                    viewModel.selectedItemId = id
                }
            }

            // Pauses web views in visible embedded HTML rows, mirroring onResume.
            val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastItemPosition = layoutManager.findLastVisibleItemPosition()
            for (i in firstItemPosition..lastItemPosition) {
                val item =
                    layoutManager.findViewByPosition(i)?.let { binding.recyclerView.findContainingViewHolder(it) }
                when (item) {
                    is EmbedHtmlViewHolder -> item.binding.embededWebview.onPause()
                }
            }
        }
    }

    /**
     * The binding is cleared last because the preceding steps still use it, and the adapter is
     * detached so the view is not held by it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearScrollListener(binding.recyclerView)
        binding.recyclerView.adapter = null
        binding.recyclerView.removeOnScrollListener(scrollListener)
        preloader?.let { binding.recyclerView.removeOnScrollListener(it) }
        adapter?.unregisterAdapterDataObserver(dataObserver)
        adapter = null
        _binding = null
    }

    /**
     * shouldTrack is set only on a real destroy, not on a configuration change, so a rotation does
     * not request tracking again.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations)
            viewModel.shouldTrack.set(true)
    }

    /**
     * Persists the path and the latest saved scroll states, which onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARGS_PATH, origin)
        outState.putParcelable(ARGS_LIST_STATE, listState)
        outState.putParcelable(ARGS_TAGS_LIST_STATE, tagsListState)
    }

    /**
     * Example: [customTags] shows the empty view, while [customTags, news] and [] hide it.
     */
    private fun displayEmptyFeedScreen(elements: List<DisplayableElement>) {
        if ((elements.isEmpty()) || !(elements.size == 1 && elements[0].type == DisplayableElement.Type.customTags))
            binding.emptyFeedLyout.emptyFeedView.gone()
        else
            binding.emptyFeedLyout.emptyFeedView.visible()

    }

    /**
     * Offline shows the offline alert; otherwise the view model's message is shown as a refresh
     * failure.
     */
    private fun showLoadingError(errorMessage: String) {
        if (!Utils.isInternetAvailable(requireActivity())) {
            alertThatOffline()
        } else {
            refreshFailed(errorMessage)
        }
    }

    /**
     * The telegrams path gets the dispatch-specific loading text, and every other path gets the
     * news text.
     */
    override fun getLoadingText() : String {
        return if (TextUtils.equals("feed/telegrams", origin))
            getString(R.string.depeche_loading)
        else
            getString(R.string.actualite_loading)
    }

    override fun getEmptyText(): String {
        return if (TextUtils.equals("feed/telegrams", origin))
            getString(R.string.depeche_empty)
        else
            getString(R.string.actualite_empty)
    }

    override fun applyEmptyIcon(destinationView: ImageView?) {
        destinationView?.setImageResource(if (TextUtils.equals("feed/telegrams", origin)) R.drawable.loadflash else R.drawable.loadactu)
    }

    override fun findRecyclerView(): RecyclerView = binding.recyclerView

    /**
     * A user refresh forces a reload through the view model.
     */
    override fun doRefresh() {
        viewModel.loadData(true)
    }

    override fun scrollToTop() {
        binding.recyclerView.layoutManager?.scrollToPosition(0)
    }

    /**
     * Setting the selected id to "0" makes the next resume scroll to the top, and the reload is
     * forced.
     */
    override fun scrollToTopWithRefresh() {
        viewModel.selectedItemId = "0"
        viewModel.loadData(true)
    }

    /**
     * When scrolling stops, visible news, storytelling, telegram and timeline rows are prefetched
     * by id; for example, with rows 3 to 6 visible, only those four positions are checked.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                for (i in firstItemPosition..lastItemPosition) {
                    try {
                        val item = adapter!!.currentList[i]
                        val idPrefetchType = listOf(
                            DisplayableElement.Type.news,
                            DisplayableElement.Type.storytelling,
                            DisplayableElement.Type.telegram,
                            DisplayableElement.Type.timeline
                        )
                        if (idPrefetchType.contains(item.type)) {
                            viewModel.prefetchArticleWithId(item.id)
                        }
                    } catch (e: Exception) {
                        // A failure on one row is recorded and the loop goes on to the next row.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }

    /**
     * Main-thread handler used to post the tag-strip scroll after a list update.
     */
    private val handler = Handler(Looper.getMainLooper())
}
