/*
 * Supplies the notification list with a single row type: every notification maps to the
 * item_notification layout id, which doubles as the view type, and create inflates that id into a
 * NotificationViewHolder registered as swipeable.
 */
package ch.rts.rtssport.fragments.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import ch.rts.push.domain.model.NotificationData
import ch.rts.rtssport.R
import ch.rts.shared.ui.push.notifications.BaseNotifViewHolder
import ch.rts.shared.ui.push.notifications.BaseNotifViewHolderFactory

internal class NotificationViewHolderFactory : BaseNotifViewHolderFactory() {

    init {
        setSwipeableVHClasses(setOf(NotificationViewHolder::class.java))
    }

    override fun getItemViewType(item: NotificationData) = R.layout.item_notification

    override fun create(parent: ViewGroup, viewType: Int, attachToRoot: Boolean): BaseNotifViewHolder {
        // viewType here is the layout id from getItemViewType; the attachToRoot argument is
        // ignored and false is passed, since inflating with true would add the row to parent
        // directly.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return NotificationViewHolder(view)
    }
}
