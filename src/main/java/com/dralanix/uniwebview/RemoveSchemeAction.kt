/*
 * Removes the given scheme from the web view client's scheme handler, undoing AddSchemeAction.
 */
package com.dralanix.uniwebview

internal class RemoveSchemeAction(private val scheme: String) :
    (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        container.webView.client.schemeHandler.schemes.remove(scheme)
    }
}
