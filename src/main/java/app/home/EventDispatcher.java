/*
 * Binds one event to a one-argument callback so it can be fired later as a no-argument action;
 * each invocation passes the same event and returns Unit.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventDispatcher implements Function0 {
    public final Function1 callback;

    public final Event event;

    public EventDispatcher(Function1 callback, Event event) {
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.event);
        return Unit.INSTANCE;
    }
}
