package com.alvatia.Leegality

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.alvatia.R

class Leegality : AppCompatActivity() {
    internal lateinit var webView:WebView
    internal lateinit var webAppInterface: WebAppInterface
    internal lateinit var activity : Activity
    private var url: String? =""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this@Leegality

        setContentView(R.layout.activity_leegality)

        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url")

            if (url!!.isNotEmpty()) {
                webView = findViewById(R.id.leegality_webView)
                val webSettings = webView.settings
                webSettings.useWideViewPort = true
                webSettings.loadWithOverviewMode = true
                webSettings.javaScriptEnabled = true
                webSettings.builtInZoomControls = true
                webSettings.displayZoomControls = true
                webAppInterface = WebAppInterface(activity)
                webView.addJavascriptInterface(webAppInterface, "MobileSDK")
                webView.webViewClient = object : WebViewClient() {
                    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage(R.string.notification_error_ssl_cert_invalid)
                        builder.setPositiveButton("Continue") { _, _ -> handler.proceed() }
                        builder.setNegativeButton("Cancel") { _, _ -> handler.cancel() }
                        val dialog = builder.create()
                        dialog.show()
                    }
                }

                webView.loadUrl(url!!)
            } else {
                sendResponse("error", "URL is required")
            }
        } else {
            sendResponse("error", "URL is required")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode==KeyEvent.KEYCODE_BACK) {
            val webBackForwardList = webView.copyBackForwardList()
            if (webBackForwardList.currentIndex > 0) {
                val historyUrl = webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex - 1).originalUrl
                if (historyUrl == url) {
                    sendResponse("error", "Cancelled.")
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    }
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun sendResponse(key:String , message:String ) {
        val returnIntent = Intent()
        returnIntent.putExtra(key, message)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

}
