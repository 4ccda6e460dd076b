/*
 * Passes the callout enabled flag straight to the container's web view.
 */
package com.dralanix.uniwebview

internal class SetCalloutEnabledAction(private val enabled: Boolean) :
    (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        container.webView.setCalloutEnabled(enabled)
    }
}
