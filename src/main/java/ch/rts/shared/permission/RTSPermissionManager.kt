/*
 * Runs a runtime permission request from a Fragment and reports the outcome through
 * PermissionManagerListener. checkPermissions is the entry point: it decides between showing a
 * rationale dialog, launching the system request, or reporting granted at once. The launcher
 * created in register delivers the system result to onPermissionsResult, which reports granted or
 * denied or, when the system will no longer ask, offers a dialog leading to the app settings
 * screen. AndroidX only accepts launcher registration early in the fragment lifecycle, so register
 * is best called before checkPermissions, which otherwise registers lazily.
 */
package ch.rts.shared.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import ch.rts.shared.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class RTSPermissionManager(
    private val permissions: Array<String>,
    private val fragment: Fragment,
    private val listener: PermissionManagerListener,
) {

    /**
     * Null until register runs and again after unregister; the launch calls below then silently do
     * nothing.
     */
    private var permissionRequest: ActivityResultLauncher<Array<String>>? = null
    /**
     * Callers may set these resource ids to change the dialog texts before calling
     * checkPermissions.
     */
    var titleResId = R.string.android_permission_micro_title
    var descriptionResId = R.string.android_permission_micro_description
    var descriptionWhenDeniedResId = R.string.android_permission_micro_denied_description

    fun register() {
        if (permissionRequest == null) {
            permissionRequest = fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                onPermissionsResult(result)
            }
        }
    }

    fun unregister() {
        permissionRequest?.unregister()
        permissionRequest = null
    }

    /**
     * Example: with two permissions where one is granted and neither needs a rationale, enabled is
     * false, so the request is launched; granted is reported directly only when all are granted
     * and no rationale is wanted.
     */
    fun checkPermissions(context: Context) {
        if (permissionRequest == null) {
            register()
        }
        val enabled =
            permissions.all { PermissionChecker.checkSelfPermission(context, it) == PermissionChecker.PERMISSION_GRANTED }
        val shouldDisplayRationale =
            permissions.any { fragment.shouldShowRequestPermissionRationale(it) }

        if (shouldDisplayRationale) {
            showPermissionRationaleDialog(
                context,
                { permissionRequest?.launch(permissions) },
                { listener.denied() },
            )
        } else {
            if (!enabled) {
                permissionRequest?.launch(permissions)
            } else {
                listener.granted()
            }
        }
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {
        if (result.isEmpty()) {
            // the request was interrupted, so nothing was granted
            listener.denied()
        } else if (result.all { it.value }) {
            // all permissions were granted
            listener.granted()
        } else {
            // check if any permission should display a rationale
            val shouldDisplayRationale =
                result.keys.any { fragment.shouldShowRequestPermissionRationale(it) }
            if (!shouldDisplayRationale) { // permissions are denied without rationale, point to the settings
                // requireContext throws if the fragment is no longer attached when the result
                // arrives.
                val context = fragment.requireContext()
                displayPermissionDeniedDialog(context)
            } else {
                listener.denied()
            }
        }
    }

    private fun showPermissionRationaleDialog(
        context: Context,
        okThen: () -> Unit,
        cancelThen: () -> Unit,
    ) {
        // With setCancelable(false), only the two buttons close the dialog, so one of the two
        // callbacks runs.
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(titleResId))
            .setMessage(context.getString(descriptionResId))
            .setPositiveButton(R.string.validate) { _, _ ->
                okThen()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                cancelThen()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The settings button only opens the settings screen and calls no listener method.
     */
    private fun displayPermissionDeniedDialog(context: Context) {
        MaterialAlertDialogBuilder(context)
            .setTitle(titleResId)
            .setMessage(context.getString(descriptionWhenDeniedResId))
            .setPositiveButton(context.getString(R.string.settings_title)) { _, _ ->
                openSettings(context)
            }
            .setNegativeButton(context.getString(R.string.cancel)) { _, _ ->
                listener.denied()
            }
            .setCancelable(false)
            .show()
    }

    private fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" URI points the details screen at this app's own entry.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }
}
