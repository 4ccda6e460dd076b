package com.dralanix.uniwebview

import java.util.HashMap

internal object ContainerManager {
    /**
     * Keyed by the web view's name; AddContainerAction puts, DestroyContainerAction removes.
     */
    val containers = HashMap<String, WebViewContainer>()
}
