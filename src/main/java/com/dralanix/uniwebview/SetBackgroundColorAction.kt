/*
 * Sets the color of the SafeBrowsing registered under the name, and ignores unknown names.
 */
package com.dralanix.uniwebview

import android.graphics.Color

internal class SetBackgroundColorAction(
    private val name: String,
    private val red: Float,
    private val green: Float,
    private val blue: Float,
) : () -> Unit {
    override fun invoke() {
        // Each 0 to 1 channel is scaled by 255 and truncated, so 0.5 gives 127.
        SafeBrowsingManager.browsings[name]?.let { browsing ->
            browsing.color = Color.rgb((255 * red).toInt(), (255 * green).toInt(), (255 * blue).toInt())
        }
    }
}
