/*
 * Shows a list of Tag items as checkable chips bound to the shared FeedViewModel. ListAdapter runs
 * TagDiffItemCallback on each submitted list, matching tags by tagId and rebinding only those
 * whose content changed. Each holder inflates the tag layout once, optionally re-tints its title
 * background, and then receives the current Tag and the view model through data binding.
 */
package ch.rts.rtssport.fragments.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ch.rts.domain.model.Tag
import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.NewsFeedSmartTagItemBinding
import ch.rts.shared.ui.recyclerview.BindableViewHolder
import ch.rts.shared.utils.ThemeHelper

class SmartTagsAdapter(private val viewModel: FeedViewModel, private val tintColor: Int = 0) : ListAdapter<Tag, BindableViewHolder<Tag>>(TagDiffItemCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<Tag> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.news_feed_smart_tag_item, parent, false)


        // A tintColor of 0 keeps the background from the layout; any other value replaces the
        // title's background with a selector built from the two live filter drawables.
        if (tintColor != 0) {
            val selector = ThemeHelper.applyFilterTintColor(parent.context, tintColor, R.drawable.live_filter_item_selected_background, R.drawable.live_filter_item_background)
            // The safe call skips the tint if the layout has no tvTagTitle view.
            view.findViewById<CheckedTextView?>(R.id.tvTagTitle)?.background = selector
        }

        return SmartTagViewHolder(view)
    }


    override fun onBindViewHolder(holder: BindableViewHolder<Tag>, position: Int) {

        val item = getItem(position)
        holder.bind(item)

    }

    class TagDiffItemCallback : DiffUtil.ItemCallback<Tag>() {

        override fun areItemsTheSame(oldItem: Tag, newItem: Tag): Boolean {
            // Identity is the tagId alone, so a tag that keeps its id but changes fields is
            // updated in place rather than removed and re-added.
            return oldItem.tagId == newItem.tagId
        }


        override fun areContentsTheSame(oldItem: Tag, newItem: Tag): Boolean {
            // Content comparison uses Tag.equals.
            return newItem == oldItem
        }
    }

    /**
     * An inner class, so bind can reach the adapter's viewModel.
     */
    inner class SmartTagViewHolder(itemView: View) : BindableViewHolder<Tag>(itemView) {
        /**
         * The binding is created once per holder and reused on every bind call.
         */
        val binding = NewsFeedSmartTagItemBinding.bind(itemView)

        override fun bind(item: Tag) {
            binding.apply {
                this.viewModel = this@SmartTagsAdapter.viewModel
                tag = item
            }
        }
    }
}
