/*
 * Binds a mixed programme list of header rows and broadcast rows to five row layouts and forwards
 * clicks to a ClickListener. getItemViewType picks a layout resource id, onCreateViewHolder
 * inflates that same id and maps it to one of the inner holders, and each holder's bind fills its
 * data-binding object from the row's DisplayableElement. Holders read shared adapter state: the
 * notification tag set, the view model, the tint color and the two context flags. Countdown and
 * elapsed-time tickers are cleared at the start of bind and again in recycle, so a reused row
 * never keeps ticking with another row's times.
 */
package ch.rts.rtssport.fragments.epg.day

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter

import ch.rts.domain.extensions.isVideo
import ch.rts.domain.model.Element
import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.ItemBroadcastEventBinding
import ch.rts.rtssport.databinding.ItemEventLiveDvrHeaderBinding
import ch.rts.rtssport.databinding.ItemFutureBroadcastBinding
import ch.rts.rtssport.databinding.ItemLiveBroadcastBinding
import ch.rts.rtssport.databinding.ItemLiveEventLinkHeaderBinding
import ch.rts.rtssport.utils.MultiDateFormatter
import ch.rts.rtssport.utils.Utils
import ch.rts.rtssport.views.score.ScoreCenter
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.inNextHour
import ch.rts.shared.extensions.isCurrentLive
import ch.rts.shared.extensions.isPast
import ch.rts.shared.extensions.visible
import ch.rts.shared.extensions.visibleOrInvisible
import ch.rts.shared.model.DisplayableElement
import ch.rts.shared.model.DisplayableElementDiffCallback
import ch.rts.shared.ui.recyclerview.BindableViewHolder
import ch.rts.shared.ui.views.AutoPlayableViewHolder
import ch.rts.shared.ui.views.CustomLetterboxView
import ch.rts.shared.utils.TextCreator

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

class LiveEpgListAdapter(
    private val lifecycleOwner: WeakReference<LifecycleOwner>,
    private val clickListener: ClickListener,
    val viewModel: LiveEpgListViewModel,
    val playerMuted: LiveData<Boolean>,
    private val isInEpgCalendarContext: Boolean,
    private val isInEventCalendarContext: Boolean,
    private val tintColor: Int = 0
) : ListAdapter<DisplayableElement, BindableViewHolder<DisplayableElement>>(DisplayableElementDiffCallback()) {

    init {
        // Stable ids come from getItemId, so each DisplayableElement's itemId() must be unique
        // within the list for RecyclerView to match rows across updates.
        setHasStableIds(true)
    }

    /**
     * Holds the notification ids that count as subscribed; isNtfActivated tests membership to
     * decide each row's switch state.
     */
    private var listNtfTags: HashSet<String> = hashSetOf()

    /**
     * Replaces the whole set and rebinds every row, because any visible row's switch may change
     * and the diff callback only compares items, not this set.
     */
    fun setListNotifTags(notifTags: HashSet<String>) {
        listNtfTags = notifTags
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindableViewHolder<DisplayableElement> {
        // The view type is itself a layout resource id, so it is inflated directly and then only
        // selects the holder class.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_live_broadcast -> LiveBroadcastViewHolder(view)
            R.layout.item_live_event_link_header -> HeaderLinkEventViewHolder(view)
            R.layout.item_event_live_dvr_header -> HeaderDvrEventViewHolder(view)
            R.layout.item_broadcast_event -> BroadcastEventViewHolder(view)
            R.layout.item_future_broadcast -> FutureBroadcastViewHolder(view)
            else -> throw IllegalArgumentException("Unexpected viewtype: $viewType")
        }
    }

    /**
     * Branch order matters: header types win first, then a current live element gets the live
     * layout unless in event calendar context, then event EPG rows, and everything else falls back
     * to the future layout.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).let {
        when {
            it.type == DisplayableElement.Type.headerDvr -> R.layout.item_event_live_dvr_header
            it.type == DisplayableElement.Type.headerLink -> R.layout.item_live_event_link_header
            it?.element?.dateTime.isCurrentLive(it?.element?.expirationDateTime) && !isInEventCalendarContext -> R.layout.item_live_broadcast
            viewModel.isEventEpg -> R.layout.item_broadcast_event
            else -> R.layout.item_future_broadcast
        }
    }

    override fun onBindViewHolder(holder: BindableViewHolder<DisplayableElement>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemId(position: Int): Long {
        val element = getItem(position)
        return element.itemId()
    }

    interface ClickListener {
        fun openElement(v: View, element: Element)
        fun openDeepLink(deepLink: String)
        fun openEpgCalendar()
        fun toggleNotification(notificationId: String, mediaUrn: String, title: String, state: Boolean)
    }

    inner class BroadcastEventViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {
        val binding = ItemBroadcastEventBinding.bind(itemView)

        /**
         * Chooses between two click behaviours: past or live elements open the element, future
         * ones toggle a notification.
         */
        override fun bind(item: DisplayableElement) {
            val context = itemView.context
            val element = item.element

            binding.lifecycleOwner = lifecycleOwner.get()

            binding.element = element
            binding.textCreator = TextCreator()

            binding.isNotificationActive =
                isNtfActivated(element?.notificationId)
            // Past but still live counts as live, not past, so at most one of isPastEvent and
            // isLiveEvent is true.
            binding.isPastEvent = element?.dateTime.isPast() && !element?.dateTime.isCurrentLive(element?.expirationDateTime)
            binding.isLiveEvent = element?.dateTime.isCurrentLive(element?.expirationDateTime)

            binding.startDate.text = MultiDateFormatter.getSimpleFormat(itemView.context, element?.dateTime)

            // The icon is cleared and hidden before the lookup so a recycled row does not keep the
            // previous channel's icon when this channel has none.
            binding.channelTv.setImageResource(0)
            binding.channelTv.gone()
            getChannelIconRes(element?.channel)?.let {
                binding.channelTv.setImageResource(it)
                binding.channelTv.visible()
            }

            // Opening also reports the element to trackPastEvent, for live elements as well as
            // past ones.
            if (element?.dateTime.isPast() || element?.dateTime.isCurrentLive(element?.expirationDateTime)) {
                binding.notifCard.setOnClickListener { v ->
                    element?.let {
                        clickListener.openElement(v, element)
                        viewModel.trackPastEvent(element)
                    }
                }
            } else {
                // The click runs two checks in turn, network then viewModel.userCanUpdate(), and
                // either failing leaves the switch unchanged.
                binding.notifContainer.setOnClickListener {
                    // enter only if there is an internet connection
                    if (!Utils.isInternetAvailable(context)) {
                        Snackbar.make(
                            binding.liveNotif,
                            context.resources.getString(R.string.connection_unavailable),
                            Snackbar.LENGTH_LONG
                        ).show()
                        return@setOnClickListener
                    }

                    // can only update element if user can update
                    if (!viewModel.userCanUpdate()) {
                        return@setOnClickListener
                    }

                    // A row without a notificationId ignores the click after both checks pass.
                    item.element?.notificationId?.let { notificationId ->
                        val activated = binding.liveNotif.isChecked.not()
                        binding.liveNotif.isChecked = activated
                        clickListener.toggleNotification(
                            notificationId,
                            element?.mediaUrn ?: "",
                            element?.title ?: "",
                            activated
                        )
                    }
                }
            }

            // Any ticker left from a previous binding is removed first; it only restarts below
            // when the element is currently live.
            binding.liveText.setOnChronometerTickListener(null)
            binding.liveText.stop()
            binding.liveText.gone()
            if (element?.dateTime.isCurrentLive(element?.expirationDateTime)) {
                val text = context.getString(R.string.live_started)
                val startTime = element?.dateTime
                if (startTime != null) {
                    binding.liveText.visible()
                    // Each tick rewrites the text with elapsed time, for example a start 90,000 ms
                    // before now passes 90000 to getSimpleSemicolonTime.
                    binding.liveText.setOnChronometerTickListener {
                        binding.liveText.text = String.format(
                            text,
                            MultiDateFormatter.getSimpleSemicolonTime(System.currentTimeMillis() - startTime)
                        )
                    }
                    binding.liveText.start()
                }
            }

            binding.executePendingBindings()
        }

        /**
         * Clears both click targets since bind sets only one of them depending on the element's
         * time.
         */
        override fun recycle() {
            super.recycle()
            binding.notifContainer.setOnClickListener(null)
            binding.notifCard.setOnClickListener(null)
            binding.liveText.setOnChronometerTickListener(null)
            binding.liveText.stop()
            binding.liveText.gone()
        }
    }

    inner class FutureBroadcastViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {
        val binding = ItemFutureBroadcastBinding.bind(itemView)

        override fun bind(item: DisplayableElement) {
            val context = itemView.context
            val element = item.element

            binding.lifecycleOwner = lifecycleOwner.get()

            binding.element = element
            binding.textCreator = TextCreator()

            binding.sectionTxt.isGone = true // hide by default
            // adapterPosition is used, so the section label depends on this row's neighbours in
            // the current list.
            getSectionHeaderName(context, adapterPosition)?.let {
                binding.sectionTxt.text = it
                binding.sectionTxt.isVisible = true
            }

            binding.isNotificationActive =
                isNtfActivated(element?.notificationId)

            binding.channelTv.setImageResource(0)
            binding.channelTv.gone()
            getChannelIconRes(element?.channel)?.let {
                binding.channelTv.setImageResource(it)
                binding.channelTv.visible()
            }

            binding.startDate.text = MultiDateFormatter.getSimpleFormat(itemView.context, element?.dateTime)

            binding.liveText.setOnChronometerTickListener(null)
            binding.liveText.stop()
            binding.liveText.gone()
            // The countdown needs a start within the next hour and both start and expiration times
            // present.
            if (element?.dateTime.inNextHour() && element?.expirationDateTime != null && element?.dateTime != null) {
                val text = context.getString(R.string.live_in)
                val startTime = element?.dateTime?.let {
                    // The countdown target is five seconds after the start: a start 600,000 ms
                    // away shows 605,000 ms remaining.
                    it + 5 * 1000
                }
                if (startTime != null) {
                    binding.liveText.visible()
                    binding.liveText.setOnChronometerTickListener {
                        binding.liveText.text = String.format(
                            text,
                            MultiDateFormatter.getSimpleSemicolonTime(startTime - System.currentTimeMillis())
                        )
                    }
                    binding.liveText.start()
                }
            }

            // Future rows always use the notification toggle, with the same checks and flip order
            // as BroadcastEventViewHolder.
            binding.notifContainer.setOnClickListener {
                // enter only if there is an internet connection
                if (!Utils.isInternetAvailable(context)) {
                    Snackbar.make(
                        binding.liveNotif,
                        context.resources.getString(R.string.connection_unavailable),
                        Snackbar.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }

                // can only update element if user can update
                if (!viewModel.userCanUpdate()) {
                    return@setOnClickListener
                }

                item.element?.notificationId?.let { notificationId ->
                    val activated = binding.liveNotif.isChecked.not()
                    binding.liveNotif.isChecked = activated
                    clickListener.toggleNotification(
                        notificationId,
                        element?.mediaUrn ?: "",
                        element?.title ?: "",
                        activated
                    )
                }
            }
            binding.executePendingBindings()
        }

        override fun recycle() {
            super.recycle()
            binding.liveText.setOnChronometerTickListener(null)
            binding.liveText.stop()
            binding.liveText.gone()
        }
    }

    inner class LiveBroadcastViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView),
        AutoPlayableViewHolder {
        val binding = ItemLiveBroadcastBinding.bind(itemView)

        override fun bind(item: DisplayableElement) {
            val context = itemView.context
            val element = item.element
            // binding.element must be set before the visibility call below, since autoPlayable
            // reads mediaUrn through binding.element.
            binding.element = element
            binding.lifecycleOwner = lifecycleOwner.get()

            // set configured tint color
            binding.tintColor = tintColor
            binding.playerMuted = playerMuted
            binding.viewModel = viewModel
            binding.textCreator = TextCreator()
            // Set only when the view model has an eventKey and the list is not in event calendar
            // context.
            binding.isEventDirects = viewModel.eventKey != null && !isInEventCalendarContext

            val playerView = binding.letterboxView
            // Shows the player view only for video media, going through autoPlayable and mediaUrn.
            playerView.visibleOrInvisible(autoPlayable)

            binding.liveContainer.setOnClickListener { v ->
                element?.let {
                    clickListener.openElement(v, element)
                }
            }

            binding.sectionTxt.isGone = true // hide by default
            getSectionHeaderName(context, adapterPosition)?.let {
                binding.sectionTxt.text = it
                binding.sectionTxt.isVisible = true
            }

            // Both scoreboard views are hidden before ScoreCenter is given them, so a row whose
            // event has no score does not show the previous row's scoreboard.
            binding.liveScoreboardSeparator.isGone = true // hide by default
            binding.liveScoreboard.isGone = true // hide by default

            // SCORE CENTER API: RETRIEVE CURRENT SCORE FROM EVENT
            ScoreCenter.with(itemView.context)
                .separator(binding.liveScoreboardSeparator)
                .withFlags(ScoreCenter.FLAG_NO_STATUS)
                .load(element?.swisstxtEvent)
                .into(binding.liveScoreboard)

            binding.liveText.setOnChronometerTickListener(null)
            binding.liveText.stop()
            binding.liveText.gone()
            val text = context.getString(R.string.live_started)
            // No live check is made here, since getItemViewType routes only current live elements
            // to this holder; a null start time leaves the ticker hidden.
            element?.dateTime?.let { startTime ->
                binding.liveText.visible()
                binding.liveText.setOnChronometerTickListener {
                    binding.liveText.text = String.format(
                        text,
                        MultiDateFormatter.getSimpleSemicolonTime(System.currentTimeMillis() - startTime)
                    )
                }
                binding.liveText.start()
            }

            binding.channelTv.setImageResource(0)
            binding.channelTv.gone()
            getChannelIconRes(element?.channel)?.let {
                binding.channelTv.setImageResource(it)
                binding.channelTv.visible()
            }

            // Feeds the letterbox view's observable URN into the binding before pending bindings
            // are flushed.
            binding.observableUrn = binding.letterboxView.observableUrn
            binding.executePendingBindings()
        }

        /**
         * Only media URNs that pass isVideo are auto-playable; a null URN gives false.
         */
        override val autoPlayable: Boolean
            get() = mediaUrn?.isVideo ?: false

        override val mediaUrn: String?
            get() = binding.element?.mediaUrn

        override val playerView: CustomLetterboxView
            get() = binding.letterboxView

        override val imageView: ImageView
            get() = binding.liveImage

        /**
         * The four views grouped as metadata for the auto-play contract.
         */
        override val metadataViews: List<View>
            get() = listOf(
                binding.liveBait,
                binding.channelRtssport,
                binding.channelTv,
                binding.liveText
            )

        override val mediaIndicatorViews: List<View>
            get() = listOf(
                binding.mediaIndicatorGroup
            )

        override val soundToggleViews: List<View>
            get() = listOf(
                binding.soundToggle
            )

        override val mediaLoaderView: ProgressBar?
            get() = binding.playerLoader

        override val isDeclaredLive: Boolean
            get() = binding.element?.isDeclaredLive ?: false

        /**
         * The player controller is released only when it holds a different URN from this holder's
         * media, so a controller already on this media survives recycling.
         */
        override fun recycle() {
            super.recycle()
            with(playerView.letterboxController) {
                if (mediaUrn != this?.urn) {
                    this?.release()
                }
            }
            binding.liveText.setOnChronometerTickListener(null)
            binding.liveText.stop()
            binding.liveText.gone()
        }
    }

    inner class HeaderDvrEventViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {
        val binding = ItemEventLiveDvrHeaderBinding.bind(itemView)

        override fun bind(item: DisplayableElement) {
            // The default tint of 0 keeps the layout's own background; any other value tints a
            // fresh rounded accent background.
            if (tintColor != 0) {
                val background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_accent_card_rounded_corner)
                background?.setTint(tintColor)
                binding.liveEventDvrHeader.background = background
            }

            binding.headerTitle = item.header

            // Tapping the DVR header always asks the listener to open the EPG calendar.
            binding.liveEventDvrHeader.setOnClickListener {
                clickListener.openEpgCalendar()
            }
            binding.lifecycleOwner = lifecycleOwner.get()
        }

    }

    inner class HeaderLinkEventViewHolder(itemView: View) : BindableViewHolder<DisplayableElement>(itemView) {
        val binding = ItemLiveEventLinkHeaderBinding.bind(itemView)

        override fun bind(item: DisplayableElement) {
            binding.eventLink = item.eventLink
            // A null or empty deep link sets no click listener on the card.
            item.eventLink?.deepLink?.takeIf { dl -> dl.isNotEmpty() }?.let { deepLink ->
                binding.linkCard.setOnClickListener {
                    clickListener.openDeepLink(deepLink)
                }
            }
            binding.lifecycleOwner = lifecycleOwner.get()
        }
    }

    /**
     * Returns the "live now" label for the first live row, either at position 0 or at position 1
     * after a link header, and the "live next" label for the first non-live row that follows a
     * live one, otherwise null.
     */
    fun getSectionHeaderName(context: Context, position: Int): String? {
        // Positions at or past itemCount return null instead of calling getItem out of range.
        if (position >= itemCount) return null

        val item = getItem(position)
        val streamItem = item.element

        // Live Header section
        if (streamItem?.isCurrentLive == true &&
            (position == 0 || (position == 1 && getItem(0).type == DisplayableElement.Type.headerLink))
        ) {
            return context.getString(R.string.epg_live_now)
        }

        // Next live Header section
        if (position > 0 && streamItem != null) {
            val itemAfterHeaderItem = getItem(position - 1)
            if (itemAfterHeaderItem != null && itemAfterHeaderItem.element != null) {
                // Here the element's isCurrentLive property is used, not the date-based
                // isCurrentLive check used by getItemViewType.
                if (position > 0 && !streamItem.isCurrentLive && itemAfterHeaderItem.element!!.isCurrentLive) {
                    return context.getString(R.string.epg_live_next)
                }
            }
        }

        return null
    }

    /**
     * Channel names are matched ignoring case; any other channel, or null, gives null and the icon
     * stays hidden.
     */
    private fun getChannelIconRes(channel: String?): Int? {
        channel?.let {
            if ("RTS_UN".equals(it, true)) {
                return R.drawable.ic_rts_un
            } else if ("RTS_DEUX".equals(it, true)) {
                return R.drawable.ic_rts_deux
            }
        }
        return null
    }

    /**
     * A null id is never active; otherwise the id must be in the current tag set.
     */
    private fun isNtfActivated(notificationId: String?): Boolean {
        notificationId?.let {
            return listNtfTags.isNotEmpty() && listNtfTags.contains(it)
        }
        return false
    }

}
