package com.dralanix.uniwebview

import android.app.Activity
import android.graphics.Rect
import android.widget.FrameLayout

/**
 * Keeps the frame layout clear of the soft keyboard: its bottom padding follows the part of the
 * window that the keyboard covers.
 */
internal class ActivityHelper(frameLayout: FrameLayout, activity: Activity) {
    init {
        val decorView = activity.window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            decorView.getWindowVisibleDisplayFrame(visible)
            frameLayout.setPadding(0, 0, 0, decorView.rootView.height - visible.bottom)
        }
    }
}
