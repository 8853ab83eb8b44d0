package ch.rts.rtssport

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.fragment.app.Fragment
import contentserver.ContentServer
import launcher.HostLauncher
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app started from its manifest against the content stand-in: the stand-in, the process, then the launcher activity. */
@RunWith(HostLauncher.Device::class)
open class AppRun {

    var server: ContentServer? = null
    lateinit var activity: MainActivity

    val app get() = RuntimeEnvironment.getApplication() as RTSSportApp
    val nav: NavController get() = activity.findNavController(R.id.nav_host_fragment)
    val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    @org.junit.After
    fun tearDown() {
        server?.stop()
        stopKoin()
        // The identity stand-in is process-wide: the next test starts logged out. Firebase, androidx.startup and the work
        // manager keep their instances in statics, which the next test's providers make anew, as in a new process.
        ch.srg.identity.IdentityManager.getInstance().logout()
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        clearStatic(androidx.startup.AppInitializer::class.java, "sInstance")
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        clearStatic(androidx.work.impl.WorkManagerImpl::class.java, "sDefaultInstance")
    }

    private fun clearStatic(owner: Class<*>, name: String) {
        owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    fun serve() {
        server = ContentServer.start(8765)
        restartProcess()
    }

    // Robolectric has made the application before the test could set up its world: the process
    // starts again in it.
    fun restartProcess() {
        stopKoin()
        app.onCreate()
    }

    fun start(intent: Intent? = null): MainActivity {
        activity = HostLauncher.launch(intent)
        settle()
        return activity
    }

    /** What the app has sent to its analytics tracker (the stand-in records it). */
    fun tracked(): List<ch.srg.analytics.SRGAnalytics.Record> {
        val field = ch.rts.analytics.AnalyticsProxy::class.java.getDeclaredField("srgAnalytics").apply { isAccessible = true }
        return (field.get(org.koin.core.context.GlobalContext.get().get<ch.rts.analytics.AnalyticsProxy>()) as ch.srg.analytics.SRGAnalytics).records
    }

    /** The texts a view shows, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun settle(rounds: Int = 25) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }
}
