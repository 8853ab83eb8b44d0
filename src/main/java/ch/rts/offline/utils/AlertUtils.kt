/*
 * Builds and immediately shows Material alert dialogs for download situations: a wifi-only
 * restriction, no internet connection, a delete confirmation and a retry after an error. Each
 * method takes an optional AlertButtonClicked and reports the user's choice to it only after the
 * dialog has been dismissed, so a null callback simply closes the dialog. The Context passed in
 * must be able to host a dialog window, because show() opens it at once.
 */
package ch.rts.offline.utils

import android.content.Context
import ch.rts.offline.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object AlertUtils {
    @JvmStatic
    fun showAlertWifiOnlyDownloads(context: Context, callback: AlertButtonClicked?) {
        val message = context.getString(R.string.download_msg_requires_wifi)

        val builder = MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(R.string.settings_title) { di, _ ->
                di.dismiss()
                callback?.positiveButtonClicked()
            }
            .setNegativeButton(R.string.downloads_label_cancel) { di, _ ->
                di.dismiss()
                callback?.negativeButtonClicked()
            }

        builder.show()
    }

    @JvmStatic
    fun showAlertNoInternetConnection(context: Context, callback: AlertButtonClicked?) {
        val builder = MaterialAlertDialogBuilder(context)
            .setMessage(R.string.download_no_internet_connection)
            .setPositiveButton(android.R.string.yes) { di, _ ->
                di.dismiss()
                callback?.positiveButtonClicked()
            }

        builder.show()
    }

    @JvmStatic
    fun showAlertDeleteDownload(context: Context, callback: AlertButtonClicked?) {
        val builder = MaterialAlertDialogBuilder(context)
            .setMessage(context.getString(R.string.downloads_msg_warning_delete))
            .setOnCancelListener { callback?.negativeButtonClicked() }
            .setPositiveButton(R.string.downloads_butt_delete) { di, _ ->
                di.dismiss()
                callback?.positiveButtonClicked()
            }
            .setNegativeButton(R.string.downloads_label_cancel) { di, _ ->
                di.dismiss()
                callback?.negativeButtonClicked()
            }

        builder.show()
    }

    @JvmStatic
    fun showAlertDownloadAgain(context: Context, callback: AlertButtonClicked?) {
        val builder = MaterialAlertDialogBuilder(context)
            .setMessage(R.string.downloads_msg_warning_error)
            .setPositiveButton(R.string.downloads_butt_down) { di, _ ->
                di.dismiss()
                callback?.positiveButtonClicked()
            }
            .setNegativeButton(R.string.downloads_label_cancel) { di, _ ->
                di.dismiss()
                callback?.negativeButtonClicked()
            }

        builder.show()
    }

    /**
     * Each button press produces exactly one call, made after dismiss().
     */
    interface AlertButtonClicked {
        fun positiveButtonClicked()
        fun negativeButtonClicked()
    }
}
