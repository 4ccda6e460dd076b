package com.dralanix.uniwebview

import android.util.Log

internal object Logger {
    /**
     * Messages below this level are dropped; OFF drops all of them.
     */
    var level = LogLevel.CRITICAL

    fun log(level: LogLevel, message: String) {
        if (level.level >= this.level.level) {
            Log.i("UniWebView", message)
        }
    }
}
