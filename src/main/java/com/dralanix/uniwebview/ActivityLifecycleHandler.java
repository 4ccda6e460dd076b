/*
 * Lifecycle callbacks (create, start, stop, new intent, activity result) that take a proxy
 * activity, with a shared default instance in DEFAULT.
 */
package com.dralanix.uniwebview;

import android.content.Intent;

public interface ActivityLifecycleHandler {
    void onActivityResult(UniWebViewProxyActivity activity, int requestCode, int resultCode, Intent data);

    void onCreate(UniWebViewProxyActivity activity);

    void onNewIntent(Intent intent);

    void onStart();

    void onStop();

    public static final HandlerDefaults DEFAULT = HandlerDefaults.INSTANCE;
}
