/*
 * Reports page events of one named web view to the game. A finished page sends PageFinished with
 * pageStatusCode, and a URL whose scheme is in schemeHandler is kept from loading and sent as
 * MessageReceived. The status code starts at 200 and changes only on an HTTP error of the main
 * frame.
 */
package com.dralanix.uniwebview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

internal class WebClient(private val name: String) : WebViewClient() {
    private val eventSender = EventSender()
    val schemeHandler = SchemeHandler()
    var pageStatusCode = 200
    var historyEnabled = true
    var backEnabled = false
    var forwardEnabled = false

    /**
     * A URL whose scheme was added is not loaded; it goes to the game as MessageReceived.
     */
    @Deprecated("Still called by WebViewClient's request form")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (Uri.parse(url).scheme !in schemeHandler.schemes) {
            return false
        }
        Logger.log(LogLevel.DEBUG, "Received message for scheme: $url")
        eventSender.sendEvent(name, WebViewEvent.MessageReceived, url)
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        Logger.log(LogLevel.INFO, "Page finished: $url, status: $pageStatusCode")
        eventSender.sendEvent(name, WebViewEvent.PageFinished, pageStatusCode.toString())
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, response: WebResourceResponse) {
        if (request.isForMainFrame) {
            pageStatusCode = response.statusCode
        }
    }
}

internal class SchemeHandler {
    val schemes = HashSet<String>()
}
