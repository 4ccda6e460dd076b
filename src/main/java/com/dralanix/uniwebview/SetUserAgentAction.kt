/*
 * Replaces the user agent of the container's web view, which GetUserAgentAction reads back.
 */
package com.dralanix.uniwebview

internal class SetUserAgentAction(private val userAgent: String) :
    (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        container.webView.userAgent = userAgent
    }
}
