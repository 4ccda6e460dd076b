/*
 * Applies left, top, right and bottom margins to the container's toolbar, passing the float values
 * through unchanged.
 */
package com.dralanix.uniwebview

internal class SetMarginsAction(
    private val left: Float,
    private val top: Float,
    private val right: Float,
    private val bottom: Float
) : (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        container.toolbar.setMargins(left, top, right, bottom)
    }
}
