/*
 * Shows a list of NotificationTag rows in a RecyclerView. getItemViewType maps each tag type to a
 * layout id, onCreateViewHolder inflates that layout and picks the matching holder, and
 * onBindViewHolder hands the item to the holder's bind. The holders are inner classes, so they
 * share the adapter's viewModel and lifecycleOwner. Their click handlers either write to
 * view-model fields or call its methods. List updates go through DiffUtil, which matches rows by
 * id and then compares whole items.
 */
package ch.rts.rtssport.fragments.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ch.rts.push.domain.model.NotificationTag
import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.ItemGroupBinding
import ch.rts.rtssport.databinding.ItemHeaderBinding
import ch.rts.rtssport.databinding.ItemSubscriptionBinding
import ch.rts.rtssport.databinding.ItemTagBinding
import ch.rts.shared.extensions.visibleOrGone
import ch.rts.shared.ui.push.PushViewModel
import ch.rts.shared.ui.recyclerview.BindableViewHolder

class PushPagesAdapter(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: PushViewModel
) : ListAdapter<NotificationTag, BindableViewHolder<NotificationTag>>(DIFF_CALLBACK) {

    // View types are the layout resource ids returned by getItemViewType
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<NotificationTag> {
        // The view type is itself a layout resource id, so it can be inflated directly without a
        // separate lookup.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any view type other than these four layouts falls back to a header holder.
        return when(viewType) {
            R.layout.item_group -> GroupViewHolder(view)
            R.layout.item_header -> HeaderViewHolder(view)
            R.layout.item_subscription -> SubscriptionViewHolder(view)
            R.layout.item_tag -> TagViewHolder(view)
            else -> HeaderViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BindableViewHolder<NotificationTag>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {
        // This when expression has no else branch, so it must cover every Type constant; adding a
        // constant requires a branch here.
        return when (getItem(position).type) {
            NotificationTag.Type.HEADER -> R.layout.item_header
            NotificationTag.Type.TAG_GROUP -> R.layout.item_group
            NotificationTag.Type.TAG -> R.layout.item_tag
            NotificationTag.Type.USER_TAG -> R.layout.item_subscription
            // UA_CONFIG rows reuse the tag layout, so they get a TagViewHolder with the same
            // toggle rules.
            NotificationTag.Type.UA_CONFIG -> R.layout.item_tag
        }
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<NotificationTag> = object : DiffUtil.ItemCallback<NotificationTag>() {
            // Rows with equal ids count as the same row, so a changed item is shown as an update
            // rather than a remove plus an insert.
            override fun areItemsTheSame(oldItem: NotificationTag, newItem: NotificationTag) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NotificationTag, newItem: NotificationTag) = oldItem == newItem
        }
    }

    inner class HeaderViewHolder(view: View) : BindableViewHolder<NotificationTag>(view) {
        private val binding = ItemHeaderBinding.bind(view)

        override fun bind(item: NotificationTag) {
            binding.tag = item
            // Every header except the one at position 0 shows its spacing, so the list has no
            // leading gap.
            binding.spacing.visibleOrGone(adapterPosition != 0)
            binding.executePendingBindings()
        }
    }

    inner class GroupViewHolder(view: View) : BindableViewHolder<NotificationTag>(view) {
        private val binding = ItemGroupBinding.bind(view)

        override fun bind(item: NotificationTag) {
            binding.tag = item
            // The listener is set again on each bind so that it captures the item now bound to
            // this recycled view.
            itemView.setOnClickListener {
                viewModel.userGroupInput.value = item.id
            }

            binding.executePendingBindings()
        }
    }

    inner class SubscriptionViewHolder(view: View) : BindableViewHolder<NotificationTag>(view) {
        private val binding = ItemSubscriptionBinding.bind(view)

        override fun bind(item: NotificationTag) {
            // The lifecycle owner lets observable values in the layout update the row while it is
            // on screen.
            binding.lifecycleOwner = lifecycleOwner
            binding.tag = item

            itemView.setOnClickListener {
                viewModel.cancelSubscription(item)
            }

            binding.executePendingBindings()
        }
    }

    inner class TagViewHolder(view: View) : BindableViewHolder<NotificationTag>(view) {
        private val binding = ItemTagBinding.bind(view)

        override fun bind(item: NotificationTag) {
            binding.lifecycleOwner = lifecycleOwner
            binding.tag = item
            binding.viewModel = viewModel

            // For a CompoundButton, isChecked already holds the new state when the click listener
            // runs, so the code below reads the state the user asked for.
            binding.toggle.setOnClickListener { toggle ->
                if (!viewModel.areSystemNotificationsEnabled()) {
                    viewModel.promptSettingsDialog.value = true
                    // The switch is unchecked again because the change was refused while system
                    // notifications are off.
                    binding.toggle.isChecked = false
                    return@setOnClickListener
                }

                val canUpdate = viewModel.userCanUpdate(item)
                // For a user who cannot update, switching off to on prompts a login and reverts to
                // off, while switching on to off still calls toggleKey(false, item).
                if (canUpdate) {
                    viewModel.toggleKey((toggle as Checkable).isChecked, item)
                } else {
                    if ((toggle as Checkable).isChecked) {
                        viewModel.promptUserLogin.value = true
                        binding.toggle.isChecked = false
                    } else {
                        viewModel.toggleKey(false, item)
                    }
                }
            }

            binding.executePendingBindings()
        }
    }
}
