/*
 * Sets the text of the go back button on the container's toolbar.
 */
package com.dralanix.uniwebview

internal class SetGoBackButtonTextAction(private val text: String) :
    (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        container.toolbar.setGoBackButtonText(text)
    }
}
