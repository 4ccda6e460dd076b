package com.dralanix.uniwebview

import java.util.HashMap

internal object HandlerRegistry {
    /**
     * Keyed by the handler id that UniWebViewProxyActivity gets as an intent extra.
     */
    val handlers = HashMap<String, ActivityLifecycleHandler>()
}
