/*
 * Runs one browser sign-in inside a proxy activity. onCreate keeps the proxy and opens the url in
 * whatever app views it, and every new intent is then checked against callbackScheme. A match
 * sends AuthenticationFinished with the whole redirect URI, closes the proxy and removes this
 * session from HandlerRegistry.
 */
package com.dralanix.uniwebview

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * One sign-in in the browser: opens [url] and waits for the redirect to [callbackScheme].
 */
internal class AuthenticationSession(
    val activity: Activity,
    private val name: String,
    private val url: String,
    private val callbackScheme: String
) : ActivityLifecycleHandler {
    lateinit var handlerId: String
    private var proxy: UniWebViewProxyActivity? = null

    override fun onCreate(activity: UniWebViewProxyActivity) {
        proxy = activity
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onNewIntent(intent: Intent) {
        val redirect = intent.data
        if (redirect?.scheme != callbackScheme) {
            return
        }
        Logger.log(LogLevel.DEBUG, "Authentication finished: $name")
        EventSender().sendEvent(name, WebViewEvent.AuthenticationFinished, redirect.toString())
        proxy?.finish()
        HandlerRegistry.handlers.remove(handlerId)
    }

    override fun onActivityResult(activity: UniWebViewProxyActivity, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }
}
