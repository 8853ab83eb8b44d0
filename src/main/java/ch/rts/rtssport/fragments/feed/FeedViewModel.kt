/*
 * Turns a feed URL into a flat list of rows for a feed screen, refreshes and pages that feed, and
 * routes element clicks to navigation destinations. The origin held in currentOrigin drives a
 * switchMap onto the feed LiveData from getFeed. A map then turns each emitted Feed into rows and,
 * as side effects, stores the feed, its color, its title and its smart tags. loadData and loadMore
 * only start repository fetches, so the row list changes only when the observed LiveData emits
 * again or the origin changes. selectedItemId and position remember the clicked row, and loadData
 * uses that row to decide whether a timed refresh is due.
 */
package ch.rts.rtssport.fragments.feed

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.Result
import ch.rts.domain.model.Element
import ch.rts.domain.model.Feed
import ch.rts.domain.model.Tag
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.domain.model.NotificationData
import ch.rts.push.service.PushRepository
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.fragments.detail.NewsDetailFragmentDirections
import ch.rts.rtssport.fragments.feed.custom.CustomFeedFragment
import ch.rts.rtssport.utils.RTSNavUtils
import ch.rts.rtssport.utils.SportResourcesHelper
import ch.rts.rtssport.utils.navigationAnimOption
import ch.rts.shared.extensions.toDisplayable
import ch.rts.shared.model.DisplayableElement
import ch.rts.shared.model.RefreshState
import ch.rts.shared.ui.views.FeedHelper
import ch.rts.shared.ui.views.LoadMoreStateObservable
import ch.rts.shared.utils.AnalyticsUtils
import ch.rts.shared.utils.AppResourcesHelper
import ch.rts.shared.utils.SingleLiveEvent
import ch.rts.shared.utils.TextCreator
import ch.srg.analytics.HiddenEventLabels
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import timber.log.Timber

open class FeedViewModel(
    private val repository: HummingbirdRepository,
    private val pushRepository: PushRepository,
    private val analyticsProxy: AnalyticsProxy,
    protected val baseOrigin: String,
    private val programMode: Boolean,
    private val type: FeedFragment.Type = FeedFragment.Type.sport,
    private val textCreator: TextCreator? = null,
    val screenKey: String? = null,
    val eventKey: String? = null
) : ViewModel(), FeedHelper {

    /**
     * Last feed seen, written both by the row transform and by a successful loadData fetch; read
     * by getHeaderCount and trackPageView.
     */
    private var feed: Feed? = null
    /**
     * When true, trackPageView reports CustomFeedFragment.SCREEN_NAME instead of the feed title.
     */
    open val isCustomFeed = false

    /**
     * "0" means no selection. The setter recomputes position: setting "0" gives 0, an id found at
     * row 5 gives 5, and an unknown id gives 0.
     */
    var selectedItemId: String = "0"
        set(value) {
            field = value
            position = if (value != "0") getPositionForSelectedItemId() else 0
        }

    /**
     * Finds the first row whose element id matches. A missing list (elvis) or no match (-1) both
     * give 0, and the result is also stored in position.
     */
    fun getPositionForSelectedItemId(): Int {
        val index = elementsLiveData.value?.indexOfFirst { it.element?.id == selectedItemId } ?: 0
        position = if (index < 0) 0 else index
        return position
    }

    /**
     * Row index of the last selection; loadData treats positions below 24 as the head of the list.
     */
    var position: Int = 0
        private set

    private var resHelper: AppResourcesHelper? = null
    /**
     * trackScreen gets true only on the first page view after this flag is set to true, because
     * trackPageView swaps it to false.
     */
    val shouldTrack = AtomicBoolean(true)

    private val _smartTags = MutableLiveData<List<Tag>>()
    val smartTags: LiveData<List<Tag>>
        get() = _smartTags

    private val _title = MutableLiveData<String>()
    val title: LiveData<String>
        get() = _title

    private val _refreshing = MutableLiveData<RefreshState>()

    val refreshing: LiveData<RefreshState>
        get() = _refreshing

    /**
     * Footer states: hidden while idle or after a successful page, visible while loading, and
     * visible with retry after a failed page.
     */
    override val loadMoreStateObservable =
        LoadMoreStateObservable(isLoading = false, isRetryable = false, isVisible = false)

    val feedColor = ObservableField<String>()

    val error: SingleLiveEvent<String> = SingleLiveEvent()
    val toggleSound: SingleLiveEvent<Element> = SingleLiveEvent()

    /**
     * Feed URL that drives the switchMap; assigning it swaps the observed feed LiveData. It is
     * seeded with baseOrigin at the end of init.
     */
    val currentOrigin = MutableLiveData<String>()

    /**
     * Passed as deleteTags on full refreshes in loadData.
     */
    open val shouldDeleteTags: Boolean
        get() = true

    /**
     * Builds a FeedViewModel from the captured arguments; programMode defaults to false here.
     */
    class Factory(
        private val repository: HummingbirdRepository,
        private val pushRepository: PushRepository,
        private val analyticsProxy: AnalyticsProxy,
        private val origin: String,
        private val programMode: Boolean = false,
        private val type: FeedFragment.Type = FeedFragment.Type.sport,
        private val textCreator: TextCreator? = null,
        private val screenKey: String? = null,
        private val eventKey: String? = null
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FeedViewModel(
                repository,
                pushRepository,
                analyticsProxy,
                origin,
                programMode,
                type,
                textCreator,
                screenKey,
                eventKey
            ) as T
        }
    }

    val elementsLiveData: LiveData<List<DisplayableElement>?>

    /**
     * The transformation chain is built before the origin is assigned. It pulls data only while
     * elementsLiveData has an active observer.
     */
    init {
        val baseFeed = Transformations.switchMap(currentOrigin) { feedUrl ->
            getFeed(feedUrl)
        }
        // Each emitted Feed becomes a row list. A null feed or a feed without elements yields
        // null.
        val feedElements: LiveData<List<DisplayableElement>?> = Transformations.map(baseFeed) { feed ->
            this.feed = feed
            feedColor.set(feed?.color)

            // update title
            if (!feed?.title.isNullOrEmpty()) {
                _title.value = feed?.title
            }

            // Tags are taken from the feed only while none are set, so later emissions such as
            // tag-filtered feeds keep the existing tag bar; a successful loadData still overwrites
            // them.
            if (_smartTags.value.isNullOrEmpty()) {
                val smartTags = feed?.smartTags
                _smartTags.value = smartTags ?: emptyList()
            }

            // Get items
            val items = arrayListOf<DisplayableElement>()

            if (feed?.elements != null) {
                // 1 when the first element is a banner placement, otherwise 0.
                val headerCount =
                    if (feed.elements?.isNotEmpty() == true && feed.elements!![0].isBannerPlacement) {
                        1
                    } else {
                        0
                    }

                // Program mode inserts a day header whenever the local day changes. Example:
                // elements at 10:00 and 18:00 on one day, then 09:00 the next day, give header,
                // e1, e2, header, e3. Additional elements follow their parent directly, and
                // banners get no special handling. textCreator must be non-null here.
                if (programMode) {
                    // group elements by local day, a missing dateTime counts as epoch 0
                    var currentLocalDate: LocalDate? = null
                    feed.elements!!.forEach { element ->
                        if (currentLocalDate != null) {
                            // Local date in the device zone, with a missing dateTime treated as
                            // epoch 0.
                            val localDate = element.dateTime?.run {
                                Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault())
                                    .toLocalDate()
                            }
                                ?: Instant.ofEpochMilli(0).atZone(ZoneId.systemDefault())
                                    .toLocalDate()
                            // new day
                            if (!currentLocalDate!!.isEqual(localDate)) {
                                items.add(
                                    DisplayableElement.header(
                                        textCreator!!.fullTextDayDate(
                                            element
                                        ).toString()
                                    )
                                )
                                currentLocalDate = localDate
                            }
                        } else {
                            // The first element always opens with a header.
                            items.add(
                                DisplayableElement.header(
                                    textCreator!!.fullTextDayDate(
                                        element
                                    ).toString()
                                )
                            )
                            currentLocalDate =
                                element.dateTime?.run {
                                    Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault())
                                        .toLocalDate()
                                }
                                    ?: Instant.ofEpochMilli(0).atZone(ZoneId.systemDefault())
                                        .toLocalDate()
                        }
                        items.add(DisplayableElement.fromElement(element))
                        element.additionalElements?.forEach { extra ->
                            items.add(DisplayableElement.fromElement(extra))
                        }
                    }
                    return@map items
                } else {
                    // Row order: custom-tags header, banner, cards, groups, feed-title header,
                    // non-banner elements, load-more. index starts at headerCount and grows by one
                    // for the custom header, the banner and each card; each card receives the
                    // value current at its turn, so with no banner and no tags the cards get 0, 1,
                    // 2.
                    val nonBannerElements = arrayListOf<Element>()
                    var index = headerCount

                    if (hasSelectedTags()) {
                        items.add(
                            DisplayableElement.customTagsHeader(
                                "custom_tag_header",
                                getCustomFeedHeaderTitle()
                            )
                        )
                        index++
                    }

                    // keep banner
                    if (headerCount != 0) {
                        // Only the first element can be kept as the banner row; any other banner
                        // placements are dropped by the filter below.
                        if (feed.elements?.isNotEmpty() == true) {
                            /* only first one is kept as banner */
                            items.add(DisplayableElement.fromElement(feed.elements!![0]))
                            index++
                        }
                    }

                    // Insert cards
                    feed.cards?.forEach { card ->
                        items.add(
                            DisplayableElement.fromCard(
                                card,
                                index
                            )
                        )
                        index++
                    }

                    // Insert groups
                    feed.groups?.forEach { elementGroup ->
                        items.add(DisplayableElement.fromElementGroup(elementGroup, false))
                    }

                    // A title header separates the groups from the element list, and it appears
                    // only when groups exist.
                    if (feed.groups?.isNotEmpty() == true) {
                        items.add(DisplayableElement.header(feed.title))
                    }

                    feed.elements?.forEach {
                        if (!it.isBannerPlacement) {
                            nonBannerElements.add(it)
                        }
                    }

                    nonBannerElements.forEach {
                        items.add(it.toDisplayable())
                    }

                    // The notifications origin and an empty element list get no load-more row.
                    if (!isStaticList() && feed.elements?.isNotEmpty() == true) {
                        items.add(DisplayableElement.loadMore())
                    }
                    return@map items
                }
            }

            return@map null
        }

        elementsLiveData = feedElements
        currentOrigin.value = baseOrigin
    }

    /**
     * Creates a SportResourcesHelper on first use and reuses it afterwards.
     */
    override fun getAppResourcesHelper(): AppResourcesHelper {
        if (resHelper == null) {
            resHelper = SportResourcesHelper()
        }
        return resHelper!!
    }

    /**
     * Same banner rule as headerCount in the transform, but applied to the stored feed, which a
     * refresh may have replaced.
     */
    fun getHeaderCount(): Int {
        return if (feed?.elements?.isNotEmpty() == true && feed!!.elements!![0].isBannerPlacement) {
            1
        } else {
            0
        }
    }

    /**
     * Keeps the current origin.
     */
    fun loadData(forceRefresh: Boolean = false) = loadData(null, forceRefresh)

    /**
     * A non-empty origin that differs from the current one resets the selection and forces a
     * refresh. The origin is assigned even when unchanged.
     */
    private fun loadData(newOrigin: String?, forceRefresh: Boolean) {
        var forceRefreshVal = forceRefresh

        if (!TextUtils.isEmpty(newOrigin)) {
            newOrigin?.let {
                if (newOrigin != currentOrigin.value) {
                    selectedItemId = "0"
                    forceRefreshVal = true
                }
                currentOrigin.value = it
            }
        }

        // Without an origin there is nothing to fetch.
        val origin = currentOrigin.value ?: return
        val onHeadOfList = position < 24
        // Milliseconds since the stored update time for this origin. Example: last update 6
        // minutes ago gives 360000, which is above 300000, so a refresh starts if position is
        // below 24.
        val dataRefreshDeadline =
            System.currentTimeMillis() - RTSSportApp.getEntryPointLastUpdateTimestampNow(origin)
        val forceUpdateDeadlineReached = dataRefreshDeadline > UPDATE_TIME_TRIGGER

        // The state uses the caller's forceRefresh, so a refresh forced only by an origin switch
        // shows LOADING rather than FORCED_LOADING.
        if (forceRefreshVal || (onHeadOfList && forceUpdateDeadlineReached)) {
            viewModelScope.launch {
                _refreshing.value =
                    if (forceRefresh) RefreshState.FORCED_LOADING else RefreshState.LOADING
                // A full refetch from offset 0. The rows update through the observed LiveData, not
                // from this result.
                when (val result = repository.fetchFullFeed(
                    origin = origin,
                    excludeOffset = 0,
                    refreshDirty = true,
                    deleteTags = shouldDeleteTags
                )
                ) {
                    is Result.Success -> {
                        feed = result.data
                        // Tag-filtered origins never write a timestamp here.
                        if (origin == baseOrigin) {
                            // We update the timestamp only for mainFeed.
                            RTSSportApp.setEntryPointLastUpdateTimestampNow(origin)
                        }
                        _smartTags.value = feed?.smartTags ?: emptyList()
                    }
                    is Result.Error -> error.value = result.exception.localizedMessage
                }
                // Reached after both success and error.
                _refreshing.value = RefreshState.NOT_LOADING
            }
        }
    }

    /**
     * A null or empty list maps to baseOrigin, which switches back from a filtered feed.
     */
    fun loadDataForTags(tags: List<Tag>?) {
        loadData(buildUrlForTags(tags), false)
    }

    /**
     * Example: tags with ids 12 and 34 give "$baseOrigin?tagId=12,34".
     */
    protected open fun buildUrlForTags(tags: List<Tag>?): String {
        return if (tags.isNullOrEmpty()) {
            baseOrigin
        } else {
            "$baseOrigin?tagId=${tags.joinToString(separator = ",") { it.tagId }}"
        }
    }

    /**
     * The notifications list is static and never pages.
     */
    override fun loadMore() {
        if (isStaticList()) {
            return
        }

        // The check and set of isLoading both run on viewModelScope's main dispatcher, so a second
        // call made while a page is loading is ignored.
        viewModelScope.launch {
            if (!loadMoreStateObservable.isLoading) {
                loadMoreStateObservable.isLoading = true
                loadMoreStateObservable.isRetryable = false
                loadMoreStateObservable.isVisible = true

                // The offset counts only content elements, not structural rows. Example: custom
                // header, banner, card, e1, e2, e3 and load-more give a size of 3.
                val excludeTypes = arrayOf(
                    DisplayableElement.Type.loadMore,
                    DisplayableElement.Type.tags,
                    DisplayableElement.Type.cards,
                    DisplayableElement.Type.header,

                    DisplayableElement.Type.headerDvr,
                    DisplayableElement.Type.headerLink,
                    DisplayableElement.Type.unsupported
                )
                val size =
                    (elementsLiveData.value ?: listOf())
                        .filter {
                            val element = it.element
                            val type = it.type

                            return@filter !excludeTypes.contains(type) &&
                                    element != null && !element.isBannerPlacement
                        }
                        .size

                // The fetch result is only checked for an error. The list only grows when the
                // LiveData returned by getFeed emits again.
                var failed = false
                // A thrown exception posts its message but leaves failed false, so the footer is
                // hidden and not retryable.
                try {
                    currentOrigin.value?.let {
                        val result = repository.fetchFullFeed(
                            origin = it,
                            excludeOffset = size
                        )
                        if (result is Result.Error) {
                            failed = true
                            error.value = result.exception.localizedMessage
                        }
                    }
                } catch (e: Exception) {
                    error.value = e.message
                } finally {
                    loadMoreStateObservable.isLoading = false
                    loadMoreStateObservable.isRetryable = failed
                    loadMoreStateObservable.isVisible = failed
                }
            }
        }
    }

    /**
     * Fire-and-forget; the Deferred is discarded and its result ignored.
     */
    fun prefetchArticleWithId(id: String) {
        viewModelScope.async { repository.prefetchArticle(id) }
    }

    /**
     * Hands the element to observers of toggleSound as a one-shot event.
     */
    override fun toggleAppSound(element: Element) {
        toggleSound.value = element
    }

    /**
     * The notifications origin is the only list treated as static: it gets no load-more row and no
     * paging.
     */
    private fun isStaticList(): Boolean {
        return NotificationData.NOTIFICATIONS_ORIGIN == currentOrigin.value
    }

    fun isMediaTab() = type == FeedFragment.Type.medias

    companion object {
        /**
         * Age in milliseconds, 5 minutes, beyond which loadData refreshes a list viewed near its
         * head.
         */
        const val UPDATE_TIME_TRIGGER = 300000L // every 5 min

    }

    /**
     * Notifications come from the push repository; every other origin comes from the feed
     * repository.
     */
    private fun getFeed(origin: String): LiveData<Feed?> {
        return if (origin == NotificationData.NOTIFICATIONS_ORIGIN)
            pushRepository.feedNotifications
        else
            repository.getFeed(origin)
    }

    override fun onElementClicked(
        view: View,
        itemPosition: Int,
        element: Element?,
        isSwimlane: Boolean
    ) {
        if (element == null) return
        // The selection is recorded before any check, so position follows the click even when no
        // navigation happens.
        selectedItemId = element.id
        Timber.e("viewModel position onElementClicked  $selectedItemId")
        if (currentOrigin.value == null) return
        currentOrigin.value?.let { origin ->
            val navController = view.findNavController()
            // Text-like types, stories and playlists with extras open the pager; media opens the
            // player in program or media mode and the pager elsewhere. Galleries go by id, and
            // anything else follows its url.
            when (element.type) {
                Element.Type.news,
                Element.Type.telegram,
                Element.Type.timeline,
                Element.Type.storytelling -> {
                    // Cleared only on this branch; media opened in the pager does not clear it.
                    RTSSportApp.playerAutoStart = false
                    navController.navigate(
                        NewsDetailFragmentDirections.toPager(
                            origin,
                            baseOrigin,
                            selectedItemId
                        ), navigationAnimOption
                    )
                }
                Element.Type.audio,
                Element.Type.video,
                Element.Type.episode -> {
                    // Media without a urn does nothing.
                    element.mediaUrn?.let {
                        if (programMode || type == FeedFragment.Type.medias) {
                            // Clicks from a swimlane pass no playlist.
                            val related = if (isSwimlane) null else getRelatedMediaList(itemPosition)
                            navController.navigate(
                                NavGraphDirections.toPlayer(
                                    urn = element.mediaUrn!!,
                                    playlistElements = related
                                )
                            )
                        } else {
                            navController.navigate(
                                NewsDetailFragmentDirections.toPager(
                                    origin,
                                    baseOrigin,
                                    selectedItemId
                                ), navigationAnimOption
                            )
                        }

                    }
                }
                Element.Type.playlist -> {
                    // A playlist without additional elements does nothing.
                    element.additionalElements?.let {
                        navController.navigate(
                            NewsDetailFragmentDirections.toPager(
                                origin,
                                baseOrigin,
                                selectedItemId
                            ), navigationAnimOption
                        )
                    }
                }
                Element.Type.story -> {
                    navController.navigate(
                        NewsDetailFragmentDirections.toPager(
                            origin,
                            baseOrigin,
                            selectedItemId
                        ), navigationAnimOption
                    )
                }
                Element.Type.image,
                Element.Type.gallery -> {
                    navController.navigate(
                        FeedFragmentDirections.toGallery(element.id)
                    )
                }
                else -> {
                    // A URL the nav graph knows as a deep link is navigated directly; other URLs
                    // open in the web view, and elements without a url do nothing.
                    element.url?.let { urlString ->
                        val uri = Uri.parse(urlString)
                        if (navController.graph.hasDeepLink(uri)) {
                            navController.navigate(uri)
                        } else {
                            navController.navigate(
                                NavGraphDirections.toWebViewFragment(urlString)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null without rows. In program mode it returns the playlist parent plus its extras;
     * otherwise it returns every media row. Both keep only video, audio and episode.
     */
    private fun getRelatedMediaList(position: Int): Array<Element>? {
        return when {
            elementsLiveData.value == null -> {
                null
            }
            programMode -> {
                var el = elementsLiveData.value!![position]
                val relatedMediaList = arrayListOf<Element>()
                // Walks back toward index 1 for the row that holds additionalElements. Example:
                // rows header, A(extras B, C), B, C, with a click on C at index 3, scan 3, 2, 1
                // and find A, giving A, B, C. Row 0 is never checked, and no match gives an empty
                // array.
                if (el.element?.additionalElements.isNullOrEmpty()) {
                    // look back for the element holding the playlist
                    for (i in position downTo 1) {
                        el = elementsLiveData.value!![i]
                        if (!el.element?.additionalElements.isNullOrEmpty()) {
                            relatedMediaList.add(el.element!!)
                            relatedMediaList.addAll(el.element!!.additionalElements!!)
                            break
                        }
                    }
                } else {
                    relatedMediaList.add(el.element!!)
                    relatedMediaList.addAll(el.element!!.additionalElements!!)
                }
                relatedMediaList.filter {
                    it.type == Element.Type.video || it.type == Element.Type.audio || it.type == Element.Type.episode
                }.toTypedArray()
            }
            else -> {
                elementsLiveData.value!!.filter { it.type == DisplayableElement.Type.video || it.type == DisplayableElement.Type.audio || it.type == DisplayableElement.Type.episode }
                    .mapNotNull { it.element }.toTypedArray()
            }
        }
    }

    /**
     * Compares by tagId with the tag currently selected.
     */
    fun isTagSelected(tag: Tag): Boolean {
        return tag.tagId == selectedTag.value?.tagId
    }

    /**
     * Clicking the selected tag again deselects it by setting null; any other tag replaces the
     * selection. Both cases are tracked.
     */
    val selectedTag = SingleLiveEvent<Tag>()
    fun onTagClicked(tag: Tag) {
        // reset current selected Item
        selectedItemId = "0"
        if (selectedTag.value == null || tag.tagId != selectedTag.value?.tagId) {
            selectedTag.value = tag
            trackTagClick(tag.tagId, tag.name, "smart_tag_selected")
        } else {
            selectedTag.value = null
            trackTagClick(tag.tagId, tag.name, "smart_tag_deselected")
        }
    }

    private fun trackTagClick(tagId: String, tagName: String, eventType: String) {
        // The key becomes "smart_tags_<eventKey>" when eventKey is set.
        var feedScreenKey = "smart_tags"
        eventKey?.let { feedScreenKey += "_" + eventKey }
        analyticsProxy.trackHidden(
            feedScreenKey,
            HiddenEventLabels(eventType, tagId, "button").apply {
                extraValues = arrayOf(tagName)
            }
        )
    }

    fun onCardActionClicked(view: View, url: String) {
        RTSNavUtils.navigateToLink(view.context, view.findNavController(), url)
    }

    /**
     * Nothing is tracked without a title. Labels are ["app"], or ["app", "event", screenKey] for
     * events when screenKey is set. Because of the short-circuit, shouldTrack is consumed only
     * while appTrackingState is true.
     */
    fun trackPageView(isEvent: Boolean) {
        val currentFeed = feed
        val pageViewTitle =
            (if (isCustomFeed) CustomFeedFragment.SCREEN_NAME else currentFeed?.title)
        if (pageViewTitle == null) return

        var labels = listOf("app")
        if (isEvent) {
            labels = labels + "event"
            screenKey?.let { labels = labels + it }
        }

        analyticsProxy.trackChartbeat(pageViewTitle, labels)
        analyticsProxy.trackScreen(
            AnalyticsUtils.appTrackingState && shouldTrack.getAndSet(false),
            pageViewTitle,
            labels
        )
    }

    /**
     * Falls back to the video picto when the helper has none for the element.
     */
    fun pictoMediaForElement(displayableElement: DisplayableElement?): Int {
        return getAppResourcesHelper().getSmallPicto(displayableElement?.element)
            ?: R.drawable.ic_picto_video
    }

    /**
     * Hook for subclasses; its result is shown in the custom-tags header row.
     */
    protected open fun getCustomFeedHeaderTitle(): String? {
        return null
    }

    /**
     * When true, the row transform puts a custom-tags header first in non-program mode.
     */
    protected open fun hasSelectedTags(): Boolean {
        return false
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    open fun onCustomTagsHeaderActionClicked(view: View) {

    }
}
