/*
 * Collects flow values as ints and hands each one to callback, returning Unit without suspending;
 * both variants behave the same.
 */
package app.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class IntValueCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int variant;

    public final Function1 callback;

    public IntValueCollector(int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // Number.intValue truncates, so a Long 7 arrives as 7 and a Double 2.9 as 2; a
                // value that is not a Number fails the cast.
                this.callback.invoke(new Integer(((Number) value).intValue()));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(new Integer(((Number) value).intValue()));
                return Unit.INSTANCE;
        }
    }
}
