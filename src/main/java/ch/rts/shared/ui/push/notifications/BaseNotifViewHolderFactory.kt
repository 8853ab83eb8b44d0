package ch.rts.shared.ui.push.notifications

import android.view.ViewGroup
import ch.rts.push.domain.model.NotificationData

/**
 * Lets the app choose the row type and holder of each notification, and which holders can be
 * swiped away.
 */
abstract class BaseNotifViewHolderFactory {
    var swipeableClasses: Collection<Class<*>> = emptySet()
        private set

    protected fun setSwipeableVHClasses(classes: Collection<Class<*>>) {
        swipeableClasses = classes
    }

    abstract fun getItemViewType(item: NotificationData): Int

    abstract fun create(parent: ViewGroup, viewType: Int, attachToRoot: Boolean): BaseNotifViewHolder
}
