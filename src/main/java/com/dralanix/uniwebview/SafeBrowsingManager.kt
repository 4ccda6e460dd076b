package com.dralanix.uniwebview

import java.util.HashMap

/**
 * Internal manager for all created [SafeBrowsing] instances.
 * Releasing the instance when the corresponding view disappeared.
 */
internal object SafeBrowsingManager {
    /**
     * Keyed by name; SafeBrowsingCallback removes the entry once the tab is hidden.
     */
    val browsings = HashMap<String, SafeBrowsing>()

    /**
     * Add a [SafeBrowsing] instance to the current manager with a [name].
     * @param browsing The [SafeBrowsing] instance to be added.
     * @param name A name identifies the [SafeBrowsing] instance.
     */
    fun addBrowsing(browsing: SafeBrowsing, name: String) {
        Logger.log(
            LogLevel.DEBUG,
            "Adding safe browsing to manager: $name"
        )
        // An existing entry with the same name is replaced.
        browsings[name] = browsing
    }
}
