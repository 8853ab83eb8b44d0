/*
 * Binds a list of calendar day items to RecyclerView cells and tracks which day is selected.
 * Assigning a new selection or calling submitList redraws every cell. onBindViewHolder then flags
 * the item whose id matches the selection. It attaches a click handler only to active days that
 * are not selected, and that handler reports tracking through the view model before notifying
 * clickListener.
 */
package ch.rts.rtssport.fragments.epg.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import ch.rts.rtssport.R
import ch.rts.rtssport.epg.EpgViewModel
import ch.rts.rtssport.utils.AdapterItemClickListener
import ch.rts.shared.utils.ThemeHelper

/**
 * Adapter for calendar item
 */
class EpgCalendarAdapter(
        private var days: List<EpgCalendarItem>,
        initialSelectedCalendarItem: EpgCalendarItem?,
        var clickListener: AdapterItemClickListener<EpgCalendarItem>?,
        private val viewModel: EpgViewModel,
        @ColorInt private val tintColor: Int = 0
) : RecyclerView.Adapter<EpgCalendarItemViewHolder>() {

    var currentSelectedCalendarItem: EpgCalendarItem? = initialSelectedCalendarItem
        set(value) {
            // An equal value returns early and skips a full redraw; equality here follows
            // EpgCalendarItem's equals, not just its id.
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    val currentItemPosition: Int
        get() = currentSelectedCalendarItem?.let { selected -> days.indexOfFirst { it.id == selected.id } } ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgCalendarItemViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.epg_calendar_item, parent, false)
        // A tint of 0 keeps the layout's own background; any other value recolours the
        // selected-state drawable.
        if (tintColor != 0) {
            val backgroundSelectedDrawable = ThemeHelper.applyFilterTintColor(context, tintColor, R.drawable.calendar_item_selected_background, R.color.transparent)
            view.findViewById<LinearLayout>(R.id.content)?.background = backgroundSelectedDrawable
        }
        return EpgCalendarItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: EpgCalendarItemViewHolder, position: Int) {
        val calendarItem = days[position]
        // isSelected is written onto the item object itself at bind time, so it follows whatever
        // selection the adapter currently holds.
        calendarItem.isSelected = calendarItem.id == currentSelectedCalendarItem?.id

        holder.binding.content.importantForAccessibility = if (calendarItem.active) View.IMPORTANT_FOR_ACCESSIBILITY_YES
        else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

        // Holders are recycled, so the previous listener is cleared first; otherwise a reused cell
        // could keep the click action of another day.
        holder.binding.content.setOnClickListener(null)
        holder.binding.content.isClickable = false
        if (calendarItem.active && !calendarItem.isSelected) {
            holder.binding.content.setOnClickListener {
                // The view model's day delta becomes the tracking label through the R.string.day
                // format.
                val days = viewModel.getDeltaForDay(calendarItem)
                val daysTracking = holder.itemView.context.getString(R.string.day, days)
                viewModel.trackEventCalendar(daysTracking, "button")
                viewModel.logFirebaseAnalyticsEvent(holder.itemView.context, calendarItem, daysTracking)
                viewModel.trackPager = false
                clickListener?.onClick(position, calendarItem)
            }
        }
        holder.bind(calendarItem)
    }

    override fun getItemCount(): Int = days.size

    /**
     * Submit a new list of calendar items
     */
    fun submitList(list: List<EpgCalendarItem>) {
        days = list
        notifyDataSetChanged()
    }
}
