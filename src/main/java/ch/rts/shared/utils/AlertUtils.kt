/*
 * Shows a confirmation dialog that offers to open the system notification settings. The settings
 * button calls PushUtils with the same context and then dismisses the dialog. Cancel only
 * dismisses it. The dialog is built and shown at once on the caller's context.
 */
package ch.rts.shared.utils

import android.content.Context
import android.content.DialogInterface
import ch.rts.push.utils.PushUtils
import ch.rts.shared.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object AlertUtils {
    @JvmStatic
    fun showNotificationSettingsDialog(context: Context) {
        val builder = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.notifications_system_settings_msg)
                .setPositiveButton(R.string.settings_title) { dialog : DialogInterface, _ ->
                    PushUtils.openSystemNotificationSettings(context)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
        builder.show()
    }
}
