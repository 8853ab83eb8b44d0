/*
 * Declares asynchronous operations for offline media downloads. Each call takes a callback and
 * returns a Cancellable handle for the pending work. Outcomes arrive only through the callback
 * interfaces, not through return values, so callers have to keep the callback alive until one of
 * its methods fires or the handle is cancelled.
 */
package ch.rts.offline.repository;

import java.util.List;

import ch.rts.domain.model.Article;
import ch.rts.domain.model.Element;
import ch.rts.offline.domain.model.OfflineMedia;
import ch.srg.dataProvider.integrationlayer.data.source.Cancellable;
import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;

/**
 * Starts, stops and locates offline media downloads. Results come back through the callbacks.
 */
public interface DownloadDataSource {

    /**
     * Starts a download from the chapter, element and article it belongs to, while the overload
     * below starts from an OfflineMedia that already exists.
     */
    Cancellable startDownload(Chapter chapter, Element element, Article article, StartDownloadCallback callback);

    Cancellable startDownload(OfflineMedia mediaDownload, StartDownloadCallback callback);

    /**
     * Stopping and deleting are a single operation here; there is no stop that keeps the files.
     */
    Cancellable stopAndDeleteDownload(OfflineMedia mediaDownload, StopDownloadCallback callback);

    /**
     * The list variant reports through the same StopDownloadCallback as the single-item form.
     */
    Cancellable stopAndDeleteDownloads(List<OfflineMedia> downloadList, StopDownloadCallback callback);

    Cancellable getLocalUriForMediaDownload(OfflineMedia mediaDownload, GetLocalUriCallback callback);

    interface StartDownloadCallback {
        /**
         * The status and reason ints are plain codes whose meaning is set by the implementation.
         */
        void onDownloadStarted(int status);

        void onDownloadStartError(int reason);
    }

    interface StopDownloadCallback {
        void onDownloadStopped();

        void onDownloadStopError();
    }

    interface GetLocalUriCallback {
        void onLocalUriFetched(String localUri);

        void onLocalUriError();

        /**
         * Cancellation is reported as its own outcome, separate from onLocalUriError.
         */
        void onLocalUriCancelled();
    }
}
