/*
 * Event kinds for the game; UnitySendMessage receives each constant's name as text.
 */
package com.dralanix.uniwebview

enum class WebViewEvent {
    PageFinished,
    MessageReceived,
    AuthenticationFinished,
    AnimateToFinished,
    ShowTransitionFinished,
    HideTransitionFinished,
    SafeBrowsingFinished,
}
