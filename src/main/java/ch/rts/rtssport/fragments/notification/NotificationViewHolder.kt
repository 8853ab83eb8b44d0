/*
 * Binds one notification row through data binding: bind pushes the notification and its adapter
 * position into the generated binding, and bindActionHandler gives the layout the handler it
 * receives separately from the data.
 */
package ch.rts.rtssport.fragments.notification

import android.view.View
import ch.rts.push.domain.model.NotificationData
import ch.rts.rtssport.databinding.ItemNotificationBinding
import ch.rts.shared.ui.push.notifications.BaseNotifViewHolder
import ch.rts.shared.ui.push.notifications.NotificationsActionHandler

internal class NotificationViewHolder(v: View) : BaseNotifViewHolder(v) {

    private val binding: ItemNotificationBinding = ItemNotificationBinding.bind(itemView)

    override fun bind(item: NotificationData) {
        binding.notification = item
        binding.position = adapterPosition
        // Applies the bound values now instead of on the next frame, so a recycled row does not
        // briefly show the previous item.
        binding.executePendingBindings()
    }

    override fun bindActionHandler(handler: NotificationsActionHandler) {
        binding.handler = handler
    }
}
