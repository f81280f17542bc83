/*
 * Wraps a Function0 and calls it when invoked, returning Unit. Kinds 0 to 8 and 10 to 25 call the
 * callback directly and throw NullPointerException if it is null. Kinds 9 and 26 to 28, and any
 * unlisted value, check for null first and then do nothing.
 */
package app.screen.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalCallbackInvoker implements Function0 {
    public final int kind;
    public final Function0 callback;

    public OptionalCallbackInvoker(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 9:
            case 26:
            case 27:
            case 28:
            // Cases 9 and 26 to 28 share the default branch, so they behave exactly like unlisted
            // kinds such as 30 or -1.
            default: {
                Function0 callbackRef = callback;
                if (callbackRef != null) {
                    callbackRef.invoke();
                }
                return Unit.INSTANCE;
            }
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25: {
                // No null check on this path, so these kinds require a non-null callback.
                callback.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
