package com.dralanix.uniwebview

import android.graphics.Color

internal class SetBackgroundColorAction(
    private val name: String,
    private val red: Float,
    private val green: Float,
    private val blue: Float,
) : () -> Unit {
    override fun invoke() {
        // Ignored when no safe browsing exists under name.
        SafeBrowsingManager.browsings[name]?.let { browsing ->
            val uwvRed = (255 * red).toInt()
            val uwvGreen = (255 * green).toInt()
            val uwvBlue = (255 * blue).toInt()
            browsing.color = Color.rgb(uwvRed, uwvGreen, uwvBlue)
        }
    }
}
