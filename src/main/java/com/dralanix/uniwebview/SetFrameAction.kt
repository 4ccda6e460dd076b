/*
 * Moves and resizes an existing container through setFrame, the same call AddContainerAction makes
 * on creation.
 */
package com.dralanix.uniwebview

internal class SetFrameAction(
    private val posX: Int,
    private val posY: Int,
    private val width: Int,
    private val height: Int
) : (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        container.setFrame(posX, posY, width, height)
    }
}
