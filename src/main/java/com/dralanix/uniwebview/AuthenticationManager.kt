/*
 * Holds sign-in sessions by name until the game starts them. prepare replaces any earlier session
 * of that name, and start runs StartAuthenticationAction for the name on the UI thread.
 */
package com.dralanix.uniwebview

import com.unity3d.player.UnityPlayer
import java.util.HashMap

/**
 * Sign-in sessions, prepared by name and then started.
 */
internal class AuthenticationManager {
    fun prepare(name: String, url: String, callbackScheme: String) {
        handlers[name] = AuthenticationSession(UnityPlayer.currentActivity, name, url, callbackScheme)
    }

    fun start(name: String) = UnityPlayer.currentActivity.runOnUiThread(StartAuthenticationAction(name))

    companion object {
        @JvmField val DEFAULT = AuthenticationManager()
        internal val handlers = HashMap<String, AuthenticationSession>()
    }
}
