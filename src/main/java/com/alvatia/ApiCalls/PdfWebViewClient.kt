package com.alvatia.ApiCalls

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows a PDF, through a web viewer URL, inside the given WebView: loadPdfUrl makes this the
 * WebView's client, so that the viewer's own pages also open in the WebView instead of a browser.
 */
class PdfWebViewClient(activity: Activity, private val webView: WebView) : WebViewClient() {

    fun loadPdfUrl(url: String) {
        webView.webViewClient = this
        webView.loadUrl(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return false
    }
}
