/*
 * Builds the repository through Koin's offlineModule on the Robolectric application, so the
 * database and the DownloadManager are wired as in the app. The shadow DownloadManager records
 * each request. The test then sets the request's status and sizes, sends the completion broadcast,
 * and waits for the database to change. tearDown stops the repository, closes the database and
 * stops Koin, so the next test can start Koin again.
 */
package ch.rts.offline

import android.app.DownloadManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.rts.offline.domain.db.OfflineDatabase
import ch.rts.offline.domain.model.OfflineMedia
import ch.rts.offline.koin.offlineModule
import ch.rts.offline.repository.DownloadDataSource
import ch.rts.offline.repository.OfflineMediaRepository
import ch.rts.waitFor
import ch.srg.dataProvider.integrationlayer.retromodel.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The offline repository as offlineModule builds it: a download goes to the DownloadManager and
 * into the database, and the completion broadcast brings the record up to date.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineMediaRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * startKoin runs when the test object is constructed, and JUnit creates a new object for each
     * test.
     */
    private val koin = startKoin { androidContext(app); modules(offlineModule) }.koin
    private val repository: OfflineMediaRepository = koin.get()

    @After
    fun tearDown() {
        repository.stop()
        koin.get<OfflineDatabase>().close()
        stopKoin()
    }

    private fun stored() = runBlocking(Dispatchers.IO) { koin.get<OfflineDatabase>().offlineMedias().getAll() }

    @Test
    fun downloadIsEnqueuedRecordedAndUpdatedOnCompletion() {
        val url = "http://127.0.0.1:8765/media/goal.mp3"
        val started = mutableListOf<Int>()
        val downloads = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Robolectric numbers downloads from 0, which the app and Room take for "none"; real ids start at 1.
        downloads.enqueue(DownloadManager.Request(Uri.parse(url)))
        // Sets the pending intent and icon before the download starts; the last assertion expects
        // one notification after completion.
        repository.setPendingIntent(PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE),
            android.R.drawable.stat_sys_download_done)
        repository.startDownload(OfflineMedia(0, "urn:rts:audio:1", null, null, 1, url, null, MediaType.AUDIO,
            "Goal", null, null, null, null, false, false, null, null),
            object : DownloadDataSource.StartDownloadCallback {
                // Start errors are stored as negative values, so a single list separates them from
                // statuses.
                override fun onDownloadStarted(status: Int) { started.add(status) }
                override fun onDownloadStartError(reason: Int) { started.add(-reason) }
            })
        // The callback may arrive from another thread; waitFor runs the main looper until it has.
        waitFor { started.isNotEmpty() }
        // Robolectric's network is mobile, so without the metered setting the download waits for Wi-Fi.
        assertEquals(listOf(3), started)
        val record = stored().single()
        // The record's id is the DownloadManager id, which is how the shadow request is found.
        val request = shadowOf(shadowOf(downloads).getRequest(record.id))
        assertEquals(Uri.parse(url), request.uri)
        // The size is still unknown before completion.
        assertEquals(null, record.size)

        // Marks the request as finished with 2048 of 2048 bytes.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        request.totalSize = 2048
        request.bytesSoFar = 2048
        // The broadcast names the download by its id. The repository updates the matching record
        // asynchronously, hence the waitFor.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, record.id))
        waitFor { stored().single().downloadedBytes == 2048L }
        assertTrue(repository.isDownloadSuccessful("urn:rts:audio:1"))
        // Completion posts exactly one notification.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
