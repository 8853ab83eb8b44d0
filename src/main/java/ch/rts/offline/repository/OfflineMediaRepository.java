/*
 * Manages offline media downloads through Android's DownloadManager. It keeps an in-memory list of
 * tracked media loaded from the DAO, and a URN-to-status map rebuilt from DownloadManager queries.
 * Most work is posted to a background HandlerThread, and callbacks are posted back to the main
 * thread. start() must run before any method that posts to commandHandler, because that handler
 * exists only after it. While periodic listeners are registered, statuses are polled about every
 * 500 ms, and a broadcast receiver turns completion broadcasts into a completion or error
 * notification.
 */
package ch.rts.offline.repository;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.LiveData;

import ch.rts.domain.model.Article;
import ch.rts.domain.model.Element;
import ch.rts.offline.R;
import ch.rts.offline.domain.MediaFactory;
import ch.rts.offline.domain.db.OfflineMediaDao;
import ch.rts.offline.domain.model.OfflineMedia;
import ch.rts.shared.extensions.ContextKt;
import ch.rts.shared.images.EscenicImagesUtils;
import ch.srg.dataProvider.integrationlayer.data.source.Cancellable;
import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import timber.log.Timber;

/**
 *
 * Manage offline availability.
 * Start and stop download to local storage, query its state and local path and delete them.
 *
 * */
public class OfflineMediaRepository implements DownloadDataSource, Handler.Callback {

    /**
     * Delay in milliseconds between periodic status polls while at least one periodic listener is
     * registered.
     */
    private static final long UPDATE_PERIOD = 500;
    /**
     * The only message code handleMessage acts on; each run re-queries statuses and, if listeners
     * remain, sends itself again after UPDATE_PERIOD.
     */
    private static final int MSG_PERIODIC_UPDATE = 1;
    /**
     * Threshold for isSpaceLow: 1024 * 1024 * 1024 = 1,073,741,824 bytes; the product fits in int
     * before being widened to long.
     */
    private static final long LOW_SPACE = 1024 * 1024 * 1024;
    /**
     * Separate ids let the error notice and the completion notice each replace only their own
     * earlier notification.
     */
    private static final int ERROR_NOTIF_ID = 102;

    /**
     * Used both to post the completion notification and to detect whether one is still showing,
     * which switches the text to the plural form.
     */
    private static final int FINISHED_NOTIF_ID = 101;
    private Context context;
    /**
     * Created in startBackgroundThread and quit in stopBackgroundThread; every *Internal method
     * runs on this thread, which is where downloadList and the status map are mostly changed.
     */
    private HandlerThread commandHandlerThread;
    /**
     * Null before start() and after stop(); posting to it in either state throws a
     * NullPointerException.
     */
    private Handler commandHandler;
    /**
     * Posts caller callbacks to the main thread so callers never receive them on the command
     * thread.
     */
    private Handler mainHandler;
    /**
     * When null, neither the completion nor the error notification is shown.
     */
    private PendingIntent pendingIntent;
    private OfflineMediaDao mediaDao;
    private MediaFactory mediaFactory;
    /**
     * Defaults are Wi-Fi only, roaming allowed, and no SD-only restriction until the setters
     * change them.
     */
    private boolean downloadMeteredSupported = false;
    private boolean downloadRoamingSupported = true;
    private boolean downloadSDOnly = false;
    /**
     * Small icon for both notifications; it is set together with pendingIntent.
     */
    private Integer appIconId;

    /**
     * Statuses of offline media downloads enquired from Android {@link DownloadManager}.
     */
    private final ObservableMap<String, Integer> downloadManagerStatuses = new ObservableArrayMap<>();
    /**
     * All offline media managed
     */
    private final List<OfflineMedia> downloadList = new ArrayList<>();
    /**
     * Weak keys: a listener that is garbage collected without unregistering drops out of the set,
     * so the polling loop can still stop.
     */
    private final Set<Object> periodicListeners = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    /**
     * Does not start the background thread or register the receiver; start() does both.
     */
    public OfflineMediaRepository(Context context, OfflineMediaDao mediaDao) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mediaDao = mediaDao;
        // The factory receives downloadSDOnly's initial false; later changes reach it through
        // setDownloadSDOnly.
        this.mediaFactory = new MediaFactory(this.context, downloadSDOnly);
    }

    public void setPendingIntent(@Nullable PendingIntent pendingIntent, Integer appIconId) {
        this.pendingIntent = pendingIntent;
        this.appIconId = appIconId;
    }

    @Override
    public Cancellable startDownload(Chapter chapter, Element element, Article article, StartDownloadCallback callback) {
        // The factory may return null; then nothing is scheduled and null is returned instead of a
        // Cancellable.
        OfflineMedia mediaDownload = mediaFactory.createFrom(chapter, element, article);
        return mediaDownload != null ? startDownload(mediaDownload, callback) : null;
    }

    @Override
    public Cancellable startDownload(final OfflineMedia mediaDownload, final StartDownloadCallback callback) {
        // The work is queued on the command thread; the returned constant has no link to it, and
        // the outcome reaches the callback on the main thread.
        commandHandler.post(() -> startDownloadInternal(mediaDownload, callback));
        return Cancellable.NOT_CANCELLABLE;
    }

    /**
     * Forces a fresh enqueue. The cached status is cleared and the old DownloadManager entry (id 0
     * means never enqueued) is removed, so startDownloadInternal's re-query cannot find it as
     * RUNNING or SUCCESSFUL and skip it.
     */
    public boolean restartDownload(String urn) {
        OfflineMedia mediaDownload = getMediaDownload(urn);

        if (mediaDownload != null) {
            downloadManagerStatuses.remove(urn);

            long id = mediaDownload.getId();
            if (id != 0) {
                getDownloadManager().remove(id);
            }
            // No callback, so the outcome is visible only through the status map; the return value
            // only tells whether the URN was tracked.
            startDownload(mediaDownload, null);
            return true;
        }

        return false;
    }

    @Override
    public Cancellable stopAndDeleteDownload(final OfflineMedia mediaDownload, final StopDownloadCallback callback) {
        // Deletion runs on the command thread first; the callback is posted to the main thread
        // only after it finishes.
        commandHandler.post(() -> {
            stopAndDeleteDownloadInternal(mediaDownload);
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onDownloadStopped();
                }
            });
        });
        return Cancellable.NOT_CANCELLABLE;
    }

    @Override
    public Cancellable stopAndDeleteDownloads(final List<OfflineMedia> downloadList, final StopDownloadCallback callback) {
        // Same order as the single delete: batch removal on the command thread, then the callback
        // on the main thread.
        commandHandler.post(() -> {
            stopAndDeleteDownloadsInternal(downloadList);
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onDownloadStopped();
                }
            });
        });
        return Cancellable.NOT_CANCELLABLE;
    }

    @Override
    public Cancellable getLocalUriForMediaDownload(final OfflineMedia mediaDownload, final GetLocalUriCallback callback) {
        // The task is both the Runnable and the returned Cancellable; cancelling does not stop the
        // query, it only changes which callback fires.
        LocalUriForMediaDownloadTask queryLocalUriTask = new LocalUriForMediaDownloadTask(mediaDownload, callback);

        commandHandler.post(queryLocalUriTask);

        return queryLocalUriTask;
    }

    /**
     * Comes straight from the DAO, not from the in-memory downloadList.
     */
    public LiveData<List<OfflineMedia>> getDownloadListLiveData() {
        return mediaDao.getAllLiveData();
    }

    public void setDownloadWifiOnly(boolean wifiOnly) {
        // Inverted flag; it affects only requests built afterwards through configureRequest, and
        // the paused guess in startDownloadInternal.
        downloadMeteredSupported = !wifiOnly;
    }

    /**
     * Posts every tracked download, not only failed ones. startDownloadInternal re-queries and
     * returns early for RUNNING or SUCCESSFUL, so in effect only the others are enqueued again.
     */
    private void rescheduleNonRunningOrSuccessfulDownloads() {
        // reschedule failing or canceled downloads
        for (final OfflineMedia download : downloadList) {
            commandHandler.post(() -> startDownloadInternal(download, null));
        }
    }

    /**
     * Stop all unfinished (and scheduled) download and restart them to assure their state
     */
    public void stopAllUnfinishedAndRestart() {
        commandHandler.post(this::stopAllUnfinishedAndRestartInternal);
    }

    private void stopAllUnfinishedAndRestartInternal() {
        // Refreshes the map first so the loop below starts from current DownloadManager entries.
        queryDownloadManagerStatusesInternal();

        DownloadManager downloadManager = getDownloadManager();
        DownloadManager.Query query = new DownloadManager.Query();
        // The status flags are ORed into one filter; successful downloads are left out and kept.
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_PENDING | DownloadManager.STATUS_FAILED);
        Cursor cursor = downloadManager.query(query);

        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                final int idIndex = cursor.getColumnIndex(DownloadManager.COLUMN_ID);
                do {
                    long id = cursor.getLong(idIndex);
                    // Every matching row is removed, including ids that getDownload does not find
                    // in downloadList.
                    getDownloadManager().remove(id);

                    OfflineMedia download = getDownload(id);
                    if (download != null) {
                        // The FAILED mark is visible to observers until each rescheduled
                        // startDownloadInternal re-queries and rebuilds the map, which then lacks
                        // the removed entries.
                        downloadManagerStatuses.put(download.getUrn(), DownloadManager.STATUS_FAILED);
                    }

                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        // Runs after all removals, so each tracked download is re-enqueued unless it is still
        // RUNNING or SUCCESSFUL.
        rescheduleNonRunningOrSuccessfulDownloads();
    }

    public void setDownloadRoamingSupported(boolean downloadRoamingSupported) {
        this.downloadRoamingSupported = downloadRoamingSupported;
    }

    /**
     * Forwarded to the factory as well, so media created afterwards use the new setting.
     */
    public void setDownloadSDOnly(boolean downloadSDOnly) {
        this.downloadSDOnly = downloadSDOnly;
        this.mediaFactory.setDownloadSDOnly(downloadSDOnly);
    }

    /**
     * Starts the thread before registering the receiver, because both the receiver and the posted
     * load use commandHandler.
     */
    public void start() {
        startBackgroundThread();

        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(downloadReceiver, intentFilter);

        // The DB list must be loaded before statuses are queried: the query keeps only rows whose
        // id matches downloadList, so an empty list would drop every status.
        commandHandler.post(() -> {
            readDownloadListFromDB();

            queryDownloadManagerStatusesInternal();
        });
    }

    /**
     * Unregisters the receiver and tears down the thread; queued but unstarted work is discarded.
     */
    public void stop() {
        if (downloadReceiver != null) {
            context.unregisterReceiver(downloadReceiver);
        }

        stopBackgroundThread();
    }

    /**
     * Returns true while a completion notification with FINISHED_NOTIF_ID is still active.
     */
    private boolean shouldShowMultipleDownloadsNotification() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification [] notifications = notificationManager.getActiveNotifications();

        if(notifications != null) {
            for(StatusBarNotification notification : notifications) {
                if(notification.getId() == FINISHED_NOTIF_ID) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * No-op when pendingIntent is null. Example: the first completion shows the single title with
     * the media's title; a second completion while that one is showing replaces it, under the same
     * id, with the plural text.
     */
    private void displayDownLoadCompleteNotification(Context context, OfflineMedia download) {
        if (pendingIntent != null) {
            String title;
            String content;

            if (shouldShowMultipleDownloadsNotification()) {
                title = context.getString(R.string.downloads_done_title);
                content = context.getString(R.string.downloads_done_body);
            } else {
                title = context.getString(R.string.download_done_title);
                content = context.getString(R.string.download_done_body, download.getTitle());
            }

            String channelId = context.getString(R.string.channelId);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

            // Notification channels exist only from Android O; creating an existing channel id
            // again just updates its name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = context.getString(R.string.channelName);
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                mChannel.setDescription(title);
                mChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(mChannel);
            }

            // Posting under the same id replaces any earlier completion notification instead of
            // stacking a new one.
            notificationManager.notify(FINISHED_NOTIF_ID,
                    new NotificationCompat.Builder(context, channelId)
                            .setSmallIcon(appIconId)
                            .setContentTitle(title)
                            .setContentText(content)
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setChannelId(channelId)
                            .setContentIntent(pendingIntent)
                            .build());
        }
    }

    /**
     * Shows one generic message with no media details; like the completion notice, it is a no-op
     * without pendingIntent.
     */
    private void displayDownLoadErrorNotification(Context context) {
        if (pendingIntent != null) {
            String title = context.getString(R.string.downloads_options);
            String content = context.getString(R.string.downloads_error);
            String channelId = context.getString(R.string.channelId);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = context.getString(R.string.channelName);
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                mChannel.setDescription(title);
                notificationManager.createNotificationChannel(mChannel);
            }

            notificationManager.notify(ERROR_NOTIF_ID,
                    new NotificationCompat.Builder(context, channelId)
                            .setSmallIcon(appIconId)
                            .setContentTitle(title)
                            .setContentText(content)
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setChannelId(channelId)
                            .setContentIntent(pendingIntent)
                            .build());
        }
    }

    /**
     * Exposed as the live map itself; ObservableMap callbacks fire on whichever thread changes it,
     * mostly the command thread.
     */
    public ObservableMap<String, Integer> getDownloadManagerStatuses() {
        return downloadManagerStatuses;
    }

    /**
     * Returns 0 for an unknown URN; 0 matches none of DownloadManager's status constants.
     */
    public int getDownloadManagerStatus(String urn) {
        return downloadManagerStatuses.containsKey(urn) ? downloadManagerStatuses.get(urn) : 0;
    }

    /**
     * Skips media that are already running or done, rejects empty or unparsable URLs, enqueues the
     * rest, and records an estimated status.
     */
    private void startDownloadInternal(OfflineMedia mediaDownload, StartDownloadCallback callback) {
        // The image is stored under the URN before any check, so even skipped or failing downloads
        // fetch it.
        EscenicImagesUtils.downloadAndStoreImage(context, mediaDownload.getImageUrl(), mediaDownload.getUrn());

        queryDownloadManagerStatusesInternal();

        Integer status = downloadManagerStatuses.get(mediaDownload.getUrn());

        final String downloadUri = mediaDownload.getDownloadUrl();

        // RUNNING or SUCCESSFUL reports code 4 without enqueuing again; PENDING, PAUSED, FAILED or
        // no status all go on to a new enqueue.
        if (status != null && (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_SUCCESSFUL)) {
            notifyDownloadStarted(callback, 4);
            return;
        } else if (TextUtils.isEmpty(downloadUri)) {
            Timber.e("Skipping mediaDownload of " + mediaDownload.getUrn() + " as it does not have any mediaDownload uri.");
            notifyDownloadError(callback, 1);
            return;
        }

        Timber.d("Downloading %s", downloadUri);
        Uri uri = Uri.parse(downloadUri);

        DownloadManager.Request request;
        try {
            // The Request constructor throws IllegalArgumentException for URIs that are not http
            // or https, which is reported as code 1.
            request = new DownloadManager.Request(uri);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "MediaDownload request for %s", uri);
            notifyDownloadError(callback, 1);
            return;
        }
        request.setTitle(mediaDownload.getTitle());
        request.setDescription(mediaDownload.getSubtitle());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        request.setDestinationInExternalPublicDir(getDownloadDirType(mediaDownload), uri.getLastPathSegment());
        request.allowScanningByMediaScanner();

        configureRequest(request);

        try {
            // The new id is set before the DB insert so the stored row holds it; getDownload later
            // matches rows by this id.
            mediaDownload.setId(getDownloadManager().enqueue(request));
            storeDownload(mediaDownload);
            downloadManagerStatuses.put(mediaDownload.getUrn(), DownloadManager.STATUS_PENDING);
            if (!downloadList.contains(mediaDownload)) {
                // New media go to the front of the list; the contains check depends on
                // OfflineMedia's equality.
                downloadList.add(0, mediaDownload);
            }

        } catch (SecurityException e) {
            // The download permission may be denied
            notifyDownloadError(callback, 5);
            return;
        }
        // A guess made without querying: a Wi-Fi-only request on a metered network is marked
        // PAUSED. The next status query replaces this value with the real one.
        if (!downloadMeteredSupported && ContextKt.isMeteredNetwork(context)) {
            downloadManagerStatuses.put(mediaDownload.getUrn(), DownloadManager.STATUS_PAUSED);
            notifyDownloadStarted(callback, 3);
        } else {
            downloadManagerStatuses.put(mediaDownload.getUrn(), DownloadManager.STATUS_RUNNING);
            notifyDownloadStarted(callback, 2);
        }
    }

    /**
     * Runs on the main thread; a null callback is ignored.
     */
    private void notifyDownloadError(final StartDownloadCallback callback, final int reason) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onDownloadStartError(reason);
            }
        });
    }

    private void notifyDownloadStarted(final StartDownloadCallback callback, final int status) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onDownloadStarted(status);
            }
        });
    }

    /**
     * The same insert serves the first store and later progress updates from the status query.
     */
    private void storeDownload(OfflineMedia mediaDownload) {
        mediaDao.insert(mediaDownload);
    }

    /**
     * Linear search by DownloadManager id; returns null when nothing matches, including for the
     * receiver's -1 default.
     */
    private OfflineMedia getDownload(long id) {
        for (OfflineMedia download : downloadList) {
            if (download.getId() == id) {
                return download;
            }
        }

        return null;
    }

    /**
     * Builds the parallel id and URN lists in input order, clearing each cached status along the
     * way.
     */
    private void stopAndDeleteDownloadsInternal(List<OfflineMedia> downloadList) {
        long[] ids = new long[downloadList.size()];
        List<String> media = new ArrayList<>();
        for (int i = 0; i < downloadList.size(); i++) {
            OfflineMedia mediaDownload = downloadList.get(i);
            ids[i] = mediaDownload.getId();
            downloadManagerStatuses.remove(mediaDownload.getUrn());
            media.add(mediaDownload.getUrn());
        }
        // An empty list skips the DownloadManager, list, DB and image deletions altogether.
        if (ids.length > 0) {
            getDownloadManager().remove(ids);
            // this. is needed because the parameter shadows the field.
            this.downloadList.removeAll(downloadList);
            mediaDao.deleteByUrn(media);
            EscenicImagesUtils.deleteImages(context, media);
        }
    }

    private void stopAndDeleteDownloadInternal(OfflineMedia mediaDownload) {
        long id = mediaDownload.getId();

        // 0 means never enqueued, so there is no DownloadManager entry to remove.
        if (id != 0) {
            getDownloadManager().remove(id);
        }

        downloadManagerStatuses.remove(mediaDownload.getUrn());
        downloadList.remove(mediaDownload);
        mediaDao.deleteByUrn(mediaDownload.getUrn());
        EscenicImagesUtils.deleteImage(context, mediaDownload.getUrn());
        Timber.v("stopAndDeleteDownload : %s", mediaDownload.toString());
    }

    /**
     * Configure request for the SDK.
     *
     * @param request The current request
     */
    private void configureRequest(DownloadManager.Request request) {
        // Wi-Fi only, or Wi-Fi and mobile ORed together when metered downloads are allowed.
        request.setAllowedNetworkTypes(downloadMeteredSupported ? DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE
                : DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(downloadRoamingSupported);
    }

    /**
     * Get localUri of the downloaded media
     *
     * @param downloadId The ID of the download entry
     * @return The local URI
     */
    @Nullable
    private String queryLocalUriInternal(long downloadId) {
        // Null when the query threw an exception.
        Cursor cursor = getCursorForDownloadId(downloadId);

        if (cursor == null) {
            // No cursor
            return null;
        }

        // The id filter matches at most one row, so only the first row is read.
        if (cursor.moveToNext()) {
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            cursor.close();
            return localUri;
        }

        cursor.close();

        return null;
    }

    /**
     * Get cursor for download id
     *
     * @param downloadId id of download
     * @return the cursor or null if any exception occurs
     */
    @Nullable
    private Cursor getCursorForDownloadId(long downloadId) {
        // Any exception is logged and swallowed, and the caller gets null.
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            return getDownloadManager().query(query);
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * @return a cursor over downloads of any status, or null if any exception occurs
     */
    @Nullable
    private Cursor queryDownloadsCursor() {
        try {
            DownloadManager dm = getDownloadManager();
            DownloadManager.Query query = new DownloadManager.Query();
            // All five states are requested so every tracked download shows up in the status
            // rebuild.
            query.setFilterByStatus(DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_SUCCESSFUL | DownloadManager.STATUS_FAILED | DownloadManager.STATUS_PENDING | DownloadManager.STATUS_PAUSED);
            return dm.query(query);
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Counts RUNNING rows across the DownloadManager query, not just tracked media, and runs on
     * the caller's thread.
     */
    public int getRunningDownloadsCount() {
        DownloadManager downloadManager = getDownloadManager();
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
        Cursor cursor = downloadManager.query(query);

        if (cursor == null) {
            return 0;
        } else {
            try {
                return cursor.getCount();
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                cursor.close();
            }
        }

        return 0;
    }

    /**
     * Query statuses of all downloads from the DownloadManager.
     * The key is the OfflineMedia resource uri.
     */
    private void queryDownloadManagerStatusesInternal() {
        // Null cursor means the query failed; the existing map is left unchanged.
        Cursor cursor = queryDownloadsCursor();

        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                // No rows at all clears every status.
                downloadManagerStatuses.clear();
            } else {
                // The local map shadows the field. Rows whose id is not tracked are skipped, so
                // only tracked media get statuses, and a URN missing from DownloadManager
                // disappears.
                final HashMap<String, Integer> downloadManagerStatuses = new HashMap<>();

                final int idIndex = cursor.getColumnIndex(DownloadManager.COLUMN_ID);
                final int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                final int totalSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                final int bytesSoFarIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                do {
                    final OfflineMedia download = getDownload(cursor.getLong(idIndex));
                    if (download != null) {
                        int status = cursor.getInt(statusIndex);
                        long size = cursor.getLong(totalSizeIndex);
                        long downloadedBytes = cursor.getLong(bytesSoFarIndex);
                        // Writes only on change, with null checks before the unboxed comparisons;
                        // DownloadManager's -1 for unknown is stored as null.
                        if (download.getSize() == null || download.getSize() != size
                                || download.getDownloadedBytes() == null || download.getDownloadedBytes() != downloadedBytes) {
                            download.setSize(size == -1 ? null : size);
                            download.setDownloadedBytes(downloadedBytes == -1 ? null : downloadedBytes);
                            // The write is queued on the command thread instead of run inline.
                            commandHandler.post(() -> {
                                storeDownload(download);
                            });
                        }
                        downloadManagerStatuses.put(download.getUrn(), status);
                    }
                } while (cursor.moveToNext());
                // The field is replaced only after the loop, so observers see the finished set of
                // statuses, not a partly built one.
                this.downloadManagerStatuses.clear();
                this.downloadManagerStatuses.putAll(downloadManagerStatuses);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Pull database to local list which keep all states
     */
    private void readDownloadListFromDB() {
        // Runs on the command thread and replaces the whole list with the DB contents.
        final List<OfflineMedia> downloadList = mediaDao.getAll();

        this.downloadList.clear();
        this.downloadList.addAll(downloadList);
    }

    private DownloadManager getDownloadManager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private String getDownloadDirType(OfflineMedia mediaDownload) {
        // A null type is treated as audio; audio goes to Podcasts, every other type to Movies.
        MediaType type = mediaDownload.getType() != null ? mediaDownload.getType() : MediaType.AUDIO;

        switch (type) {
            case AUDIO:
                return Environment.DIRECTORY_PODCASTS;
            default:
                return Environment.DIRECTORY_MOVIES;
        }
    }

    /**
     * Find media download by URN.
     */
    @Nullable
    public OfflineMedia getMediaDownload(String urn) {
        // First URN match in a linear scan; TextUtils.equals tolerates null URNs.
        for (OfflineMedia mediaDownload : downloadList) {
            if (TextUtils.equals(mediaDownload.getUrn(), urn)) {
                return mediaDownload;
            }
        }

        return null;
    }

    /**
     * True exactly when the URN is in the in-memory list.
     */
    public Boolean checkMediaDownload(String urn) {
        OfflineMedia mediaDownload = getMediaDownload(urn);
        return mediaDownload != null ? true : false;
    }

    /**
     * Runs offline info updates on a background thread.
     */
    private synchronized void startBackgroundThread() {
        // Stops any previous thread first so repeated start() calls leave one command thread;
        // synchronized with stopBackgroundThread.
        stopBackgroundThread();
        // 0: default thread priority
        commandHandlerThread = new HandlerThread(getClass().getSimpleName() + ":Handler", 0);
        commandHandlerThread.start();
        Timber.v("Started command thread: %s", commandHandlerThread);
        // Passing this as Callback routes messages to handleMessage.
        commandHandler = new Handler(commandHandlerThread.getLooper(), this);
    }

    private synchronized void stopBackgroundThread() {
        Timber.v("Stopping command thread: %s", commandHandlerThread);

        if (commandHandler != null) {
            // Drops queued posts and pending periodic messages.
            commandHandler.removeCallbacksAndMessages(null);
            commandHandler = null;
        }

        if (commandHandlerThread != null) {
            // Lets messages already due finish; the thread field is not cleared.
            commandHandlerThread.quitSafely();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case MSG_PERIODIC_UPDATE:
                queryDownloadManagerStatusesInternal();
                // The loop re-arms only while listeners remain, so it ends on the first tick after
                // the set empties.
                if (!periodicListeners.isEmpty()) {
                    commandHandler.sendEmptyMessageDelayed(MSG_PERIODIC_UPDATE, UPDATE_PERIOD);
                }

                return true;
        }

        return false;
    }

    public void registerPeriodicListener(Object listener) {
        periodicListeners.add(listener);
        // hasMessages keeps a second registration from starting a parallel loop; this needs
        // start() to have run.
        if (!commandHandler.hasMessages(MSG_PERIODIC_UPDATE)) {
            commandHandler.sendEmptyMessage(MSG_PERIODIC_UPDATE);
        }
    }

    public void unregisterPeriodicListener(Object listener) {
        // Does not stop polling at once; the loop ends on its next tick if the set is empty.
        periodicListeners.remove(listener);
    }

    /**
     * Return the current amount of free storage space (in bytes).
     */
    @SuppressWarnings("deprecation")
    public long getFreeSpace() {
        return Environment.getExternalStorageDirectory().getFreeSpace();
    }

    public boolean isSpaceLow() {
        return getFreeSpace() < LOW_SPACE;
    }

    public LiveData<Long> getSize() {
        return mediaDao.countSize();
    }

    /**
     * An unknown status (0) also counts as failed, so an untracked URN returns true.
     */
    public Boolean isDownloadFailed(String urn) {
        int status = getDownloadManagerStatus(urn);
        return status == 0 || status == DownloadManager.STATUS_FAILED;
    }

    public boolean isDownloadSuccessful(String urn) {
        return (getDownloadManagerStatus(urn) == DownloadManager.STATUS_SUCCESSFUL);
    }

    /**
     * Upon finished downloads we display a completion or error notification.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Work is moved to the command thread because it reads downloadList and queries
            // DownloadManager.
            commandHandler.post(() -> onDownloadComplete(context, intent));
        }

        private void onDownloadComplete(Context context, Intent intent) {
            // A missing extra yields -1, which getDownload never matches.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            OfflineMedia completeDownload = getDownload(id);

            // Also requires a cached status, so downloads already deleted (their status removed)
            // produce no notification.
            if (completeDownload != null && downloadManagerStatuses.containsKey(completeDownload.getUrn())) {
                queryDownloadManagerStatusesInternal();
                int status = getDownloadManagerStatus(completeDownload.getUrn());

                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    displayDownLoadCompleteNotification(context, completeDownload);
                } else {
                    displayDownLoadErrorNotification(context);
                }
            }
        }
    };

    /**
     * Runnable posted on the command thread that resolves a downloaded file's local URI and
     * reports it on the main thread.
     */
    private class LocalUriForMediaDownloadTask implements Runnable, Cancellable {

        private final OfflineMedia mediaDownload;
        private final GetLocalUriCallback callback;
        /**
         * Set by cancel(), read only inside the main-thread post, so it takes effect only if set
         * before that post runs.
         */
        private boolean cancelled;

        LocalUriForMediaDownloadTask(OfflineMedia mediaDownload, GetLocalUriCallback callback) {
            this.mediaDownload = mediaDownload;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Refreshes statuses so only a download currently SUCCESSFUL is looked up.
            queryDownloadManagerStatusesInternal();
            String localUri = null;

            if (getDownloadManagerStatus(mediaDownload.getUrn()) == DownloadManager.STATUS_SUCCESSFUL) {
                final long downloadId = mediaDownload.getId();
                localUri = queryLocalUriInternal(downloadId);

                Uri uri = localUri != null ? Uri.parse(localUri) : null;

                // A successful entry whose file is gone is fully deleted, and the caller receives
                // an error instead of a URI.
                if (TextUtils.isEmpty(localUri) || uri == null || uri.getPath() == null || !new File(uri.getPath()).exists()) {
                    Timber.e("Invalid/not existing localUri: '" + localUri + "', Removing download: " + mediaDownload);
                    stopAndDeleteDownloadInternal(mediaDownload);
                    localUri = null;
                }

            }

            final String finalLocalUri = localUri;

            // Requires a non-null callback; cancellation takes priority over a fetched URI.
            mainHandler.post(() -> {
                if (cancelled) {
                    callback.onLocalUriCancelled();
                } else if (!TextUtils.isEmpty(finalLocalUri)) {
                    callback.onLocalUriFetched(finalLocalUri);
                } else {
                    callback.onLocalUriError();
                }
            });
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

}
