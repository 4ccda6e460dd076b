package com.dralanix.uniwebview

import android.app.Activity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import java.io.OutputStream

/**
 * One web view of the game: a full-screen [frameLayout] holding [layout], the toolbar and web
 * view placed at the frame that the game sets. The layout stays hidden until shown.
 */
internal class WebViewContainer(
    activity: Activity,
    val name: String,
    @JvmField val eventSender: EventSender,
    var activityHelper: ActivityHelper? = null
) {
    val frameLayout = FrameLayout(activity)
    @JvmField val layout = LinearLayout(activity)
    @JvmField val webView = WebViewWrapper(activity, name)
    val toolbar = Toolbar(activity, webView)
    @JvmField var animation: Animation? = null
    var outputStream: OutputStream? = null
    var outputTarget: String? = null

    init {
        layout.orientation = LinearLayout.VERTICAL
        layout.visibility = View.INVISIBLE
    }

    fun setFrame(x: Int, y: Int, width: Int, height: Int) = updateFrame(x, y, x + width, y + height)

    fun updateFrame(left: Int, top: Int, right: Int, bottom: Int) {
        layout.layoutParams = FrameLayout.LayoutParams(right - left, bottom - top).apply {
            leftMargin = left
            topMargin = top
        }
    }

    /**
     * Moves the layout to the new frame over [duration] seconds after [delay] seconds; the frame
     * itself is applied when the animation ends.
     */
    fun animateTo(x: Int, y: Int, width: Int, height: Int, duration: Float, delay: Float, identifier: String) {
        val frame = layout.layoutParams as FrameLayout.LayoutParams
        val move = TranslateAnimation(0F, (x - frame.leftMargin).toFloat(), 0F, (y - frame.topMargin).toFloat())
        move.duration = (duration * 1000).toLong()
        move.startOffset = (delay * 1000).toLong()
        move.setAnimationListener(AnimateToFinishedListener(this, x, y, x + width, y + height, identifier))
        start(move)
    }

    /**
     * Fades the layout in or out over [duration] seconds, at once without [fade].
     */
    fun show(show: Boolean, fade: Boolean, duration: Float, identifier: String) {
        if (show) {
            layout.visibility = View.VISIBLE
        }
        val alpha = if (show) AlphaAnimation(0F, 1F) else AlphaAnimation(1F, 0F)
        alpha.duration = if (fade) (duration * 1000).toLong() else 0
        alpha.setAnimationListener(TransitionEndListener(this, show, identifier))
        start(alpha)
    }

    private fun start(next: Animation) {
        animation = next
        layout.startAnimation(next)
    }

    /**
     * [position] 0 puts the toolbar above the web view, 1 below it.
     */
    fun showToolbar(animated: Boolean, visible: Boolean, position: Int, alpha: Float, title: String) {
        toolbar.visibility = if (visible) View.VISIBLE else View.GONE
        toolbar.alpha = alpha
        toolbar.setTitle(title)
        layout.removeView(toolbar)
        layout.addView(toolbar, if (position == 0) 0 else layout.childCount)
    }

    /**
     * A disabled web view takes no touches.
     */
    fun setEnabled(enabled: Boolean) {
        webView.setOnTouchListener(if (enabled) null else View.OnTouchListener { _, _ -> true })
    }

    fun clear() {
        webView.stopLoading()
        webView.clearHistory()
    }
}
