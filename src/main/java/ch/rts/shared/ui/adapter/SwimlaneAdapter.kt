/*
 * Shows a horizontal list of Element items, using ListAdapter with ElementDiffCallback to work out
 * item changes. The view type is a layout resource id that onCreateViewHolder inflates directly.
 * Every element type currently maps to item_swimlane_show and a ShowHolder. Each holder passes the
 * element, its adapter position and the adapter's feedHelper into data binding.
 */
package ch.rts.shared.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ch.rts.domain.model.Element
import ch.rts.shared.R
import ch.rts.shared.databinding.ItemSwimlaneShowBinding
import ch.rts.shared.ui.recyclerview.BindableViewHolder
import ch.rts.shared.ui.views.FeedHelper
import ch.rts.shared.utils.ElementDiffCallback

class SwimlaneAdapter(
    val position: Int,
    val feedHelper: FeedHelper
) : ListAdapter<Element, BindableViewHolder<Element>>(ElementDiffCallback()) {

    /**
     * The returned view type is the layout resource id itself, and both branches give
     * item_swimlane_show.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType =
            when (getItem(position).type) {
                Element.Type.show -> {
                    R.layout.item_swimlane_show
                }
                else -> {
                    R.layout.item_swimlane_show
                }
            }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<Element> {

        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.item_swimlane_show -> {
                ShowHolder(view)
            }
            else -> {
                ShowHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: BindableViewHolder<Element>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    /**
     * The class is inner so that bind can read the enclosing adapter's feedHelper.
     */
    inner class ShowHolder(itemView: View) : BindableViewHolder<Element>(itemView) {
        val binding = ItemSwimlaneShowBinding.bind(itemView)

        override fun bind(item: Element) {
            binding.element = item
            // The position is read when bind runs, so it follows the holder's current place in the
            // adapter rather than the constructor's position.
            binding.position = this.adapterPosition
            binding.feedHelper = feedHelper
            // Binding now rather than on the next frame keeps a recycled view from briefly showing
            // the previous element.
            binding.executePendingBindings()
        }
    }


}
