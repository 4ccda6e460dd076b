package com.dralanix.uniwebview;

import android.webkit.WebView;

import f3.l;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetWebDebuggingAction extends l implements Function0 {
    public SetWebDebuggingAction(boolean enabled) {
        super(0);
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        // This is a process-wide switch that affects every WebView in the app, not just one
        // instance.
        WebView.setWebContentsDebuggingEnabled(this.enabled);
        return Unit.INSTANCE;
    }

    public final boolean enabled;
}
