// Stand-in for the SafeDK ad-monitoring SDK's Logger (not rebuilt): writes each text to android.util.Log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String text) {
        Log.d("SafeDK", text);
    }
}
