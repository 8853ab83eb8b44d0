/*
 * Shows the downloaded media as a list with one footer row after the last item, holding the used
 * and available storage space. View types are layout resource ids, and the footer exists only
 * while the list is non-empty. Media rows bind the view model, the selection-mode flag and the
 * repository's download statuses. The footer binds the two space strings stored by updateSpace.
 * Both displaySelection and updateSpace rebind every row, because every visible row reads
 * adapter-level state.
 */
package ch.rts.offline.audio.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ch.rts.offline.R
import ch.rts.offline.databinding.ItemDownloadsBinding
import ch.rts.offline.databinding.ItemDownloadsFooterBinding
import ch.rts.offline.domain.model.OfflineMedia
import ch.rts.offline.repository.OfflineMediaRepository
import ch.rts.shared.ui.recyclerview.BindableViewHolder

class MediaOfflineAdapter(
    val viewModel: MediaOfflineViewModel,
    val offlineMediaRepository: OfflineMediaRepository
) : ListAdapter<OfflineMedia, BindableViewHolder<OfflineMedia>>(OfflineMediaDiffCallback()) {

    /**
     * Read by each media row when it binds, so a change only shows after a rebind, as
     * displaySelection does.
     */
    var showSelection = false
    private var usedSpace: String = ""
    private var availableSpace: String = ""

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<OfflineMedia> {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is the layout id itself, so it can be handed straight to inflate.
        return if (viewType == R.layout.item_downloads_footer) {
            FooterOfflineMedia(inflater.inflate(viewType, parent, false))
        } else {
            ItemOfflineMedia(inflater.inflate(viewType, parent, false))
        }
    }

    /**
     * Only the extra position added by getItemCount is past the list. With 3 medias, positions 0
     * to 2 are media rows and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int = if (position < currentList.size) {
        R.layout.item_downloads
    } else {
        R.layout.item_downloads_footer
    }

    // One extra row for the footer, none at all when the list is empty
    override fun getItemCount(): Int = if (currentList.isNullOrEmpty()) 0 else super.getItemCount() + 1

    /**
     * Stable ids come from the urn hash, and the footer gets NO_ID. With 3 medias itemCount is 4,
     * so only positions 0 to 2 call getItem.
     */
    override fun getItemId(position: Int): Long = if (position < itemCount - 1) {
        getItem(position).urn.hashCode().toLong()
    } else {
        RecyclerView.NO_ID
    }

    /**
     * The footer binds with null because it reads only the adapter's space fields.
     */
    override fun onBindViewHolder(holder: BindableViewHolder<OfflineMedia>, position: Int) {
        if (holder is ItemOfflineMedia) {
            holder.bind(getItem(position))
        }
        if (holder is FooterOfflineMedia) {
            holder.bind(null)
        }
    }

    /**
     * Flips selection mode, rebinds all rows so each checkbox state updates, and returns the new
     * mode.
     */
    fun displaySelection(): Boolean {
        showSelection = !showSelection
        notifyDataSetChanged()
        return showSelection
    }

    /**
     * Stores the footer texts and rebinds everything, including the footer row.
     */
    fun updateSpace(used: String, available: String) {
        this.usedSpace = used
        this.availableSpace = available
        notifyDataSetChanged()
    }

    inner class ItemOfflineMedia(itemView: View) : BindableViewHolder<OfflineMedia>(itemView) {
        private val binding: ItemDownloadsBinding = ItemDownloadsBinding.bind(itemView)
        override fun bind(item: OfflineMedia?) {
            binding.viewModel = viewModel
            binding.media = item
            binding.showSelection = showSelection
            binding.downloadStatuses = offlineMediaRepository.downloadManagerStatuses
            binding.executePendingBindings()
        }
    }

    inner class FooterOfflineMedia(itemView: View) : BindableViewHolder<OfflineMedia>(itemView) {
        private val binding: ItemDownloadsFooterBinding = ItemDownloadsFooterBinding.bind(itemView)
        override fun bind(item: OfflineMedia?) {
            binding.usedSpace = usedSpace
            binding.availableSpace = availableSpace
            binding.executePendingBindings()
        }
    }

    class OfflineMediaDiffCallback : DiffUtil.ItemCallback<OfflineMedia>() {
        /**
         * Identity is the urn and content is full equality, so a changed media with the same urn
         * is updated in place, not removed and inserted.
         */
        override fun areItemsTheSame(oldItem: OfflineMedia, newItem: OfflineMedia): Boolean = oldItem.urn == newItem.urn

        override fun areContentsTheSame(oldItem: OfflineMedia, newItem: OfflineMedia): Boolean = oldItem == newItem
    }
}
