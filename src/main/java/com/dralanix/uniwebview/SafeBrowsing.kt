package com.dralanix.uniwebview

import android.app.Activity
import android.content.ComponentName
import android.graphics.Color
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * A page shown in the browser's custom tab; [SafeBrowsingCallback] reports when the tab closes.
 */
class SafeBrowsing(private val activity: Activity, private val url: String, val name: String) {
    val eventSink = EventSender()
    var color = Color.WHITE

    /**
     * Binds the browser's Custom Tabs service, then opens the url in a tab with this session.
     */
    fun show() {
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(component: ComponentName, client: CustomTabsClient) {
                val colors = CustomTabColorSchemeParams.Builder().setToolbarColor(color).build()
                CustomTabsIntent.Builder(client.newSession(SafeBrowsingCallback(this@SafeBrowsing)))
                    .setDefaultColorSchemeParams(colors)
                    .build()
                    .launchUrl(activity, Uri.parse(url))
            }

            override fun onServiceDisconnected(component: ComponentName) {
            }
        }
        CustomTabsClient.bindCustomTabsService(activity, CustomTabsClient.getPackageName(activity, null), connection)
    }
}
