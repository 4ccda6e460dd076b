/*
 * Deferred getter that returns the wrapped WebViewWrapper's client when invoked, so the read
 * happens wherever the function is run.
 */
package com.dralanix.uniwebview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebClientGetter extends Lambda implements Function0 {
    public WebClientGetter(WebViewWrapper owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner.getClient();
    }

    public final WebViewWrapper owner;
}
