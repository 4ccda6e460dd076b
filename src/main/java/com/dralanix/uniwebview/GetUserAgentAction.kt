/*
 * Returns the user agent string currently set on the container's web view.
 */
package com.dralanix.uniwebview

internal object GetUserAgentAction :
    (WebViewContainer) -> String {

    override fun invoke(container: WebViewContainer): String = container.webView.userAgent
}
