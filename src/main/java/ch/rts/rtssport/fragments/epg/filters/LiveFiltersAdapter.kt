/*
 * Shows one row per LiveFilter and turns taps into selection changes. submitList swaps the whole
 * list and redraws every row. Each bind installs a tap handler that toggles its filter, tells the
 * optional click listener, refreshes only that row, and reports the new state with the full list
 * to EpgViewModel for tracking. Binding and the tap handlers both read the same filters list.
 */
package ch.rts.rtssport.fragments.epg.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import ch.rts.rtssport.R
import ch.rts.rtssport.epg.EpgViewModel
import ch.rts.rtssport.utils.AdapterItemClickListener
import ch.rts.shared.utils.ThemeHelper

class LiveFiltersAdapter(
    var clickListener: AdapterItemClickListener<LiveFilter>?,
    private val viewModel: EpgViewModel,
    @ColorInt private val tintColor: Int = 0
) : RecyclerView.Adapter<LiveFilterViewHolder>() {

    private var filters: List<LiveFilter> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveFilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.live_filter_item, parent, false)
        // A tintColor of 0 keeps the layout's own background; any other value builds a tinted
        // selector from the two filter backgrounds.
        if (tintColor != 0) {
            val selector = ThemeHelper.applyFilterTintColor(
                parent.context,
                tintColor,
                R.drawable.live_filter_item_selected_background,
                R.drawable.live_filter_item_background
            )
            view.findViewById<CheckedTextView?>(R.id.tvFilter)?.background = selector
        }
        return LiveFilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: LiveFilterViewHolder, position: Int) {
        val filter = filters[position]
        holder.binding.tvFilter.setOnClickListener {
            filter.toggle()

            clickListener?.onClick(position, filter)
            notifyItemChanged(position)

            viewModel.trackEventFilter(filter.title, filter.isSelected, filters)
        }
        holder.bind(filter)
    }

    override fun getItemCount() = filters.size

    fun submitList(list: List<LiveFilter>) {
        filters = list
        notifyDataSetChanged()
    }
}
