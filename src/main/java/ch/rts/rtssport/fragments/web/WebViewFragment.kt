/*
 * Hosts a web page inside the shared web-view base class, supplying every setting it asks for from
 * the navigation arguments and the app config. The argument object is read from the fragment's
 * arguments when first accessed. Consent changes arrive from the activity-wide view model once the
 * base subscribes the UI. Deep links go through the app's navigation helper. An event-specific
 * toolbar is set up only when an event key is present.
 */
package ch.rts.rtssport.fragments.web

import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.appcompat.widget.Toolbar
import ch.rts.rtssport.AppViewModel
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.fragments.SportEventContext
import ch.rts.rtssport.requireMainActivity
import ch.rts.rtssport.utils.RTSNavUtils
import ch.rts.shared.extensions.requireRTSActivity
import ch.rts.shared.ui.web.BaseWebViewFragment
import ch.rts.shared.utils.WebViewInterface
import com.google.android.material.appbar.AppBarLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class WebViewFragment : BaseWebViewFragment() {

    private val args: WebViewFragmentArgs by navArgs()
    private val appViewModel: AppViewModel by sharedViewModel()

    override val argUrl: String
        get() = args.url

    override val argTitle: String
        get() = args.title ?: ""

    override val argIsOnBoarding: Boolean
        get() = args.isOnBoarding

    override val argShowToolbar: Boolean
        get() = args.showToolbar

    override val argShouldTrack: Boolean
        get() = args.shouldTrack

    /**
     * Levels are never passed from this screen, so the base always receives null.
     */
    override val argLevels: Array<String>?
        get() = null

    override val argEventKey: String?
        get() = args.eventKey

    /**
     * A config without inline patterns yields an empty set rather than null.
     */
    override val inlineUrls: Set<String>
        get() = RTSSportApp.appConfig.inlineUrlPatterns ?: emptySet()

    override val webViewInterfaceActionHandler: WebViewInterface.ActionHandler
        get() = requireRTSActivity().webInterfaceActionHandler

    override fun subscribeUI() {
        super.subscribeUI()
        // The observer is bound to the view lifecycle, so updates stop when the view is destroyed
        // and resume with a new view.
        appViewModel.userConsentChanged.observe(viewLifecycleOwner) { onConsentUpdated(it) }
    }

    override fun handleDeeplink(url: String) {
        RTSNavUtils.navigateToLink(requireContext(), findNavController(), url)
    }

    override val isPullToRefreshEnabled: Boolean
        get() = try {
            val uri = args.url.toUri()
            // A "pullToRefreshDisabled" query parameter in the URL takes precedence over the navigation argument
            val featureFlag = uri.getQueryParameter("pullToRefreshDisabled")?.toBoolean()
            // Example: "?pullToRefreshDisabled=true" gives false. "=false" or "=yes" gives true,
            // since toBoolean is true only for "true", ignoring case. With no parameter the
            // argument decides, and its default of true gives false.
            featureFlag?.not() ?: !args.pullToRefreshDisabled
        } catch (e: Exception) {
            // A URL that fails to parse leaves pull-to-refresh enabled.
            Timber.e(e)
            true
        }

    override fun initToolBar(toolBar: Toolbar, appBar: AppBarLayout) {
        // When either condition fails, nothing is configured here and the toolbar keeps whatever
        // state it had.
        if (argEventKey != null && argShowToolbar) {
            val sportEventContext = SportEventContext.create(requireContext(), args.eventKey)
            val activity = requireMainActivity()
            activity.setSupportActionBar(toolBar)
            activity.supportActionBar?.title = argTitle
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The create call's result is used null-safely, so when it gives null only the title
            // and the default up arrow are applied.
            sportEventContext?.setupToolbar(requireContext(), toolBar, appBar)
            sportEventContext?.getHomeUpIndicator(activity)?.let { activity.supportActionBar?.setHomeAsUpIndicator(it) }
        }
    }

}
