package ch.rts.shared.ui.views

import android.content.Context
import android.util.AttributeSet

/**
 * The name the shared article layout and its bindings give the nested scrolling WebView; the view
 * is [ch.rts.rtssport.views.NestedScrollWebView].
 */
class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = android.R.attr.webViewStyle
) : ch.rts.rtssport.views.NestedScrollWebView(context, attributeSet, defaultStyle)
