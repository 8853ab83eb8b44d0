/*
 * Robolectric tests of the web screens: the generic web view, the onboarding page that the config
 * drives, and the scores tab. They read the loaded URL and the client from the web view's shadow.
 * They call the WebViewClient's hooks by hand to test link routing, closing the onboarding and the
 * offline state. The onboarding test works on a temporary copy of the content data, named by a
 * system property that it clears afterwards.
 */
package ch.rts.rtssport.detail

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import ch.rts.rtssport.MainActivity
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.fragments.ScoresWebFragment
import ch.rts.rtssport.fragments.web.WebViewFragment
import ch.rts.rtssport.fragments.web.WebViewFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

class WebTest : DetailTestBase() {

    private fun webView(activity: MainActivity) = screen.requireView().findViewById<WebView>(R.id.webView)

    @Test
    fun webViewKeepsInlineLinksAndRoutesOthersThroughTheApp() {
        serve()
        val activity = start()
        activity.go(NavGraphDirections.toWebViewFragment("https://www.sport-app.example/sport/programme", "Programme"))
        val webView = webView(activity)
        // Only the start of the loaded URL is compared, so anything appended after it is allowed.
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://www.sport-app.example/sport/programme"))
        assertEquals("Programme", screen.requireView().findViewById<Toolbar>(R.id.toolbar).title)

        val client = shadowOf(webView).webViewClient
        // An https link on the same site stays in the web view: false lets WebView load it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.sport-app.example/sport/resultats?day=1"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "rtssport://webview/?shouldTrack=false&path=https://www.sport-app.example/sport/x"))
        settle()
        assertEquals("https://www.sport-app.example/sport/x",
            WebViewFragmentArgs.fromBundle((screen as WebViewFragment).requireArguments()).url)
    }

    @Test
    fun onboardingFromTheConfigOpensOncePerMessageId() {
        // The content data is copied to a temporary directory, and only the copy's config gets an
        // onboarding URL in place of null. The copy is set as contentserver.data before serve().
        val data = Files.createTempDirectory("content").toFile()
        File("stubs/contentserver/data").listFiles()!!.forEach { it.copyTo(File(data, it.name)) }
        File(data, "config.json").apply {
            writeText(readText().replace("\"url\": null", "\"url\": \"https://www.sport-app.example/onboarding\""))
        }
        System.setProperty("contentserver.data", data.path)
        // setBoolean with a null receiver means onBoardingShown is a static field. Resetting it by
        // reflection lets each start decide afresh whether to show the onboarding.
        val shown = MainActivity::class.java.getDeclaredField("onBoardingShown").apply { isAccessible = true }
        shown.setBoolean(null, false)
        try {
            serve()
            var activity = start()
            val onboarding = screen as WebViewFragment
            assertTrue(WebViewFragmentArgs.fromBundle(onboarding.requireArguments()).isOnBoarding)
            // The onboarding URL is loaded with a platform=android query added.
            assertTrue(shadowOf(webView(activity)).lastLoadedUrl.startsWith("https://www.sport-app.example/onboarding?platform=android"))
            shadowOf(webView(activity)).webViewClient.shouldOverrideUrlLoading(webView(activity), "app://close")
            assertTrue(activity.getSharedPreferences(RTSSportApp.PREFS_APP_VERSION, Context.MODE_PRIVATE).contains("1"))

            // The server is stopped and the static flag reset so the second start runs over the
            // same stored prefs; this time the onboarding must not appear.
            server?.stop()
            shown.setBoolean(null, false)
            serve()
            activity = start()
            assertFalse(screen is WebViewFragment)
        } finally {
            // The property is cleared and the copy deleted even when an assertion fails, so later
            // tests serve the usual data.
            System.clearProperty("contentserver.data")
            data.deleteRecursively()
        }
    }

    @Test
    fun scoresTabLoadsItsEntryPointAndShowsTheEmptyStateOffline() {
        serve()
        val activity = start()
        // The scores tab is opened by clicking its bottom navigation item.
        activity.findViewById<View>(R.id.scores_fragment).performClick()
        settle()
        val fragment = screen as ScoresWebFragment
        val webView = webView(activity)
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("/sport/resultats/"))

        // A hand-built main-frame GET for the loaded URL, used to feed the client's error hook.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(shadowOf(webView).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(webView).webViewClient.apply {
            // A host-lookup error followed by page finished makes the fragment show its no-data
            // layout.
            onReceivedError(webView, request, object : WebResourceError() {
                override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
                override fun getDescription() = "offline"
            })
            onPageFinished(webView, request.url.toString())
        }
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.layout_nodata).visibility)
    }
}
