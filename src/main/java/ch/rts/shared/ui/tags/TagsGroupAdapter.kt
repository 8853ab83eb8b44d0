/*
 * Shows a list of tag groups, where each row holds its own nested list of tags. The outer adapter
 * binds each TagGroup through data binding and builds a fresh inner TagAdapter for that group's
 * tags. Both adapters get the same view model and lifecycle owner. Tag rows read their selection
 * from the view model and report checkbox clicks back to it. Both levels diff their lists with
 * DiffUtil callbacks, so updates only touch rows that changed.
 */
package ch.rts.shared.ui.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ch.rts.domain.model.Tag
import ch.rts.domain.model.TagGroup
import ch.rts.shared.R
import ch.rts.shared.databinding.ItemTagDetailsBinding
import ch.rts.shared.databinding.ItemTagGroupBinding
import ch.rts.shared.ui.recyclerview.BindableViewHolder

/**
 * tintColor defaults to 0 and is passed unchanged to every inner TagAdapter.
 */
class TagsGroupAdapter(val viewModel: TagsPagerViewModel,
                       val lifecycleOwner: LifecycleOwner,
                       val tintColor: Int = 0) : ListAdapter<TagGroup, BindableViewHolder<TagGroup>>(TagGroupDiffCallback()) {

    // The layout id doubles as the view type and is inflated directly
    override fun getItemViewType(position: Int) = R.layout.item_tag_group

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<TagGroup> {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return TagGroupHolder(itemView)
    }

    override fun onBindViewHolder(holder: BindableViewHolder<TagGroup>, position: Int) {
        holder.bind(getItem(position))
    }

    inner class TagGroupHolder(itemView: View) : BindableViewHolder<TagGroup>(itemView) {

        private val binding = ItemTagGroupBinding.bind(itemView)

        /**
         * If item or its tags is null, the nested list is left with whatever adapter an earlier
         * bind gave this recycled holder.
         */
        override fun bind(item: TagGroup?) {
            binding.lifecycleOwner = lifecycleOwner
            binding.viewModel = viewModel
            // The position is read once here and again for the inner adapter, so both describe the
            // group as it was at bind time.
            binding.position = adapterPosition
            binding.tagGroup = item

            val recyclerView = binding.recyclerView

            item?.tags?.let { tags: List<Tag> ->
                TagAdapter(viewModel, adapterPosition, lifecycleOwner, tintColor).also {
                    recyclerView.adapter = it

                    // Holders are recycled, so the divider is only added once
                    if (recyclerView.itemDecorationCount == 0) {
                        // The cast needs the nested list's layout manager to be a
                        // LinearLayoutManager or a subclass, otherwise it throws; the divider
                        // follows its orientation.
                        recyclerView.addItemDecoration(DividerItemDecoration(itemView.context, (recyclerView.layoutManager as LinearLayoutManager).orientation).apply {
                            // If the drawable can't be loaded, the decoration keeps its default
                            // divider.
                            ContextCompat.getDrawable(itemView.context, R.drawable.divider_vertical_list)?.let { drawable ->
                                setDrawable(drawable)
                            }
                        })
                    }
                    it.submitList(tags)
                }
            }

            // Pushes the bound values into the views now, so a recycled row shows its new group
            // straight away.
            binding.executePendingBindings()
        }
    }

    class TagDiffCallback : DiffUtil.ItemCallback<Tag>() {

        override fun areContentsTheSame(oldItem: Tag, newItem: Tag) = oldItem == newItem

        /**
         * Tags are matched by tagId, and full equality then decides whether a matched row needs
         * rebinding.
         */
        override fun areItemsTheSame(oldItem: Tag, newItem: Tag) = oldItem.tagId == newItem.tagId
    }

    class TagGroupDiffCallback : DiffUtil.ItemCallback<TagGroup>() {

        override fun areContentsTheSame(oldItem: TagGroup, newItem: TagGroup) = oldItem == newItem

        /**
         * Groups are matched by title, so two groups with the same title count as the same item.
         */
        override fun areItemsTheSame(oldItem: TagGroup, newItem: TagGroup) = oldItem.title == newItem.title
    }

    /**
     * Lists the tags of one group; each row is bound with the shared view model and tint.
     */
    class TagAdapter(val viewModel: TagsPagerViewModel,
                     val tagGroupPositon: Int,
                     val lifecycleOwner: LifecycleOwner,
                     val tintColor: Int = 0) : ListAdapter<Tag, BindableViewHolder<Tag>>(TagDiffCallback()) {

        override fun getItemViewType(position: Int) = R.layout.item_tag_details

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<Tag> {
            val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

            return TagHolder(itemView)
        }

        override fun onBindViewHolder(holder: BindableViewHolder<Tag>, position: Int) {
            holder.bind(getItem(position))
        }

        inner class TagHolder(itemView: View) : BindableViewHolder<Tag>(itemView) {

            private val binding: ItemTagDetailsBinding = ItemTagDetailsBinding.bind(itemView)

            override fun bind(item: Tag) {
                binding.lifecycleOwner = lifecycleOwner
                binding.tag = item
                binding.viewModel = viewModel
                binding.tintColor = tintColor
                // Selection is read only at bind time, so it changes only when the row is bound
                // again.
                binding.isSelected = viewModel.isActive(item)
                // The listener is replaced on each bind, so it always reports the tag this row
                // shows. It reads the checkbox state after the click has toggled it.
                binding.tagCheck.setOnClickListener {
                    viewModel.onTagItemChecked(item, binding.tagCheck.isChecked)
                }
                binding.executePendingBindings()
            }
        }

    }


}
