/*
 * Shows one embedded item of an article, chosen by navigation arguments: a tweet when an embed id
 * is given, otherwise the article's HTML in a WebView. The view is bound in onViewCreated and the
 * view-model observers are attached later in onActivityCreated. When the article arrives, the
 * fragment picks the tweet or HTML path. Both paths hide the shared progress bar on success or
 * failure and switch visibility between the tweet container and the WebView. The WebView client
 * turns player and gallery links into in-app navigation.
 */
package ch.rts.rtssport.fragments.template

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import ch.rts.domain.model.Article
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.databinding.FragmentEmbedBinding
import ch.rts.rtssport.fragments.detail.NewsDetailFragmentDirections
import ch.rts.rtssport.fragments.detail.NewsDetailViewModel
import ch.rts.rtssport.requireMainActivity
import ch.rts.rtssport.utils.StringUtils
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.isDarkMode
import ch.rts.shared.extensions.isInternetAvailable
import ch.rts.shared.extensions.timber
import ch.rts.shared.utils.WebViewInterface

import com.google.android.material.snackbar.Snackbar
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.models.Tweet
import com.twitter.sdk.android.tweetui.TweetUtils
import com.twitter.sdk.android.tweetui.TweetView

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EmbedFragment : Fragment(R.layout.fragment_embed) {
    private lateinit var binding: FragmentEmbedBinding
    private val args: EmbedFragmentArgs by navArgs()
    /**
     * The view model gets the article id, so the article and tracking calls refer to the article
     * passed in the navigation arguments.
     */
    private val viewModel: NewsDetailViewModel by viewModel { parametersOf(args.articleId) }
    private var defaultHtmlTemplate: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEmbedBinding.bind(view)

        initUI()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView()
    }

    private fun initUI() {
        // Without this, the home (up) item would not be delivered to onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    private fun subscribeUI() {
        viewModel.refreshing.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding.progressBar2.visibility = View.VISIBLE
            } else {
                binding.progressBar2.visibility = View.GONE
            }
        })

        viewModel.mainArticle.observe(viewLifecycleOwner, Observer { article ->
            if (!isInternetAvailable()) {
                binding.progressBar2.visibility = View.GONE
                Snackbar.make(binding.tweetContainer, R.string.connection_need_check, Snackbar.LENGTH_LONG).show()
            }

            // A non-null embedId always wins, so the article HTML is ignored whenever a tweet id
            // is passed.
            if (args.embedId != null) {
                loadTwitterEmbedView(args.embedId!!)
            } else {
                loadEmbedHtmlView(article)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Hiding the WebView before navigating up stops embedded content from staying
                // visible during the transition.
                binding.embededWebview.gone()
                viewModel.trackCloseArticle("button")
                binding.root.findNavController().navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * This runs after onViewCreated, so binding is already initialised when the observers first
     * touch it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subscribeUI()
    }

    private fun loadTwitterEmbedView(contentId: String) {
        binding.tweetContainer.removeAllViews()
        try {
            // toLong throws NumberFormatException for a non-numeric id such as "abc"; the catch
            // below then only hides the spinner. The callback runs later and can fire after the
            // fragment is detached.
            TweetUtils.loadTweet(contentId.toLong(), object : Callback<Tweet>() {
                override fun success(result: Result<Tweet>) {
                    binding.progressBar2.visibility = View.GONE
                    // Make sure the context is not nil
                    if (context != null) {
                        // The tweet is always drawn with the light Twitter style, whatever the app
                        // theme.
                        val view = TweetView(context!!, result.data, R.style.tw__TweetLightStyle)
                        binding.tweetContainer.addView(view)
                        binding.tweetContainer.visibility = View.VISIBLE
                        binding.embededWebview.visibility = View.GONE
                    }
                }

                override fun failure(exception: TwitterException) {
                    binding.progressBar2.visibility = View.GONE
                }
            })
        } catch (e: NumberFormatException) {
            binding.progressBar2.visibility = View.GONE
        }
    }
    private fun loadEmbedHtmlView(article: Article) {
        try {
            defaultHtmlTemplate = StringUtils.convertStreamToString(requireMainActivity().assets.open("templateEmbedCell.html"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val embededWebview = binding.embededWebview
        embededWebview.webChromeClient = WebChromeClient()

        embededWebview.settings.javaScriptEnabled = true
        embededWebview.settings.domStorageEnabled = true
        embededWebview.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorSurface))
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // 2 and 0 are the WebSettingsCompat force-dark on and off modes, so the embed follows
            // the app's dark-mode flag.
            val force = if (isDarkMode) 2 else 0
            WebSettingsCompat.setForceDark(binding.embededWebview.settings, force)
        }

        // This client drives the progress bar from page events and reroutes selected links away
        // from the WebView.
        embededWebview.webViewClient = object : WebViewInterface() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // show loader
                binding.progressBar2.visibility = View.VISIBLE
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                binding.progressBar2.visibility = View.GONE
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.tweetContainer.visibility = View.GONE
                binding.progressBar2.visibility = View.GONE
                binding.embededWebview.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                // Both overloads share one code path. A null request gives a null url, and the
                // call then falls through to the superclass.
                return this.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.timber("shouldOverrideUrlLoading")
                if (url?.isNotEmpty() == true) {
                    val uri = Uri.parse(url)

                    // If the link is a player link deep link it into the app
                    if (uri.authority?.contains("player") == true) {
                        uri.getQueryParameter("urn")?.let { rtsFullUrn ->
                            view?.findNavController()?.navigate(NewsDetailFragmentDirections.toPlayer(rtsFullUrn))
                            return true
                        }
                    }
                    if (url.contains("gallery")) {
                        val selectedIndex: Int = try {
                            // "selectedIndex=3" gives 3; a missing or non-numeric value such as
                            // "abc" gives 0.
                            uri.getQueryParameter("selectedIndex")?.toInt() ?: 0
                        } catch (e: NumberFormatException) {
                            0
                        }
                        view?.findNavController()?.navigate(NewsDetailFragmentDirections.toGallery(args.articleId, index = selectedIndex))
                        return true
                    }
                    // Links that are neither player nor gallery links are handled by the
                    // WebViewInterface default.
                    return super.shouldOverrideUrlLoading(view, url)
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        var articleAsReplacementString = ""
        if (!article.html.isNullOrEmpty()) {
            // The article HTML replaces the literal "<body></body>" in the configured template. If
            // there is no template, the WebView gets an empty string. The fixed base URL is used
            // to resolve relative links and scripts in the embed.
            RTSSportApp.appConfig.articleTemplate?.let { articleAsReplacementString = it.replace("<body></body>", article.html!!) }
            binding.embededWebview.loadDataWithBaseURL("https://www.broadcaster.example", articleAsReplacementString, "text/html", "utf-8", null)
            binding.embededWebview.visibility = View.VISIBLE
        } else {
            // Loading empty data leaves the WebView blank, so no earlier page stays on screen.
            embededWebview.loadData("", "text/html", "utf-8")
        }
    }
}
