package com.dralanix.uniwebview

import com.unity3d.player.UnityPlayer

class EventSender {
    /**
     * Goes through the game's channel once one is set, else to the game object named [name].
     */
    fun sendEvent(name: String, event: WebViewEvent, data: String) {
        val channel = UniWebViewInterface.channel
        if (channel != null) {
            channel.send(WebMessage(name, event, data))
        } else {
            UnityPlayer.UnitySendMessage(name, event.name, data)
        }
    }
}
