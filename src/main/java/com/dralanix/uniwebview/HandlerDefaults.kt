package com.dralanix.uniwebview

import android.content.Intent

/**
 * The handler of a proxy activity whose id names none: it closes the activity at once.
 */
internal object HandlerDefaults : ActivityLifecycleHandler {
    override fun onCreate(activity: UniWebViewProxyActivity) = activity.finish()

    override fun onActivityResult(activity: UniWebViewProxyActivity, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onNewIntent(intent: Intent) {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }
}
