/*
 * Turns a list of feed entries into RecyclerView rows: each entry's type, and for some types its
 * media URN or consent category, picks a layout resource, and that resource id doubles as the view
 * type that chooses the matching inner holder class. Every holder writes the entry, the shared
 * view model, the tint colour and a fresh TextCreator into its data-binding layout, and the
 * video-capable holders also size and expose a letterbox player for autoplay. The same view-type
 * decision drives Glide preloading: getPreloadItems turns upcoming rows into image URIs that
 * getPreloadRequestBuilder loads with the shared request. Images on screen go through loadImage,
 * which applies the view model's placeholder and falls back to a fixed drawable when there is no
 * URL.
 */
package ch.rts.rtssport.fragments.feed

import android.app.Activity
import android.content.Context
import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewGroupCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import ch.rts.domain.extensions.isAnyVideo
import ch.rts.domain.extensions.isAudio
import ch.rts.domain.extensions.isMedia
import ch.rts.domain.extensions.isVideo
import ch.rts.domain.model.Element
import ch.rts.domain.model.consent.ConsentCategory
import ch.rts.rtssport.MainActivity
import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.ItemCustomTagsHeaderBinding
import ch.rts.rtssport.databinding.MixedFeedAutoPlayItemBinding
import ch.rts.rtssport.databinding.MixedFeedBlockingCardItemBinding
import ch.rts.rtssport.databinding.MixedFeedCardItemBinding
import ch.rts.rtssport.databinding.MixedFeedDefaultItemBinding
import ch.rts.rtssport.databinding.MixedFeedGalleryItemBinding
import ch.rts.rtssport.databinding.MixedFeedImageItemBinding
import ch.rts.rtssport.databinding.MixedFeedLinkItemBinding
import ch.rts.rtssport.databinding.MixedFeedLoadMoreBinding
import ch.rts.rtssport.databinding.MixedFeedMediaItemBinding
import ch.rts.rtssport.databinding.MixedFeedMixedTimelineItemBinding
import ch.rts.rtssport.databinding.MixedFeedNewsItemBinding
import ch.rts.rtssport.databinding.MixedFeedPlaylistItemBinding
import ch.rts.rtssport.databinding.MixedFeedQuoteItemBinding
import ch.rts.rtssport.databinding.MixedFeedSmartTagsViewBinding
import ch.rts.rtssport.databinding.MixedFeedStoryItemBinding
import ch.rts.rtssport.databinding.MixedFeedStorytellingItemBinding
import ch.rts.rtssport.databinding.MixedFeedTelegramItemBinding
import ch.rts.rtssport.fragments.feed.viewholder.EmbedHtmlViewHolder
import ch.rts.rtssport.views.score.ScoreCenter
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.databinding.ItemFeedHeaderBinding
import ch.rts.shared.databinding.ItemFeedSwimlaneBinding
import ch.rts.shared.extensions.convertDecimalRatioToFraction
import ch.rts.shared.extensions.dpToPixels
import ch.rts.shared.extensions.isDarkMode
import ch.rts.shared.extensions.toEscenicImageUri
import ch.rts.shared.extensions.visibleOrInvisible
import ch.rts.shared.images.EscenicImageUri
import ch.rts.shared.images.GlideRequest
import ch.rts.shared.model.CategoryItem
import ch.rts.shared.model.DisplayableElement
import ch.rts.shared.model.DisplayableElementDiffCallback
import ch.rts.shared.ui.adapter.SwimlaneAdapter
import ch.rts.shared.ui.categories.MainCategoriesListFragmentDirections
import ch.rts.shared.ui.recyclerview.BindableViewHolder
import ch.rts.shared.ui.views.AutoPlayableViewHolder
import ch.rts.shared.ui.views.ConsentHelper
import ch.rts.shared.ui.views.CustomLetterboxView
import ch.rts.shared.utils.SharedUtils
import ch.rts.shared.utils.TextCreator
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference

/**
 * ListAdapter for the feed that also acts as Glide's preload model provider; the lifecycle owner
 * is held weakly, so bindings get null once it has been collected, and data binding then stops
 * observing LiveData such as playerMuted.
 */
class FeedAdapter(
        private val activity: Activity,
        private val lifecycleOwner: WeakReference<LifecycleOwner>,
        private val manager: AssetManager,
        private val viewModel: FeedViewModel,
        private val consentHelper: ConsentHelper,
        private val request: GlideRequest<Drawable>,
        private val screenWidth: Int,
        private val playerMuted: LiveData<Boolean>,
        private val tintColor: Int,
        diffCallback: DisplayableElementDiffCallback) : ListAdapter<DisplayableElement, BindableViewHolder<DisplayableElement>>(diffCallback),
        ListPreloader.PreloadModelProvider<EscenicImageUri> {

    /**
     * Supplies the placeholder drawable resource used by getImagePlaceholder; read once from the
     * view model when the adapter is built.
     */
    private val resHelper = viewModel.getAppResourcesHelper()

    init {
        // Stable ids let RecyclerView match rows across list updates by getItemId, so each
        // DisplayableElement.itemId() must be unique within the list and unchanged for the same
        // entry.
        setHasStableIds(true)
    }

    /**
     * Returns a layout resource id rather than a small constant, so onCreateViewHolder can inflate
     * the value directly; any new layout returned here needs a matching branch there, otherwise it
     * is paired with DummyViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val displayableElement = getItem(position)

        return when (displayableElement.type) {
            DisplayableElement.Type.video,
            DisplayableElement.Type.episode -> if (!displayableElement.element?.mediaUrn.isNullOrEmpty()) R.layout.mixed_feed_auto_play_item else R.layout.mixed_feed_media_item
            DisplayableElement.Type.audio -> R.layout.mixed_feed_media_item
            DisplayableElement.Type.playlist -> R.layout.mixed_feed_playlist_item
            DisplayableElement.Type.gallery -> R.layout.mixed_feed_gallery_item
            DisplayableElement.Type.story -> R.layout.mixed_feed_story_item
            DisplayableElement.Type.image -> R.layout.mixed_feed_image_item
            DisplayableElement.Type.twitter,
            DisplayableElement.Type.importedHtml,
            DisplayableElement.Type.instagram,
            DisplayableElement.Type.youtube,
            DisplayableElement.Type.facebook ->
                if (displayableElement.element?.ucCategory?.categorySlug.isNullOrBlank() || isCategoryActive(displayableElement.element?.ucCategory)) {
                    R.layout.mixed_feed_embed_html_item
                } else {
                    R.layout.mixed_feed_blocking_card_item
                }
            DisplayableElement.Type.telegram -> R.layout.mixed_feed_telegram_item
            DisplayableElement.Type.loadMore -> R.layout.mixed_feed_load_more
            DisplayableElement.Type.cards -> R.layout.mixed_feed_card_item
            DisplayableElement.Type.tags -> R.layout.mixed_feed_smart_tags_view
            DisplayableElement.Type.news -> R.layout.mixed_feed_news_item
            DisplayableElement.Type.timeline -> R.layout.mixed_feed_mixed_timeline_item
            DisplayableElement.Type.link -> R.layout.mixed_feed_link_item
            DisplayableElement.Type.swimlane -> R.layout.item_feed_swimlane
            DisplayableElement.Type.header -> R.layout.item_feed_header
            DisplayableElement.Type.storytelling -> R.layout.mixed_feed_storytelling_item
            DisplayableElement.Type.quote -> R.layout.mixed_feed_quote_item
            DisplayableElement.Type.customTags -> R.layout.item_custom_tags_header
            else -> R.layout.mixed_feed_default_item
        }
    }

    /**
     * Delegates to the entry's own id, which the stable-id setting in init relies on.
     */
    override fun getItemId(position: Int): Long = getItem(position).itemId()

    override fun onViewRecycled(holder: BindableViewHolder<DisplayableElement>) {
        super.onViewRecycled(holder)

        // Lets the holder release per-row resources; the autoplay-capable holders use it to
        // release their letterbox controller.
        holder.recycle()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<DisplayableElement> {
        // The view type is the layout id itself, so inflation needs no lookup; attachToRoot is
        // false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.mixed_feed_auto_play_item -> AutoPlayViewHolder(view)
            R.layout.mixed_feed_media_item -> MediaViewHolder(view)
            R.layout.mixed_feed_playlist_item -> PlayListViewHolder(view)
            R.layout.mixed_feed_gallery_item -> GalleryViewHolder(view)
            R.layout.mixed_feed_story_item -> StoryViewHolder(view)
            R.layout.mixed_feed_link_item -> LinkViewHolder(view)
            R.layout.mixed_feed_image_item -> ImageViewHolder(view)
            R.layout.mixed_feed_embed_html_item -> EmbedHtmlViewHolder(view, manager)
            R.layout.mixed_feed_telegram_item -> TelegramViewHolder(view)
            R.layout.mixed_feed_load_more -> LoadMoreViewHolder(view)
            R.layout.mixed_feed_card_item -> CardViewHolder(view)
            R.layout.mixed_feed_blocking_card_item -> BlockingCardViewHolder(view)
            R.layout.mixed_feed_smart_tags_view -> TagsViewHolder(view)
            R.layout.mixed_feed_news_item -> NewsViewHolder(view)
            R.layout.mixed_feed_mixed_timeline_item -> TimelineViewHolder(view)
            R.layout.item_feed_swimlane -> SwimlaneHolder(view)
            R.layout.item_feed_header -> HeaderViewHolder(view)
            R.layout.mixed_feed_quote_item -> QuoteViewHolder(view)
            R.layout.mixed_feed_storytelling_item -> StorytellingViewHolder(view)
            R.layout.item_custom_tags_header -> CustomTagsHeaderViewHolder(view)
            else -> DummyViewHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder: BindableViewHolder<DisplayableElement>, position: Int) {
        val element = getItem(position)

        // All per-type work happens in the holder's bind; this only passes the current list entry
        // through.
        viewHolder.bind(element)
    }

    /**
     * Called by Glide's ListPreloader for rows ahead of the visible range; returns the image URIs
     * to fetch early, or an empty list for rows whose layout shows no feed image.
     */
    override fun getPreloadItems(position: Int): MutableList<EscenicImageUri> {
        try {
            // The same view-type rules as on screen decide preloading, so an embed that would be
            // blocked by consent does not fall in the empty-list group and can still preload its
            // image.
            return when (getItemViewType(position)) {
                R.layout.mixed_feed_card_item,
                R.layout.mixed_feed_load_more,
                R.layout.item_feed_header,
                R.layout.item_feed_swimlane,
                R.layout.mixed_feed_smart_tags_view,
                R.layout.mixed_feed_embed_html_item,
                R.layout.mixed_feed_telegram_item -> mutableListOf()
                else -> {
                    val displayableElement = getItem(position)

                    // Rows that can show a video frame get a URI sized to the screen width and a
                    // height derived from the element's media, so the preloaded image fits that
                    // frame.
                    if (getItemViewType(position) == R.layout.mixed_feed_auto_play_item
                            || getItemViewType(position) == R.layout.mixed_feed_mixed_timeline_item
                            || getItemViewType(position) == R.layout.mixed_feed_media_item
                            || getItemViewType(position) == R.layout.mixed_feed_news_item) {
                        val element = displayableElement?.element

                        if (element?.isAnyVideo() == true) {

                            val height = SharedUtils.getHeightInPixelsForMedia(element, screenWidth)
                            // A null imageUrl becomes an empty string before conversion, so a URI
                            // is still produced for video elements without an image.
                            return arrayListOf((element.imageUrl ?: "").toEscenicImageUri(screenWidth, height))
                        }
                    }

                    // All other rows, and media rows whose element is not a video, preload the
                    // unsized image URL when one exists; with no URL nothing is preloaded.
                    if (displayableElement?.element?.imageUrl != null) {
                        return arrayListOf(EscenicImageUri.create(displayableElement.element?.imageUrl))
                    }

                    mutableListOf()
                }
            }
        } catch (e: Exception) {
            // Any failure while building URIs is reported to Crashlytics and turned into an empty
            // list, so preloading never throws into RecyclerView's scroll path.
            FirebaseCrashlytics.getInstance().recordException(e)
            return mutableListOf()
        }
    }

    /**
     * Uses the same shared GlideRequest as on-screen loading, so preloaded images go through the
     * same request configuration.
     */
    override fun getPreloadRequestBuilder(item: EscenicImageUri): RequestBuilder<*> = request.load(item)

    /**
     * Returns null when the view has no context; Glide then gets a null placeholder.
     */
    private fun getImagePlaceholder(context: Context?): Drawable? {
        return context?.let {
            ContextCompat.getDrawable(it, resHelper.getResImagePlaceholder())
        }
    }

    /**
     * Loads the element's image into the view at screen width with a height computed from
     * mediaRatio; with no ratio given, the height comes from SharedUtils with a null ratio.
     */
    private fun loadImage(element: Element?, image: ImageView, mediaRatio: Double? = null) {
        // Clears the previous drawable first so a recycled row does not show the last item's image
        // while the new one loads.
        image.setImageDrawable(null)

        // The let block only runs for a non-null URL, so target is null exactly when there is no
        // image to load.
        val target = element?.imageUrl?.let { url ->
            val placeHolder = getImagePlaceholder(image.context)
            val height = SharedUtils.getHeightInPixelsForRatio(mediaRatio, screenWidth)

            // The themed placeholder covers loading, errors and a null model alike; dontTransform
            // keeps Glide from cropping or scaling the bitmap beyond what the URI size already
            // requests.
            request.placeholder(placeHolder)
                    .error(placeHolder)
                    .fallback(placeHolder)
                    .load(url.toEscenicImageUri(screenWidth, height))
                    .dontTransform()
                    .into(image)
        }

        // Elements without an image URL, and null elements, show the fixed app placeholder
        // drawable instead of the themed one.
        if (target == null) {
            image.setImageResource(R.drawable.rts_sport_placeholder)
        }
    }

    /**
     * Autoplay row for videos and episodes that have a media URN; it exposes its player, overlay
     * views and image to the AutoPlayableViewHolder contract, which decides elsewhere when
     * playback starts.
     */
    inner class AutoPlayViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView), AutoPlayableViewHolder {

        /**
         * Created once per holder; bind reuses it for every entry the row shows.
         */
        private val autoPlayViewItemBinding = MixedFeedAutoPlayItemBinding.bind(itemView)

        /**
         * Read from the bound entry, so this and the other overrides below reflect the last bind
         * and are null or false before the first bind.
         */
        override val mediaUrn: String?
            get() = autoPlayViewItemBinding.element?.mediaUrn

        override val playerView: CustomLetterboxView
            get() = autoPlayViewItemBinding.letterboxView

        /**
         * Only URNs that isVideo accepts autoplay; audio and other media keep the letterbox hidden
         * and show the still image.
         */
        override val autoPlayable: Boolean
            get() = mediaUrn?.isVideo() == true

        /**
         * For live entries the duration label is left out, so only the bait view is treated as
         * metadata.
         */
        override val metadataViews: List<View>
            get() = if (autoPlayViewItemBinding.element?.isDeclaredLive == true) {
                listOf(autoPlayViewItemBinding.bait)
            } else {
                listOf(autoPlayViewItemBinding.bait, autoPlayViewItemBinding.duration)
            }

        override val mediaIndicatorViews: List<View>
            get() = listOf(autoPlayViewItemBinding.picto)

        override val soundToggleViews: List<View>
            get() = listOf(autoPlayViewItemBinding.soundToggle)

        override val imageView: ImageView
            get() = autoPlayViewItemBinding.imageView

        override val mediaLoaderView: ProgressBar?
            get() = autoPlayViewItemBinding.playerLoader

        override val isDeclaredLive: Boolean
            get() = autoPlayViewItemBinding.element?.isDeclaredLive ?: false

        /**
         * Each bind overwrites every binding variable, so nothing from a previously bound entry
         * survives recycling.
         */
        override fun bind(item: DisplayableElement) {
            val element = item.element

            // Set mixed content data into player binding.
            autoPlayViewItemBinding.lifecycleOwner = lifecycleOwner.get()
            autoPlayViewItemBinding.viewModel = viewModel
            autoPlayViewItemBinding.element = item
            // adapterPosition is read at bind time and stored in the layout; it is not refreshed
            // if the row moves without being rebound.
            autoPlayViewItemBinding.position = adapterPosition
            autoPlayViewItemBinding.textCreator = TextCreator()
            autoPlayViewItemBinding.playerMuted = playerMuted
            autoPlayViewItemBinding.tintColor = tintColor

            // Hidden rather than removed, so the player keeps its slot and constraints while only
            // the image is visible.
            autoPlayViewItemBinding.letterboxView.visibleOrInvisible(autoPlayable)

            // Autoplayable rows take the element's own ratio, possibly null; all others use the
            // fixed letterbox ratio, so a non-video row always has the same frame shape.
            val mediaRatio = if (autoPlayable) {
                element?.mediaRatio
            } else {
                LETTERBOX_VIEW_MEDIA_RATIO
            }

            // The same ratio string goes to the player, its background and the image so the three
            // layers stay exactly on top of each other.
            val ratio = mediaRatio.convertDecimalRatioToFraction()

            (autoPlayViewItemBinding.letterboxView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
            (autoPlayViewItemBinding.playerBackground.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
            (autoPlayViewItemBinding.imageView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio

            // The image height is derived from the same ratio as the frame, so the requested
            // bitmap matches the space it fills.
            loadImage(element, autoPlayViewItemBinding.imageView, mediaRatio)

            // Accessibility label for the media pictogram: the audio string when the URN is audio,
            // the video string in every other case, including a null URN.
            val imageDescription = if (element?.mediaUrn.isAudio()) R.string.title_audio else R.string.title_video

            autoPlayViewItemBinding.picto.contentDescription = itemView.context.getString(imageDescription)

            // The scoreboard starts hidden on every bind so a recycled row does not keep the
            // previous entry's state; ScoreCenter then loads the element's event, which may be
            // null, with clicks on it suppressed.
            autoPlayViewItemBinding.elementScorebord.visibility = View.GONE
            ScoreCenter.with(itemView.context)
                    .withFlags(ScoreCenter.FLAG_TICKER or ScoreCenter.FLAG_PREVENT_CLICK)
                    .load(element?.swisstxtEvent)
                    .into(autoPlayViewItemBinding.elementScorebord)

            // Notify databinding, including the player's observable URN.
            autoPlayViewItemBinding.observableUrn = autoPlayViewItemBinding.letterboxView.observableUrn
            // Forces the binding to apply now rather than on the next frame, so the row is
            // measured with its final content.
            autoPlayViewItemBinding.executePendingBindings()
        }

        /**
         * Keeps the player's controller alive only while it still plays this row's media; if its
         * URN differs from the bound entry's URN it is released.
         */
        override fun recycle() {
            super.recycle()
            playerView.letterboxController?.let {
                if (this.mediaUrn != it.urn) {
                    it.release()
                }
            }
        }
    }

    /**
     * Static media row for audio and for videos or episodes without a media URN; no player is
     * attached, only the image, labels and scoreboard.
     */
    inner class MediaViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val mediaViewItemBinding = MixedFeedMediaItemBinding.bind(itemView)

        override fun bind(item: DisplayableElement) {
            val element = item.element

            mediaViewItemBinding.viewModel = viewModel
            mediaViewItemBinding.element = item
            mediaViewItemBinding.position = adapterPosition
            mediaViewItemBinding.tintColor = tintColor
            mediaViewItemBinding.textCreator = TextCreator()

            // Any kind of video keeps its own ratio for the image; audio and other media use the
            // fixed letterbox ratio.
            val mediaRatio = if (element?.isAnyVideo() == true) {
                element.mediaRatio
            } else {
                LETTERBOX_VIEW_MEDIA_RATIO
            }

            // Only the image view is resized here, because this layout has no player layers to
            // keep in line.
            val ratio = mediaRatio.convertDecimalRatioToFraction()

            (mediaViewItemBinding.imageView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
            loadImage(element, mediaViewItemBinding.imageView, mediaRatio)

            // Same scoreboard reset and load as the autoplay row, with clicks on the score
            // suppressed.
            mediaViewItemBinding.elementScorebord.visibility = View.GONE
            ScoreCenter.with(itemView.context)
                    .withFlags(ScoreCenter.FLAG_TICKER or ScoreCenter.FLAG_PREVENT_CLICK)
                    .load(element?.swisstxtEvent)
                    .into(mediaViewItemBinding.elementScorebord)

            mediaViewItemBinding.executePendingBindings()
        }
    }

    /**
     * News row that can autoplay a video inline; it shares the autoplay row's sizing and release
     * logic but is never treated as live.
     */
    inner class NewsViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView), AutoPlayableViewHolder {

        /**
         * Fixed to false, unlike the other autoplay holders, which read the flag from the bound
         * element.
         */
        override val isDeclaredLive: Boolean = false

        private val newsViewItemBinding = MixedFeedNewsItemBinding.bind(itemView)

        override val mediaUrn: String?
            get() = newsViewItemBinding.element?.mediaUrn

        override val playerView: CustomLetterboxView
            get() = newsViewItemBinding.letterboxView

        override val autoPlayable: Boolean
            get() = mediaUrn?.isVideo() == true

        override val metadataViews: List<View>
            get() = listOf(newsViewItemBinding.bait)

        /**
         * Duration sits with the media pictogram as an indicator here, while the autoplay row
         * counts it as metadata.
         */
        override val mediaIndicatorViews: List<View>
            get() = listOf<View>(newsViewItemBinding.picto, newsViewItemBinding.duration)

        override val soundToggleViews: List<View>
            get() = listOf(newsViewItemBinding.soundToggle)

        override val imageView: ImageView
            get() = newsViewItemBinding.imageView

        override val mediaLoaderView: ProgressBar?
            get() = newsViewItemBinding.playerLoader

        /**
         * Same sequence as the autoplay row: set binding variables, show or hide the player, apply
         * one ratio to all three layers, load the image, then bind the scoreboard.
         */
        override fun bind(item: DisplayableElement) {
            val element = item.element

            // Set mixed content data into player binding.
            newsViewItemBinding.lifecycleOwner = lifecycleOwner.get()
            newsViewItemBinding.viewModel = viewModel
            newsViewItemBinding.element = item
            newsViewItemBinding.tintColor = tintColor
            newsViewItemBinding.position = adapterPosition
            newsViewItemBinding.textCreator = TextCreator()
            newsViewItemBinding.playerMuted = playerMuted

            // Non-video news keeps the player slot but invisible, so the image fills the same
            // frame.
            newsViewItemBinding.letterboxView.visibleOrInvisible(autoPlayable)

            val mediaRatio = if (autoPlayable) {
                element?.mediaRatio
            } else {
                LETTERBOX_VIEW_MEDIA_RATIO
            }

            val ratio = mediaRatio.convertDecimalRatioToFraction()

            (newsViewItemBinding.letterboxView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
            (newsViewItemBinding.playerBackground.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
            (newsViewItemBinding.imageView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio

            loadImage(element, newsViewItemBinding.imageView, mediaRatio)

            val imageDescription = if (element?.mediaUrn.isAudio()) R.string.title_audio else R.string.title_video

            newsViewItemBinding.picto.contentDescription = itemView.context.getString(imageDescription)

            // Unlike the other rows, the scoreboard here is loaded without the click-preventing
            // flag, so it keeps whatever click handling ScoreCenter gives it.
            newsViewItemBinding.elementScorebord.visibility = View.GONE
            ScoreCenter.with(itemView.context)
                    .withFlags(ScoreCenter.FLAG_TICKER)
                    .load(element?.swisstxtEvent)
                    .into(newsViewItemBinding.elementScorebord)

            // Notify databinding, including the player's observable URN.
            newsViewItemBinding.observableUrn = newsViewItemBinding.letterboxView.observableUrn
            newsViewItemBinding.executePendingBindings()
        }

        /**
         * Releases the controller only when it no longer plays this row's URN, matching the
         * autoplay row.
         */
        override fun recycle() {
            super.recycle()
            playerView.letterboxController?.let {
                if (this.mediaUrn != it.urn) {
                    it.release()
                }
            }
        }
    }

    /**
     * Playlist row; the layout receives the element's additional elements alongside the entry
     * itself.
     */
    inner class PlayListViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val playListViewItemBinding = MixedFeedPlaylistItemBinding.bind(itemView)

        override fun bind(displayableElement: DisplayableElement) {
            playListViewItemBinding.viewModel = viewModel
            playListViewItemBinding.position = adapterPosition
            playListViewItemBinding.element = displayableElement
            playListViewItemBinding.tintColor = tintColor
            playListViewItemBinding.textCreator = TextCreator()
            // Null when the entry has no element; the layout gets that null as is.
            playListViewItemBinding.additionalElements = displayableElement.element?.additionalElements

            playListViewItemBinding.executePendingBindings()
        }
    }

    /**
     * Gallery row; like the playlist row it hands the additional elements to the layout.
     */
    inner class GalleryViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val galleryViewItemBinding = MixedFeedGalleryItemBinding.bind(itemView)

        override fun bind(displayableElement: DisplayableElement) {
            galleryViewItemBinding.viewModel = viewModel
            galleryViewItemBinding.position = adapterPosition
            galleryViewItemBinding.element = displayableElement
            galleryViewItemBinding.textCreator = TextCreator()
            galleryViewItemBinding.tintColor = tintColor
            galleryViewItemBinding.additionalElements = displayableElement.element?.additionalElements

            galleryViewItemBinding.executePendingBindings()
        }
    }

    /**
     * Story row with its own click handling instead of a view-model binding.
     */
    inner class StoryViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val storyViewItemBinding = MixedFeedStoryItemBinding.bind(itemView)

        override fun bind(displayableElement: DisplayableElement) {
            // Stories always use the fixed letterbox ratio, whatever media the element has.
            val mediaRatio = LETTERBOX_VIEW_MEDIA_RATIO

            val height = SharedUtils.getHeightInPixelsForRatio(mediaRatio, screenWidth)

            // Null when the element or its image URL is null; the layout receives that null URI.
            storyViewItemBinding.escenicImageUri = displayableElement.element?.imageUrl?.toEscenicImageUri(screenWidth, height)
            storyViewItemBinding.element = displayableElement
            storyViewItemBinding.textCreator = TextCreator()

            // The click opens the element through the view model, then, if the host is the
            // MainActivity, releases all mini players with false.
            storyViewItemBinding.container.setOnClickListener {
                viewModel.onElementClicked(itemView, adapterPosition, displayableElement.element, false)
                (activity as? MainActivity)?.releaseAllMiniPlayers(false)
            }

            storyViewItemBinding.executePendingBindings()
        }
    }

    inner class LinkViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val linkViewItemBinding = MixedFeedLinkItemBinding.bind(itemView)

        /**
         * No executePendingBindings here, so the binding is applied on the next frame rather than
         * immediately; the same holds for the quote, default and custom header rows.
         */
        override fun bind(displayableElement: DisplayableElement) {
            val element = displayableElement.element

            linkViewItemBinding.viewModel = viewModel
            linkViewItemBinding.element = element
            linkViewItemBinding.position = adapterPosition
        }
    }

    inner class QuoteViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val quoteViewItemBinding = MixedFeedQuoteItemBinding.bind(itemView)

        /**
         * Quote row; binds the raw element, not the DisplayableElement wrapper, together with the
         * view model and position.
         */
        override fun bind(displayableElement: DisplayableElement) {
            val element = displayableElement.element

            quoteViewItemBinding.viewModel = viewModel
            quoteViewItemBinding.element = element
            quoteViewItemBinding.position = adapterPosition
        }
    }

    inner class StorytellingViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val storytellingViewItemBinding = MixedFeedStorytellingItemBinding.bind(itemView)

        /**
         * Storytelling row; binds the element, view model and position and applies them
         * immediately.
         */
        override fun bind(displayableElement: DisplayableElement) {
            val element = displayableElement.element

            storytellingViewItemBinding.viewModel = viewModel
            storytellingViewItemBinding.element = element
            storytellingViewItemBinding.position = adapterPosition

            storytellingViewItemBinding.executePendingBindings()
        }
    }

    /**
     * Image row; the layout receives the whole DisplayableElement and handles the image itself.
     */
    inner class ImageViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val imageViewItemBinding = MixedFeedImageItemBinding.bind(itemView)

        override fun bind(displayableElement: DisplayableElement) {
            imageViewItemBinding.viewModel = viewModel
            imageViewItemBinding.element = displayableElement
            imageViewItemBinding.position = adapterPosition

            imageViewItemBinding.executePendingBindings()
        }
    }

    /**
     * Timeline row that can autoplay video inline; it follows the autoplay row's sizing and
     * release rules but has no scoreboard.
     */
    inner class TimelineViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView), AutoPlayableViewHolder {

        private val timelineViewItemBinding = MixedFeedMixedTimelineItemBinding.bind(itemView)

        override val mediaUrn: String?
            get() = timelineViewItemBinding.element?.mediaUrn

        override val playerView: CustomLetterboxView
            get() = timelineViewItemBinding.letterboxView

        override val autoPlayable: Boolean
            get() = mediaUrn?.isVideo() == true

        override val metadataViews: List<View>
            get() = listOf(timelineViewItemBinding.bait)

        override val mediaIndicatorViews: List<View>
            get() = listOf(timelineViewItemBinding.mediaIndicatorGroup)

        override val soundToggleViews: List<View>
            get() = listOf(timelineViewItemBinding.soundToggle)

        override val imageView: ImageView
            get() = timelineViewItemBinding.imageView

        override val mediaLoaderView: ProgressBar?
            get() = timelineViewItemBinding.playerLoader

        override val isDeclaredLive: Boolean
            get() = timelineViewItemBinding.element?.isDeclaredLive ?: false

        override fun bind(item: DisplayableElement) {
            val element = item.element

            // Set mixed content data into player binding.
            timelineViewItemBinding.lifecycleOwner = lifecycleOwner.get()
            timelineViewItemBinding.viewModel = viewModel
            timelineViewItemBinding.element = item
            timelineViewItemBinding.position = adapterPosition
            timelineViewItemBinding.textCreator = TextCreator()
            timelineViewItemBinding.playerMuted = playerMuted
            timelineViewItemBinding.tintColor = tintColor

            timelineViewItemBinding.letterboxView.visibleOrInvisible(autoPlayable)
            // The media indicator group appears only for elements that isMedia accepts,
            // independently of whether the player is shown.
            timelineViewItemBinding.mediaIndicatorGroup.visibleOrInvisible(element?.isMedia() == true)

            val mediaRatio = if (autoPlayable) {
                element?.mediaRatio
            } else {
                LETTERBOX_VIEW_MEDIA_RATIO
            }

            val ratio = mediaRatio.convertDecimalRatioToFraction()

            (timelineViewItemBinding.letterboxView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
            (timelineViewItemBinding.playerBackground.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
            (timelineViewItemBinding.imageView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio

            loadImage(element, timelineViewItemBinding.imageView, mediaRatio)

            val imageDescription = if (element?.mediaUrn.isAudio()) R.string.title_audio else R.string.title_video

            timelineViewItemBinding.picto.contentDescription = itemView.context.getString(imageDescription)

            // Notify databinding, including the player's observable URN.
            timelineViewItemBinding.observableUrn = timelineViewItemBinding.letterboxView.observableUrn
            timelineViewItemBinding.executePendingBindings()
        }

        /**
         * Releases the controller only when it no longer plays this row's URN, matching the other
         * autoplay holders.
         */
        override fun recycle() {
            super.recycle()

            playerView.letterboxController?.let {
                if (this.mediaUrn != it.urn) {
                    it.release()
                }
            }
        }
    }

    /**
     * Telegram row; binds the element, view model and position and applies them immediately.
     */
    inner class TelegramViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val telegramViewItemBinding = MixedFeedTelegramItemBinding.bind(itemView)

        override fun bind(displayableElement: DisplayableElement) {
            val element = displayableElement.element

            telegramViewItemBinding.viewModel = viewModel
            telegramViewItemBinding.element = element
            telegramViewItemBinding.position = adapterPosition

            telegramViewItemBinding.executePendingBindings()
        }
    }

    /**
     * Holder for the default layout, used for any unlisted type; it binds only the element, view
     * model and position.
     */
    inner class DummyViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val dummyViewItemBinding = MixedFeedDefaultItemBinding.bind(itemView)

        override fun bind(displayableElement: DisplayableElement) {
            val element = displayableElement.element

            dummyViewItemBinding.viewModel = viewModel
            dummyViewItemBinding.element = element
            dummyViewItemBinding.position = adapterPosition
        }
    }

    /**
     * Load-more row at the end of the feed; binding it is what asks the view model for the next
     * page.
     */
    inner class LoadMoreViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        init {
            // Tags the item view with false under the item-decoration key; the smart-tags row sets
            // the same tag.
            itemView.setTag(R.id.mixed_feed_item_decoration, false)
        }

        private val loadMoreViewItemBinding = MixedFeedLoadMoreBinding.bind(itemView)

        override fun bind(displayableElement: DisplayableElement) {
            // The layout observes the view model's load-more state, and the button triggers
            // another loadMore.
            loadMoreViewItemBinding.loadMoreStateObservable = viewModel.loadMoreStateObservable
            loadMoreViewItemBinding.loadMoreButton.setOnClickListener { viewModel.loadMore() }

            // Loading starts as soon as the row is bound, i.e. when it scrolls into view, without
            // waiting for a tap.
            viewModel.loadMore()
        }
    }

    /**
     * Row with a nested list of smart tags.
     */
    inner class TagsViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val tagsViewItemBinding = MixedFeedSmartTagsViewBinding.bind(itemView)

        init {
            itemView.setTag(R.id.mixed_feed_item_decoration, false)
        }

        override fun bind(displayableElement: DisplayableElement) {
            // The nested adapter is created on first bind and reused afterwards; submitList then
            // diffs the new tags against the old ones.
            if (tagsViewItemBinding.tagsList.adapter == null) {
                tagsViewItemBinding.tagsList.adapter = SmartTagsAdapter(viewModel, tintColor)
            }

            (tagsViewItemBinding.tagsList.adapter as SmartTagsAdapter).submitList(displayableElement.smartTags)

            tagsViewItemBinding.executePendingBindings()
        }
    }

    /**
     * Horizontal swimlane row with a header, a category button and a nested list of the group's
     * elements.
     */
    inner class SwimlaneHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val swimlaneHolderBinding = ItemFeedSwimlaneBinding.bind(itemView)

        init {
            // Marks the row as a transition group so transitions move it as one unit instead of
            // its children separately.
            ViewGroupCompat.setTransitionGroup(itemView as ViewGroup, true)
        }

        override fun bind(item: DisplayableElement) {
            // The category button is shown only when the entry asks for the action; otherwise it
            // is invisible but keeps its space.
            swimlaneHolderBinding.buttonCategories.visibleOrInvisible(item.showAction)

            // Opens the category ordering screen for this group; a null group yields empty strings
            // for title and id.
            swimlaneHolderBinding.buttonCategories.setOnClickListener {
                val type = CategoryItem.Type.appElement.toString()
                val id = item.elementGroup?.id.orEmpty()
                val title = item.elementGroup?.name.orEmpty()

                val action = MainCategoriesListFragmentDirections.toCategoriesOrder(title, type, id)
                itemView.findNavController().navigate(action)
            }

            // Left padding is forced to 8dp on both header and list, while the other three sides
            // keep their existing values.
            swimlaneHolderBinding.textHeader.setPadding(8.dpToPixels(itemView.context),
                    swimlaneHolderBinding.textHeader.paddingTop,
                    swimlaneHolderBinding.textHeader.paddingRight,
                    swimlaneHolderBinding.textHeader.paddingBottom)

            swimlaneHolderBinding.recyclerView.setPadding(8.dpToPixels(itemView.context),
                    swimlaneHolderBinding.recyclerView.paddingTop,
                    swimlaneHolderBinding.recyclerView.paddingRight,
                    swimlaneHolderBinding.recyclerView.paddingBottom)

            swimlaneHolderBinding.textHeader.text = item.elementGroup?.name

            val group = item.elementGroup

            if (group != null) {
                val adapter = if (swimlaneHolderBinding.recyclerView.adapter == null) {
                    // The nested adapter is created once and keeps the adapter position from that
                    // first bind. The view model serves as its FeedHelper.
                    SwimlaneAdapter(adapterPosition, viewModel)
                } else {
                    swimlaneHolderBinding.recyclerView.adapter as SwimlaneAdapter
                }

                swimlaneHolderBinding.recyclerView.adapter = adapter

                // The divider is added only when the list has no decoration, so rebinding a
                // recycled row does not stack dividers; the layout manager must be a
                // LinearLayoutManager for its orientation to be read.
                if (swimlaneHolderBinding.recyclerView.itemDecorationCount == 0) {
                    val divider = DividerItemDecoration(itemView.context,
                            (swimlaneHolderBinding.recyclerView.layoutManager as LinearLayoutManager).orientation)

                    val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.divider_horizontal_8dp)

                    if (drawable != null) divider.setDrawable(drawable)

                    swimlaneHolderBinding.recyclerView.addItemDecoration(divider)
                }

                // Elements are only submitted when the group is non-null.
                adapter.submitList(group.elements)
            }

            swimlaneHolderBinding.executePendingBindings()
        }
    }

    /**
     * Plain header row; sets the text directly, so no binding flush is needed.
     */
    inner class HeaderViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        init {
            ViewGroupCompat.setTransitionGroup(itemView as ViewGroup, true)
        }

        private val headerHolderBinding = ItemFeedHeaderBinding.bind(itemView)

        override fun bind(item: DisplayableElement) {
            headerHolderBinding.textHeader.text = item.header
        }
    }

    /**
     * Header row for custom tags; passes the view model and header title to the layout.
     */
    inner class CustomTagsHeaderViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val headerHolderBinding = ItemCustomTagsHeaderBinding.bind(itemView)

        override fun bind(item: DisplayableElement) {
            headerHolderBinding.viewModel = viewModel
            headerHolderBinding.headerTitle = item.header
        }
    }

    /**
     * Card row; reorders its description depending on whether the card has an image.
     */
    inner class CardViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val cardsBinding = MixedFeedCardItemBinding.bind(itemView)

        override fun bind(displayableElement: DisplayableElement) {
            val card = displayableElement.card

            cardsBinding.viewModel = viewModel
            cardsBinding.card = card
            cardsBinding.isDarkMode = itemView.context?.isDarkMode() ?: false
            cardsBinding.textCreator = TextCreator()

            // With no image URL, null or empty, the description is pinned below the title;
            // otherwise below the image icon. Cloning first keeps every other constraint and
            // changes only that one link.
            if (card?.imageUrl.isNullOrEmpty()) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(cardsBinding.cardConstraint)
                constraintSet.connect(R.id.card_desc, ConstraintSet.TOP, R.id.card_title, ConstraintSet.BOTTOM, 0)
                constraintSet.applyTo(cardsBinding.cardConstraint)
            } else {
                val constraintSet = ConstraintSet()
                constraintSet.clone(cardsBinding.cardConstraint)
                constraintSet.connect(R.id.card_desc, ConstraintSet.TOP, R.id.card_img_icon, ConstraintSet.BOTTOM, 0)
                constraintSet.applyTo(cardsBinding.cardConstraint)
            }

            cardsBinding.executePendingBindings()
        }
    }

    /**
     * Shown in place of embedded content whose consent category is not accepted; the layout gets
     * the category and the ConsentHelper so it can ask for consent.
     */
    inner class BlockingCardViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {

        private val blockingCardBinding = MixedFeedBlockingCardItemBinding.bind(itemView)

        override fun bind(displayableElement: DisplayableElement) {
            val element = displayableElement.element

            // May be null; the layout receives it unchanged.
            blockingCardBinding.consentCategory = element?.ucCategory
            blockingCardBinding.consentHelper = consentHelper
            blockingCardBinding.isDarkMode = itemView.context?.isDarkMode() ?: false
            blockingCardBinding.textCreator = TextCreator()
            blockingCardBinding.executePendingBindings()
        }
    }

    /**
     * True only for a non-null category with a non-empty slug that ConsentManager lists as
     * accepted; e.g. a slug missing from the accepted list, or an empty slug, gives false.
     */
    private fun isCategoryActive(ucCategory: ConsentCategory?): Boolean = ucCategory != null && ucCategory.categorySlug.isNotEmpty() && ConsentManager.getInstance().getAcceptedCategories().contains(ucCategory.categorySlug)

    companion object {
        // Fixed ratio used for the story row and for any row whose element is not played as video;
        // convertDecimalRatioToFraction turns it into the ConstraintLayout dimension ratio.
        private const val LETTERBOX_VIEW_MEDIA_RATIO = 0.5625
    }
}
