package ch.rts.shared.ui.push.notifications

import android.view.View
import ch.rts.push.domain.model.NotificationData
import ch.rts.shared.ui.recyclerview.BindableViewHolder

/**
 * A notification row; the app's factory creates the concrete holders.
 */
abstract class BaseNotifViewHolder(itemView: View) : BindableViewHolder<NotificationData>(itemView) {
    abstract fun bindActionHandler(handler: NotificationsActionHandler)
}
