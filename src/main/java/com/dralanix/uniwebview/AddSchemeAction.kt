/*
 * Adds the given scheme to the schemes of the web view client's scheme handler.
 */
package com.dralanix.uniwebview

internal class AddSchemeAction(private val scheme: String) : (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        container.webView.client.schemeHandler.schemes.add(scheme)
    }
}
