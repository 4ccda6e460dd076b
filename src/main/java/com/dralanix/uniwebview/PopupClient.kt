package com.dralanix.uniwebview

import android.os.Message
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Opens a window that the page asks for as a web view over the page, and takes it away on close.
 */
internal class PopupClient : WebChromeClient() {
    var popupWebView: WebView? = null

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val popup = WebView(view.context)
        popup.settings.javaScriptEnabled = true
        popup.webViewClient = WebViewClient()
        popup.webChromeClient = this
        view.addView(popup, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        popupWebView = popup
        (resultMsg.obj as WebView.WebViewTransport).webView = popup
        resultMsg.sendToTarget()
        return true
    }

    override fun onCloseWindow(window: WebView) {
        (window.parent as? ViewGroup)?.removeView(window)
        window.destroy()
        popupWebView = null
    }
}
