/*
 * Forwards the enabled flag to the container's own setEnabled method.
 */
package com.dralanix.uniwebview

internal class SetEnabledFlagAction(private val enabled: Boolean) :
    (WebViewContainer) -> Unit {
    override fun invoke(container: WebViewContainer) {
        container.setEnabled(enabled)
    }
}
