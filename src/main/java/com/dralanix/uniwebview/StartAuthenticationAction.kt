/*
 * Launches UniWebViewAuthenticationActivity for the handler registered under the name in
 * AuthenticationManager. If no handler has that name, nothing happens.
 */
package com.dralanix.uniwebview

import android.content.Intent
import java.util.UUID

internal class StartAuthenticationAction(private val name: String) : () -> Unit {
    override fun invoke() {
        AuthenticationManager.handlers[name]?.let { browser ->
            // Register the handler under a fresh id so the started activity can look it up.
            val handlerId = UUID.randomUUID().toString()
            // Calling this again adds another registry entry under a new id and overwrites the
            // handler's handlerId.
            HandlerRegistry.handlers[handlerId] = browser
            browser.handlerId = handlerId
            val activity = browser.activity
            val intent = Intent(activity, UniWebViewAuthenticationActivity::class.java)
            // The extra carries the handler's id, which is the key it is stored under in
            // HandlerRegistry.
            intent.putExtra(
                "com.uniwebview.UniWebViewProxyActivity.handlerId",
                browser.handlerId
            )
            activity.startActivity(intent)
        }
    }
}
