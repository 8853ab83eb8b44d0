/*
 * Shows the notifications in a RecyclerView. The factory chooses each row's view type and builds
 * its holder, and the adapter gives every new holder the action handler before it is bound.
 * Updates go through ListAdapter: its diff callback treats rows with the same id as the same
 * notification and redraws them when their data differs.
 */
package ch.rts.shared.ui.push.notifications

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ch.rts.push.domain.model.NotificationData

/**
 * The notifications list: rows come from the factory and report clicks to the handler.
 */
class NotificationsAdapter(
    private val factory: BaseNotifViewHolderFactory,
    private val handler: NotificationsActionHandler,
) : ListAdapter<NotificationData, BaseNotifViewHolder>(NotificationDiffCallback()) {

    override fun getItemViewType(position: Int) = factory.getItemViewType(getItem(position))

    /**
     * The handler is given once, when the holder is created. Bind only passes the item, so a
     * recycled holder keeps the handler it already has.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        factory.create(parent, viewType, false).apply { bindActionHandler(handler) }

    override fun onBindViewHolder(holder: BaseNotifViewHolder, position: Int) = holder.bind(getItem(position))

    class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationData>() {
        override fun areItemsTheSame(oldItem: NotificationData, newItem: NotificationData) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: NotificationData, newItem: NotificationData) = oldItem == newItem
    }
}
