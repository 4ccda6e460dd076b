/*
 * Deferred action that, when invoked, replaces the static channel on UniWebViewInterface with the
 * one given at construction, so the swap happens on whichever thread runs it.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetChannelAction extends Lambda implements Function0 {
    public SetChannelAction(ChannelOwner owner, UniWebViewNativeChannel newChannel) {
        super(0);
        this.owner = owner;
        this.newChannel = newChannel;
    }

    @Override
    public final Object invoke() {
        UniWebViewInterface.channel = this.newChannel;
        return Unit.INSTANCE;
    }

    public final UniWebViewNativeChannel newChannel;
    public final ChannelOwner owner;
}
