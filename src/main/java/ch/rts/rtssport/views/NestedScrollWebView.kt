package ch.rts.rtssport.views

import android.content.Context
import android.util.AttributeSet

/**
 * The name the app's layouts and bindings give the nested scrolling WebView; the view is
 * [ch.rts.shared.ui.views.NestedScrollWebView].
 */
class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = android.R.attr.webViewStyle
) : ch.rts.shared.ui.views.NestedScrollWebView(context, attributeSet, defaultStyle)
