/*
 * Shows or hides the container's toolbar at a position and alpha. The first argument to
 * showToolbar is always true, and visibility comes from the visible flag.
 */
package com.dralanix.uniwebview

internal class ShowToolbarAction(
    private val visible: Boolean,
    private val position: Int,
    private val alpha: Float,
    private val title: String,
) : (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) =
        container.showToolbar(true, visible, position, alpha, title)
}
