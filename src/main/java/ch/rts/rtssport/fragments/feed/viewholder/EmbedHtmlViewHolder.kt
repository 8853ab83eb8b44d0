/*
 * Shows a feed element's web content in a WebView row. The constructor binds the row layout once
 * and configures the WebView with JavaScript and DOM storage. Its client shows progressBar2 when a
 * page starts loading and hides it when loading finishes. bind then builds the page from an asset
 * template and loads it.
 */
package ch.rts.rtssport.fragments.feed.viewholder

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import ch.rts.rtssport.databinding.MixedFeedEmbedHtmlItemBinding
import ch.rts.rtssport.utils.StringUtils
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.visible
import ch.rts.shared.model.DisplayableElement
import ch.rts.shared.ui.recyclerview.BindableViewHolder

/**
 * Feed row of an embed (tweet, post, video or imported HTML): the element's web content is put
 * into the asset template's body and shown in the row's web view.
 */
class EmbedHtmlViewHolder(itemView: View, private val assets: AssetManager) : BindableViewHolder<DisplayableElement>(itemView) {

    val binding: MixedFeedEmbedHtmlItemBinding = MixedFeedEmbedHtmlItemBinding.bind(itemView)

    init {
        binding.embededWebview.settings.javaScriptEnabled = true
        binding.embededWebview.settings.domStorageEnabled = true
        binding.embededWebview.webChromeClient = WebChromeClient()
        binding.embededWebview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar2.visible()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar2.gone()
            }
        }
    }

    override fun bind(displayableElement: DisplayableElement) {
        // The template is read from assets on every bind, and use closes the stream even if
        // reading fails.
        val template = assets.open("templateEmbedCell.html").use { StringUtils.convertStreamToString(it) }
        // Only an exact "<body></body>" is replaced. A null element or null webContent yields an
        // empty body.
        val html = template.replace("<body></body>", "<body>${displayableElement.element?.webContent.orEmpty()}</body>")
        // The base URL gives relative links and scripts in the embed an origin to resolve against.
        binding.embededWebview.loadDataWithBaseURL("https://www.broadcaster.example", html, "text/html", "utf-8", null)
    }
}
