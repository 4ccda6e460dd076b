/*
 * Deferred action that assigns the boolean captured at construction to the static
 * WebViewFlags.secondOption when invoked, not when it is created.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetSecondOptionAction extends Lambda implements Function0 {
    public SetSecondOptionAction(boolean value) {
        super(0);
        this.value = value;
    }

    @Override
    public final Object invoke() {
        WebViewFlags.secondOption = this.value;
        return Unit.INSTANCE;
    }

    public final boolean value;
}
