/*
 * Deferred action that, when invoked, turns WebView content debugging on or off for every WebView
 * in the process, using the boolean captured at construction.
 */
package com.dralanix.uniwebview;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetWebDebuggingAction extends Lambda implements Function0 {
    public SetWebDebuggingAction(boolean enabled) {
        super(0);
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        WebView.setWebContentsDebuggingEnabled(this.enabled);
        return Unit.INSTANCE;
    }

    public final boolean enabled;
}
