/*
 * Binds an EpgCalendarItem to its data-binding layout, and executePendingBindings applies it at
 * once rather than on the next frame.
 */
package ch.rts.rtssport.fragments.epg.calendar

import android.view.View
import ch.rts.rtssport.databinding.EpgCalendarItemBinding
import ch.rts.shared.ui.recyclerview.BindableViewHolder

class EpgCalendarItemViewHolder(itemView: View): BindableViewHolder<EpgCalendarItem>(itemView){

    val binding = EpgCalendarItemBinding.bind(itemView)

    override fun bind(epgCalendarItem: EpgCalendarItem) {
        binding.calendarItem = epgCalendarItem
        binding.executePendingBindings()
    }

}
