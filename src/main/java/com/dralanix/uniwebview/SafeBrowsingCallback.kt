package com.dralanix.uniwebview

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback

/**
 * [CustomTabsCallback] implementation for update event
 * [SafeBrowsing] object.
 */
class SafeBrowsingCallback(private val browsing: SafeBrowsing) :
    CustomTabsCallback() {
    /**
     * To be called when a navigation event happens.
     *
     * @param navigationEvent One of the [CustomTabsCallback] NAVIGATION_* values.
     * @param extras Reserved for future use.
     */
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        Logger.log(LogLevel.INFO, "onNavigationEvent: $navigationEvent")
        // Only a hidden tab counts as finished; other navigation events are just logged.
        if (navigationEvent == TAB_HIDDEN) {
            Logger.log(
                LogLevel.DEBUG,
                "Removing safe browsing from manager: ${browsing.name}"
            )
            // It is removed before the finished event is sent, so later lookups by this name find
            // nothing.
            SafeBrowsingManager.browsings.remove(browsing.name)
            browsing.run {
                eventSink.sendEvent(name, WebViewEvent.SafeBrowsingFinished, "")
            }
        }
    }
}
