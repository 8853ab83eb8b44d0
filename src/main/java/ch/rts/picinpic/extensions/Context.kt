/*
 * Decides whether picture-in-picture may be entered. It rejects systems before Android O, devices
 * without the feature and sessions with a screen reader on, then asks app ops about this process's
 * uid and the given package.
 */
package ch.rts.picinpic.extensions

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import ch.rts.shared.extensions.isScreenReaderOn

fun Context.canEnterPicInPicMode(packageName: String): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
    if (!packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return false
    if (isScreenReaderOn) return false
    val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    // Android Q and later check with unsafeCheckOpNoThrow, and older releases with checkOpNoThrow.
    val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        appOpsManager.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), packageName)
    } else {
        appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), packageName)
    }
    // Default, ignored and errored modes all count as refusal.
    return mode == AppOpsManager.MODE_ALLOWED
}
