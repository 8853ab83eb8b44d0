/*
 * Binds one LiveFilter to the data-bound filter row and forces the binding to apply at once, so a
 * recycled row never keeps showing its previous filter.
 */
package ch.rts.rtssport.fragments.epg.filters

import android.view.View
import ch.rts.rtssport.databinding.LiveFilterItemBinding
import ch.rts.shared.ui.recyclerview.BindableViewHolder

class LiveFilterViewHolder(itemView: View) : BindableViewHolder<LiveFilter>(itemView) {

    val binding: LiveFilterItemBinding = LiveFilterItemBinding.bind(itemView)

    override fun bind(filter: LiveFilter) {
        binding.run {
            this.filter = filter
            executePendingBindings()
        }
    }
}
