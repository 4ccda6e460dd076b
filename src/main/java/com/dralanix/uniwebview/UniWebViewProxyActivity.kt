/*
 * Passes its lifecycle to one ActivityLifecycleHandler, chosen in onCreate from the handlerId
 * extra of the starting intent and kept for the life of this instance. Each callback runs the
 * Activity's own version first and then the handler's.
 */
package com.dralanix.uniwebview

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Hands its lifecycle to the handler that its intent names.
 */
open class UniWebViewProxyActivity : Activity() {
    private lateinit var handler: ActivityLifecycleHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handlerId = intent.getStringExtra("com.uniwebview.UniWebViewProxyActivity.handlerId")
        // A missing extra, or an id that is not in HandlerRegistry, falls back to
        // ActivityLifecycleHandler.DEFAULT.
        handler = handlerId?.let { HandlerRegistry.handlers[it] } ?: ActivityLifecycleHandler.DEFAULT
        handler.onCreate(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The handler gets the new intent as given; getIntent still returns the starting one,
        // since setIntent is not called.
        handler.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        handler.onStart()
    }

    override fun onStop() {
        super.onStop()
        handler.onStop()
    }

    @Deprecated("Forwarded as Activity delivers it")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handler.onActivityResult(this, requestCode, resultCode, data)
    }
}
