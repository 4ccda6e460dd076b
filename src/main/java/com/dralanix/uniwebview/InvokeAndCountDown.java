/*
 * Wraps a function so that, when run, its result lands in a shared holder and a latch is released,
 * letting another thread wait for the value and then read it.
 */
package com.dralanix.uniwebview;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class InvokeAndCountDown extends Lambda implements Function0 {
    public InvokeAndCountDown(Ref.ObjectRef holder, Function0 function, CountDownLatch latch) {
        super(0);
        this.holder = holder;
        this.function = function;
        this.latch = latch;
    }

    // Stores the function's result in the holder, then releases the waiting thread.
    @Override
    public final Object invoke() {
        this.holder.element = this.function.invoke();
        // Counting down only after storing the result means a thread that returns from await sees
        // the stored value.
        this.latch.countDown();
        return Unit.INSTANCE;
    }

    public final Function0 function;
    public final Ref.ObjectRef holder;
    public final CountDownLatch latch;
}
