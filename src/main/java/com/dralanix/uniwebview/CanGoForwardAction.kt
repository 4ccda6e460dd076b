package com.dralanix.uniwebview

/**
 * True if either the popup or the main web view can go forward.
 */
internal object CanGoForwardAction : (WebViewContainer) -> Boolean {
    // A popup web view, if present, is asked first.
    override fun invoke(container: WebViewContainer): Boolean =
        container.webView.popupClient.popupWebView?.canGoForward() == true ||
            container.webView.canGoForward()
}
