/*
 * Sets the title shown on the container's toolbar.
 */
package com.dralanix.uniwebview

internal class SetTitleAction(private val title: String) : (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        container.toolbar.setTitle(title)
    }
}
