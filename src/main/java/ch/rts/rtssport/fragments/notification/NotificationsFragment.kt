/*
 * Reacts to taps on received notifications and adjusts the base notifications screen's empty
 * image, menu icon tint and settings route. Content-type notifications with an article id open the
 * pager on that article, falling back to the player by urn if that navigation throws. Other types
 * try, in order, an event action query, a link and then a tab switch, and stop at the first that
 * succeeds.
 */
package ch.rts.rtssport.fragments.notification

import android.view.MenuItem
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import ch.rts.domain.model.Element.Type
import ch.rts.push.domain.model.NotificationData
import ch.rts.push.utils.PushUtils
import ch.rts.rtssport.AppViewModel
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.requireMainActivity
import ch.rts.rtssport.utils.RTSNavUtils
import ch.rts.shared.ui.push.notifications.BaseNotificationsFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

/**
 * Fragment showing the received notifications.
 */
class NotificationsFragment : BaseNotificationsFragment() {

    /**
     * Koin sharedViewModel, so this is the activity's instance rather than one owned by this
     * fragment.
     */
    private val appViewModel: AppViewModel by sharedViewModel()

    override fun openNotificationSettings() {
        findNavController().navigate(NotificationsFragmentDirections.toNotificationSettings())
    }

    override fun onNotificationClicked(notification: NotificationData, position: Int) {
        when (notification.type) {
            Type.news,
            Type.timeline,
            Type.storytelling,
            Type.playlist,
            Type.story,
            Type.telegram,
            Type.video,
            Type.audio,
            Type.episode ->
                notification.articleId?.let { articleId ->
                    try {
                        //The player only auto starts if the content is media
                        val shouldAutoStart = notification.isAudio || notification.isVideo || notification.type == Type.playlist
                        // Set before navigating: audio, video and playlist notifications turn
                        // autostart on, and every other listed type turns it off.
                        RTSSportApp.setPlayerAutoStart(shouldAutoStart)
                        findNavController().navigate(NavGraphDirections.toPager(NotificationData.NOTIFICATIONS_ORIGIN, selectedItemId = articleId))
                    } catch (e: Exception) {
                        Timber.e(e)
                        // Fallback runs only when a urn is present; it forces autostart on.
                        // Without a urn the tap ends after logging.
                        notification.urn?.let { urn ->
                            RTSSportApp.setPlayerAutoStart(true)
                            findNavController().navigate(NotificationsFragmentDirections.toPlayer(urn))
                        }
                    }

                }
            else -> {
                if (notification.eventId != null) {
                    // A null query falls through to the url step; a built query is handed to the
                    // shared AppViewModel and ends handling.
                    PushUtils.notificationActionQuery(notification)?.let { query ->
                        appViewModel.getNotificationAction(query)
                        return
                    }
                }
                notification.url?.let { url ->
                    if (RTSNavUtils.navigateToLink(requireContext(), findNavController(), url)) {
                        return
                    }
                }
                notification.tabIndex?.let { tabIndex ->
                    try {
                        // Any exception from fetching the main activity or selecting the tab is
                        // logged at info level and the tap is dropped.
                        requireMainActivity().selectTabIndex(tabIndex)
                    } catch (e: Exception) {
                        Timber.i(e)
                    }
                }
            }
        }
    }

    override fun customizeUi(imgEmptyNotificationView: ImageView) {
        imgEmptyNotificationView.setImageResource(R.drawable.ic_push_notifications_empty_custom)
    }

    override fun customizeMenuItem(item: MenuItem) {
        item.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.iconSettingsColor))
    }
}
