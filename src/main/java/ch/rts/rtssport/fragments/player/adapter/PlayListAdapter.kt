/*
 * Shows a playlist of ElementMedia items in a RecyclerView, with every row using the single
 * item_playlist_player layout. Row identity is keyed on origin.id, which serves both as the stable
 * item id and as the DiffUtil identity test. Each row is filled through data binding from state
 * held on the adapter: the lifecycle owner, the view model, a shared TextCreator and the
 * displayShowName flag. These are read when a row binds, so displayShowName should be set before
 * rows bind.
 */
package ch.rts.rtssport.fragments.player.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.ItemPlaylistPlayerBinding
import ch.rts.rtssport.fragments.player.PlayerViewModel
import ch.rts.rtssport.fragments.player.model.ElementMedia
import ch.rts.shared.utils.TextCreator
import ch.rts.shared.ui.recyclerview.BindableViewHolder
import ch.rts.shared.utils.SharedUtils

class PlayListAdapter(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: PlayerViewModel
) : ListAdapter<ElementMedia, BindableViewHolder<ElementMedia>>(
    ElementMediaDiffCallback()
) {
    /**
     * A single TextCreator is shared by every row of this adapter.
     */
    val textCreator: TextCreator = TextCreator()

    var displayShowName = true
    /**
     * A null argument leaves the current flag unchanged. Nothing is notified here, so rows that
     * are already bound keep their old value until they bind again.
     */
    fun updateDisplayShowName(shouldDisplay: Boolean?) {
        shouldDisplay?.let {
            displayShowName = it
        }
    }

    init {
        // Stable ids depend on getItemId returning a distinct value for each item, which here
        // comes from origin.id.
        setHasStableIds(true)
    }

    /**
     * The id uses the same key as areItemsTheSame, so an item keeps its id across submitted lists.
     */
    override fun getItemId(position: Int): Long = getItem(position).origin.id.toLong()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindableViewHolder<ElementMedia> {
        val inflater = LayoutInflater.from(parent.context)

        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly without a mapping step.
        val view = inflater.inflate(viewType, parent, false)
        return ItemPlayListPlayer(view)
    }

    override fun onBindViewHolder(holder: BindableViewHolder<ElementMedia>, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem)
    }

    override fun getItemViewType(position: Int) = R.layout.item_playlist_player

    class ElementMediaDiffCallback : DiffUtil.ItemCallback<ElementMedia>() {
        override fun areItemsTheSame(oldItem: ElementMedia, newItem: ElementMedia) =
            oldItem.origin.id == newItem.origin.id

        /**
         * Contents are compared with origin's equals, so only a change that origin's equals
         * detects causes the row to rebind.
         */
        override fun areContentsTheSame(oldItem: ElementMedia, newItem: ElementMedia) =
            newItem.origin == oldItem.origin
    }

    /**
     * The holder is an inner class so that it reads the adapter's current fields each time bind
     * runs.
     */
    inner class ItemPlayListPlayer(itemView: View) : BindableViewHolder<ElementMedia>(itemView) {
        private val binding = ItemPlaylistPlayerBinding.bind(itemView)

        /**
         * After setting the binding variables, this sets the image's aspect ratio to 4:5 for
         * portrait elements and 16:9 otherwise. If the image's layout params are not
         * ConstraintLayout params, the ratio is left untouched.
         */
        override fun bind(item: ElementMedia) {
            with(binding) {
                lifecycleOwner = this@PlayListAdapter.lifecycleOwner
                textCreator = this@PlayListAdapter.textCreator
                viewModel = this@PlayListAdapter.viewModel
                element = item.origin
                displayShowName = this@PlayListAdapter.displayShowName
                (imageCard.layoutParams as? ConstraintLayout.LayoutParams)?.also { params ->
                    if (SharedUtils.isPortrait(item.origin)) params.dimensionRatio = "4:5"
                    else params.dimensionRatio = "16:9"
                }
                // Running the pending bindings now applies the new values and ratio before
                // RecyclerView measures the row, instead of on the next frame.
                executePendingBindings()
            }
        }
    }
}
