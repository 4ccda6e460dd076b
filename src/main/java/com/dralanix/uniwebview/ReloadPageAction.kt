/*
 * Reloads the page currently shown in the container's web view.
 */
package com.dralanix.uniwebview

internal object ReloadPageAction : (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        container.webView.reload()
    }
}
