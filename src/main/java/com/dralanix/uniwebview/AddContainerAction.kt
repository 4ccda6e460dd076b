/*
 * Builds a named web view container on the current Unity activity. Its toolbar and web view go
 * into a linear layout, which sits inside a full-screen frame layout added as content view. The
 * container is then registered in ContainerManager under its name and sized last with the given
 * frame.
 */
package com.dralanix.uniwebview

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.unity3d.player.UnityPlayer

internal class AddContainerAction(
    private val name: String,
    private val posX: Int,
    private val posY: Int,
    private val width: Int,
    private val height: Int
) : () -> Unit {
    override fun invoke() {
        val activity: Activity = UnityPlayer.currentActivity
        val container = WebViewContainer(activity, name, EventSender(), null)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        activity.addContentView(container.frameLayout, layoutParams)

        val linearLayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1F
            )
        container.run {
            layout.addView(toolbar)
            // The weight of 1 gives the web view whatever space the toolbar leaves in the linear
            // layout.
            layout.addView(webView, linearLayoutParams)
            frameLayout.addView(layout, layoutParams)
            Logger.log(
                LogLevel.DEBUG,
                "Adding web view container to manager: $name"
            )
            // A container already stored under the same name is replaced in the map.
            ContainerManager.containers[name] = this
            if (WebViewFlags.activityHelperEnabled) {
                activityHelper = ActivityHelper(frameLayout, activity)
            }
            setFrame(posX, posY, width, height)
        }
    }
}
