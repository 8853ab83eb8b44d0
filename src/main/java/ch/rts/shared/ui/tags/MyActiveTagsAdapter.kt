/*
 * Shows the user's active tags as rows. Each row's data-binding layout receives both the tag and
 * the shared TagsPagerViewModel, so the row layout can use the view model. Submitted lists are
 * diffed with the tag diff callback from TagsGroupAdapter.
 */
package ch.rts.shared.ui.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ch.rts.domain.model.Tag
import ch.rts.shared.R
import ch.rts.shared.databinding.ItemMyTagsTagBinding
import ch.rts.shared.ui.recyclerview.BindableViewHolder

class MyActiveTagsAdapter(
    private val viewModel: TagsPagerViewModel,
) : ListAdapter<Tag, BindableViewHolder<Tag>>(TagsGroupAdapter.TagDiffCallback()) {

    init {
        setHasStableIds(true)
    }

    /**
     * Derived from tagId, so the same tag keeps its id across submitted lists, as stable ids
     * require.
     */
    override fun getItemId(position: Int) = getItem(position).tagId.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<Tag> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_tags_tag, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: BindableViewHolder<Tag>, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(itemView: View) : BindableViewHolder<Tag>(itemView) {

        private val binding = ItemMyTagsTagBinding.bind(itemView)

        /**
         * Running the pending bindings at once makes a recycled row show its new tag before it is
         * drawn.
         */
        override fun bind(item: Tag) {
            binding.tag = item
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }
    }
}
