/*
 * Shows live elements as cards whose width depends on how many there are, and opens the player
 * when a card is clicked. setList replaces and reverses the backing list. getItemViewType returns
 * a layout resource id, which onCreateViewHolder inflates directly. onBindViewHolder sizes each
 * card, then LiveViewHolder.bind fills in the bait, image, title or score, and progress bar from
 * the Element.
 */
package ch.rts.rtssport.liveshowcase

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.views.score.ScoreCenter
import ch.rts.rtssport.views.score.Scoreboard
import ch.rts.shared.images.EscenicImageUri
import ch.rts.shared.images.GlideApp

/**
 * While navController is null, clicks on cards do nothing.
 */
class LiveShowCaseAdapter(var navController: NavController?) :
    RecyclerView.Adapter<LiveShowCaseAdapter.LiveViewHolder>() {

    private val elements = arrayListOf<Element>()

    /**
     * params is copied into elements before reversing, so the caller's list keeps its order. For
     * example, [a, b, c] is displayed as c, b, a.
     */
    fun setList(params: List<Element>) {
        elements.clear()
        elements.addAll(params)
        elements.reverse()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return LiveViewHolder(view)
    }

    override fun onBindViewHolder(holder: LiveViewHolder, position: Int) {
        // Width is set on every bind, as holders of one view type are reused across list sizes.
        val view = holder.itemView
        val deviceWidth = RTSSportApp.deviceWidthPixels
        // Example: with deviceWidth 1080 and a density of 2.75, 8dp is 22px. Two cards then get
        // (1080 - 22) / 2 = 529px each, and three or more get 1080 × 0.45 = 486px each.
        if (elements.size == 1) { // one element, take up the whole screen width
            view.layoutParams.width = deviceWidth
        } else if (elements.size == 2) { // two elements, take up half of the space use margin to
            // space the 2 elements
            view.layoutParams.width = ((deviceWidth - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                view.resources.displayMetrics
            )) / 2).toInt()
        } else { // more elements, use scrolling carousel style
            view.layoutParams.width = (deviceWidth * 0.45f).toInt()
        }
        holder.bind(elements[position], position == itemCount - 1)
    }

    override fun getItemViewType(position: Int): Int {
        // Zero or one element uses the single layout, and two or more use the multi layout. A
        // change in element count can therefore change the view type of every position.
        return if (elements.size <= 1) R.layout.live_showcase_item_single else R.layout.live_showcase_item_multi
    }

    override fun getItemCount(): Int = elements.count()

    override fun getItemId(position: Int): Long = elements[position].id.toLong()


    inner class LiveViewHolder(view: View): RecyclerView.ViewHolder(view) {

        // Both layouts are inflated into this holder and each lookup uses !!, so both must contain
        // these four views.
        var bait: TextView = view.findViewById(R.id.live_indicator_bait)!!
        var title: TextView = view.findViewById(R.id.live_indicator_title)!!
        var image: ImageView = view.findViewById(R.id.live_indicator_image)!!
        var score: Scoreboard = view.findViewById(R.id.live_indicator_score)!!

        fun bind(element: Element, lastItem: Boolean) {
            bait.text = element.bait
            // A score is loaded only when swisstxtEvent exists and its state equals "finished" or
            // "live", ignoring case. Any other state, or no event, shows the title text instead.
            if (element.swisstxtEvent != null && ("finished".equals(element.swisstxtEvent!!.state,
                    true) || "live".equals(element.swisstxtEvent!!.state, true))) {
                if ("finished".equals(element.swisstxtEvent!!.state, true)) {
                    title.visibility = View.GONE
                    score.visibility = View.GONE
                    ScoreCenter.with(itemView.context)
                        .withFlags(ScoreCenter.FLAG_COMPACT or ScoreCenter.FLAG_WHITE_RED_TRANSPARENT)
                        .load(element.swisstxtEvent)
                        .into(score)
                } else {
                    title.visibility = View.GONE
                    score.visibility = View.GONE
                    ScoreCenter.with(itemView.context)
                        .withFlags(ScoreCenter.FLAG_COMPACT or ScoreCenter.FLAG_WHITE_RED_TRANSPARENT)
                        .load(element.swisstxtEvent)
                        .into(score)
                }
            } else {
                score.visibility = View.GONE
                title.visibility = View.VISIBLE
                title.text = element.title
            }
            GlideApp.with(image)
                .load(EscenicImageUri.create(element.imageUrl))
                .fitCenter()
                .into(image)

            // The formula reads dateTime as epoch milliseconds and mediaDuration as milliseconds.
            // For example, a start 600000 ms ago with a duration of 3600000 ms gives 600000 /
            // 3600000 × 100 = 16.
            try {
                // With no duration the bar is shown full; with no start time it is shown empty.
                val progress = if (element.mediaDuration == null) {
                    100
                } else if (element.dateTime == null) {
                    0
                } else {
                    ((System.currentTimeMillis() - element.dateTime!!).toFloat() / element.mediaDuration!!* 100).toInt()
                }
                // Setting max to 100 makes progress a percentage of the duration.
                itemView.findViewById<ProgressBar>(R.id.current_live_progress)!!.max = 100
                itemView.findViewById<ProgressBar>(R.id.current_live_progress)!!.progress = progress
            } catch (e: Exception) {

            }

            // The listener captures this element and is replaced on each rebind. A click opens the
            // player for mediaUrn as a live, stand-alone, chapter-only item identified by
            // element.id.
            itemView.setOnClickListener {
                navController?.navigate(NavGraphDirections.toPlayer(element.mediaUrn!!, chapterOnly = true, isLive = true, elementId = element.id, standAlone = true))
            }
        }
    }

}
