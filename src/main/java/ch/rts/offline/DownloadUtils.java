/*
 * Gates a media download behind a duplicate check, a storage permission check on Android versions
 * before R, and a low-space confirmation. When these pass, it starts the download through
 * OfflineMediaRepository and records a hidden analytics event. startDownloadOrAskForPermission
 * drives the flow. It calls loadPermissions, which sends a permission request when the permission
 * is missing, and showLowDiskSpace, which runs the download only from the dialog's positive
 * button. removeOldChannel deletes a notification channel by a fixed id on API 26 and later.
 */
package ch.rts.offline;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ch.rts.analytics.AnalyticsProxy;
import ch.rts.domain.model.Article;
import ch.rts.domain.model.Element;
import ch.rts.offline.repository.OfflineMediaRepository;
import ch.srg.analytics.HiddenEventLabels;
import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;

public class DownloadUtils {

    /**
     * The constructor is private because the class is used only through its static methods.
     */
    private DownloadUtils () {

    }

    public static void showLowDiskSpace(Context context, Runnable acceptDownload) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setMessage(R.string.download_space_too_low);
        b.setNegativeButton(android.R.string.no, null);
        // The negative button has no listener, so it only dismisses the dialog; acceptDownload
        // runs only from the positive button.
        b.setPositiveButton(android.R.string.yes, (dialog, which) -> acceptDownload.run());
        b.show();
    }

    public static void startDownloadOrAskForPermission(Chapter media, Element element, Article article, OfflineMediaRepository offlineMediaRepository, Fragment fragment, AnalyticsProxy analyticsProxy) {
        if (media == null) return;
        // Media whose URN already has a download entry is ignored, so a repeated request does not
        // start a second download.
        if (offlineMediaRepository.getMediaDownload(media.getUrn()) != null) return;

        // The Runnable wraps starting and tracking the download so the same step can run
        // immediately or later from the dialog button.
        Runnable runDownload = () -> {
            offlineMediaRepository.startDownload(media, element, article, null);
            analyticsProxy.trackHidden("download", new HiddenEventLabels("download_add", media.getUrn(), "button", element.getBait(), media.getTitle()));
        };

        boolean permissionGranted;
        // From API 30 (R) onward, WRITE_EXTERNAL_STORAGE is not checked and is treated as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            permissionGranted = DownloadUtils.loadPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, fragment);
        else
            permissionGranted = true;

        // When the permission is missing, no download starts in this call; only the request was
        // sent by loadPermissions.
        if (permissionGranted) {
            if (offlineMediaRepository.isSpaceLow())
                DownloadUtils.showLowDiskSpace(fragment.getContext(), runDownload);
            else
                runDownload.run();
        }
    }

    public static boolean loadPermissions(String perm, Fragment fragment) {
        if (!DownloadUtils.hasPermissions(fragment.getContext(), perm)) {
            // The request uses code 0, and its result is delivered to the fragment's
            // onRequestPermissionsResult.
            fragment.requestPermissions(new String[]{perm}, 0);
            return false;
        } else
            return true;
    }

    public static boolean hasPermissions(Context context, String perm) {
        return ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
    }

    public static void removeOldChannel(Context context) {
        // Notification channels exist only from API 26 (O), so below that version there is nothing
        // to delete.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.deleteNotificationChannel("off_line_media_download_channel");
        }
    }

}
