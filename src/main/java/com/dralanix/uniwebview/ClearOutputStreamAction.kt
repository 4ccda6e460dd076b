/*
 * Closes the container's output stream if one is open, then drops both the stream and its output
 * target.
 */
package com.dralanix.uniwebview

internal object ClearOutputStreamAction :
    (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        container.outputStream?.close()
        container.outputStream = null
        container.outputTarget = null
    }
}
