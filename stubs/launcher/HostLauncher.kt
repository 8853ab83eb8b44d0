package launcher

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.rts.rtssport.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.junit.runners.model.FrameworkMethod
import java.io.File
import java.lang.reflect.Method
import kotlin.system.exitProcess

/**
 * Host launcher: stands in for the Android device that starts the app. Robolectric builds the
 * application from the manifest, with the providers that the manifest declares, and starts the
 * launcher activity, as a device would; this prints the texts the first screen shows and saves a
 * PNG of its window under target/.
 */
@RunWith(HostLauncher.Device::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostLauncher {

    @Test
    fun start() {
        val activity = launch()
        val root = activity.window.decorView
        // Network answers and Room reads arrive on other threads and post back to the main looper.
        repeat(SETTLE_ROUNDS) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(SETTLE_PAUSE_MS)
        }
        root.measure(
            View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, WIDTH, HEIGHT)
        texts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to target/start-screen.png")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Starts the app's process as a device does: Robolectric creates the providers that the manifest
     * declares (Firebase's, androidx.startup's), in their init order, before the application's onCreate.
     */
    class Device(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val environment = (sandbox as AndroidSandbox).testEnvironment
            val install = environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            install.invoke(environment, true)
            // The sandbox serves other tests too: the setting holds for this start only.
            try {
                super.beforeTest(sandbox, method, bootstrappedMethod)
            } finally {
                install.invoke(environment, false)
            }
        }
    }

    companion object {
        private const val SETTLE_ROUNDS = 30
        private const val SETTLE_PAUSE_MS = 100L
        private const val WIDTH = 1080
        private const val HEIGHT = 1920

        /** The launcher activity, started as a device starts it, with the intent of a link or a notification if given. */
        fun launch(intent: Intent? = null): MainActivity =
            (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
            else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(HostLauncher::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
