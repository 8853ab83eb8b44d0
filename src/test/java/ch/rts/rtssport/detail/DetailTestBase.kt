package ch.rts.rtssport.detail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import ch.rts.rtssport.MainActivity
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import contentserver.ContentServer
import org.junit.After
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app started from its manifest against the content stand-in, as StartTest does. */
abstract class DetailTestBase {
    protected var server: ContentServer? = null

    @After
    fun tearDown() {
        server?.stop()
        stopKoin()
    }

    protected fun start(): MainActivity {
        server = serve()
        stopKoin()
        (RuntimeEnvironment.getApplication() as RTSSportApp).onCreate()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    private fun serve(): ContentServer = ContentServer.start(8765)

    protected fun settle(times: Int = 25) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }

    protected fun MainActivity.go(directions: NavDirections) {
        findNavController(R.id.nav_host_fragment).navigate(directions)
        settle()
    }

    protected val MainActivity.current: Fragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    protected fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
