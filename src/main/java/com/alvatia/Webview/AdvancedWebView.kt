package com.alvatia.Webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView of the e-sign screens; it is used through the WebView API alone.
 */
class AdvancedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr)
