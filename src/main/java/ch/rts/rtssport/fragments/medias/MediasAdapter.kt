/*
 * Lists element groups vertically, with each row showing the group name and a horizontal carousel
 * of that group's elements. Every bind builds a new MediaCarouselAdapter for the row, passing the
 * view model as the element handler and the row's adapter position as the swim-lane position.
 * submitList replaces all groups and redraws every row.
 */
package ch.rts.rtssport.fragments.medias

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import ch.rts.domain.model.ElementGroup
import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.MediaGroupItemBinding
import ch.rts.rtssport.views.decorator.DividerItemDecoration
import ch.rts.shared.ui.recyclerview.BindableViewHolder

class MediasAdapter(private val viewModel: MediasViewModel) :
        RecyclerView.Adapter<BindableViewHolder<ElementGroup>>() {

    private val groups = ArrayList<ElementGroup>()

    override fun onCreateViewHolder(
            parent: ViewGroup,
            @LayoutRes viewType: Int
    ): BindableViewHolder<ElementGroup> {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return ElementGroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: BindableViewHolder<ElementGroup>, position: Int) {
        val elementGroup = groups[position]
        holder.bind(elementGroup)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.media_group_item
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the hash of the group name, so two groups with the same name get the
        // same id.
        return groups[position].name.hashCode().toLong()
    }

    inner class ElementGroupViewHolder(itemView: View) : BindableViewHolder<ElementGroup>(itemView) {
        private val binding: MediaGroupItemBinding = MediaGroupItemBinding.bind(itemView)

        override fun bind(elementGroup: ElementGroup) {
            binding.mediaGroupTitle.setText(elementGroup.name)
            val recyclerView = binding.included.recyclerView
            recyclerView.adapter = MediaCarouselAdapter(viewModel, elementGroup.elements, adapterPosition)
            // Holders are recycled and bound again, so the divider is added only when the inner
            // list has none; otherwise each bind would stack one more divider.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(DividerItemDecoration(
                        itemView.context, 0, R.drawable.medias_empty_divider_horizontal))
            }
        }

    }

    fun submitList(groups: List<ElementGroup>) {
        this.groups.clear()
        this.groups.addAll(groups)
        notifyDataSetChanged()
    }

}
