/*
 * Deferred action that stores the boolean captured at construction into the static
 * WebViewFlags.thirdOption only when invoked, then returns Unit.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetThirdOptionAction extends Lambda implements Function0 {
    public SetThirdOptionAction(boolean value) {
        super(0);
        this.value = value;
    }

    @Override
    public final Object invoke() {
        WebViewFlags.thirdOption = this.value;
        return Unit.INSTANCE;
    }

    public final boolean value;
}
