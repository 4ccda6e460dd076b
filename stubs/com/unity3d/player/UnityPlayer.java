// Stand-in for the Unity engine's UnityPlayer, the host that loads these plug-ins (not rebuilt):
// the game sets currentActivity, and each message handed to the game is printed on one line.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
