/*
 * Defers a call of callback with the captured host and skips it when disabled is true; either way
 * the invocation returns Unit.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalInvoker implements Function0 {
    public final boolean disabled;

    public final Function1 callback;

    public final ScreenHost host;

    public ConditionalInvoker(ScreenHost host, Function1 callback, boolean disabled) {
        this.disabled = disabled;
        this.callback = callback;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // The host is passed on every invocation for as long as disabled is false.
        if (!this.disabled) {
            this.callback.invoke(this.host);
        }
        return Unit.INSTANCE;
    }
}
