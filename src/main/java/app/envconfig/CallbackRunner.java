/*
 * Wraps a no-argument callback as a Function0<Unit>: invoke calls it once and returns Unit, and
 * since every branch does the same, caseId never changes what happens.
 */
package app.envconfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackRunner implements Function0<Unit> {
    public final Function0 callback;
    public final int caseId;

    /**
     * The callback's own return value is dropped, and anything it throws passes straight out of
     * invoke.
     */
    public CallbackRunner(Function0 callback, int caseId) {
        this.callback = callback;
        this.caseId = caseId;
    }

    @Override
    public final Unit invoke() {
        // every case runs the wrapped callback
        switch (caseId) {
            case 0: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 2:
                callback.invoke();
                return Unit.INSTANCE;
            case 3: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            // Reached by any caseId outside 0 to 4, negatives included.
            default: {
                callback.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
