package com.dralanix.uniwebview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView

/**
 * The container's web view, with its page client, popup client and downloader.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal class WebViewWrapper(context: Context, val name: String) : WebView(context) {
    val client = WebClient(name)
    val popupClient = PopupClient()
    val downloader = Downloader(context)

    var userAgent: String
        get() = settings.userAgentString
        set(value) {
            settings.userAgentString = value
        }

    init {
        settings.javaScriptEnabled = true
        settings.setSupportMultipleWindows(true)
        webViewClient = client
        webChromeClient = popupClient
        setDownloadListener(downloader)
    }

    /**
     * A disabled callout swallows the long press that would open it.
     */
    fun setCalloutEnabled(enabled: Boolean) {
        setOnLongClickListener(if (enabled) null else View.OnLongClickListener { true })
    }
}
