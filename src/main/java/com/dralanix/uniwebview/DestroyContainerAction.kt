/*
 * Tears down a container. It detaches the frame layout from any parent view, clears the container,
 * closes its output stream and destroys the web view. It then removes the container from
 * ContainerManager by name and runs Cleanup.
 */
package com.dralanix.uniwebview

import android.view.ViewGroup

internal object DestroyContainerAction : (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        val parent = container.frameLayout.parent as? ViewGroup
        parent?.removeView(container.frameLayout)
        container.clear()
        container.outputStream?.close()
        container.outputStream = null
        container.outputTarget = null
        container.webView.destroy()

        Logger.log(
            LogLevel.DEBUG,
            "Removing web view container from manager: ${container.name}"
        )
        ContainerManager.containers.remove(container.name)
        Cleanup.run()
    }
}
