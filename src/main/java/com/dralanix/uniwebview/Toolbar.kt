package com.dralanix.uniwebview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A bar above or below the web view: a go-back button and a title. Hidden until shown.
 */
@SuppressLint("ViewConstructor")
internal class Toolbar(context: Context, webView: WebView) : LinearLayout(context) {
    private val goBackButton = Button(context)
    private val title = TextView(context)

    init {
        visibility = View.GONE
        goBackButton.text = "Back"
        goBackButton.setOnClickListener { webView.goBack() }
        addView(goBackButton)
        addView(title)
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun setGoBackButtonText(text: String) {
        goBackButton.text = text
    }

    /**
     * Margins in pixels, around the bar inside the container's layout.
     */
    fun setMargins(left: Float, top: Float, right: Float, bottom: Float) {
        layoutParams = (layoutParams as MarginLayoutParams).apply {
            setMargins(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        }
    }
}
