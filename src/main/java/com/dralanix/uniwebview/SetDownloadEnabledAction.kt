/*
 * Turns the downloader of the container's web view on or off.
 */
package com.dralanix.uniwebview

internal class SetDownloadEnabledAction(private val enabled: Boolean) :
    (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        container.webView.downloader.enabled = enabled
    }
}
