/*
 * Deferred action that writes the captured boolean into the static WebViewFlags.sixthOption when
 * invoked, so the change happens on the thread that runs it.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetSixthOptionAction extends Lambda implements Function0 {
    public SetSixthOptionAction(boolean value) {
        super(0);
        this.value = value;
    }

    @Override
    public final Object invoke() {
        WebViewFlags.sixthOption = this.value;
        return Unit.INSTANCE;
    }

    public final boolean value;
}
