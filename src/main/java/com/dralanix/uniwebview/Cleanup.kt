package com.dralanix.uniwebview

import android.webkit.CookieManager

internal object Cleanup {
    /**
     * Writes the cookies out, so those of a destroyed web view stay.
     */
    fun run() = CookieManager.getInstance().flush()
}
