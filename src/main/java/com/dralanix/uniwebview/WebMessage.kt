package com.dralanix.uniwebview

/**
 * One event for the game: the web view's name, the event and its data.
 */
data class WebMessage(val name: String, val event: WebViewEvent, val data: String)
