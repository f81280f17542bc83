/*
 * Wraps a Function0 so that invoking the wrapper runs that function and returns Unit.INSTANCE,
 * whatever the function returned. Kinds 3 and 14 to 18 first check fn for null and do nothing if
 * it is null. Every other kind, including 29 and any value outside 0 to 28, calls fn directly and
 * throws NullPointerException if fn is null.
 */
package app.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RunCallback implements Function0 {
    /**
     * Only decides whether a null fn is tolerated: kinds 3 and 14 to 18 tolerate it, and in every
     * other respect all branches behave alike.
     */
    public final int kind;
    public final Function0 fn;

    /**
     * Arguments are (fn, kind), with the function first.
     */
    public RunCallback(Function0 function0, int i) {
        this.kind = i;
        this.fn = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The result of fn is dropped in each branch, so a callback that returns a value still
        // yields Unit to the caller; exceptions from fn propagate unchanged.
        switch (this.kind) {
            case 0:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 1:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 2:
                this.fn.invoke();
                return Unit.INSTANCE;
            // Null check: if fn is null, this branch returns Unit.INSTANCE without making a call.
            case 3:
                Function0 function0 = this.fn;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 5:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 6:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 7:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 8:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 9:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 10:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 11:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 12:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 13:
                this.fn.invoke();
                return Unit.INSTANCE;
            // Kinds 14 to 18 share kind 3's null check.
            case 14:
                Function0 function02 = this.fn;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
            case 15:
                Function0 function03 = this.fn;
                if (function03 != null) {
                    function03.invoke();
                }
                return Unit.INSTANCE;
            case 16:
                Function0 function04 = this.fn;
                if (function04 != null) {
                    function04.invoke();
                }
                return Unit.INSTANCE;
            case 17:
                Function0 function05 = this.fn;
                if (function05 != null) {
                    function05.invoke();
                }
                return Unit.INSTANCE;
            case 18:
                Function0 function06 = this.fn;
                if (function06 != null) {
                    function06.invoke();
                }
                return Unit.INSTANCE;
            // From kind 19 on, fn is called without a check again, as in kinds 0 to 2 and 4 to 13.
            case 19:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 20:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 21:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 22:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 23:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 24:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 25:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 26:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 27:
                this.fn.invoke();
                return Unit.INSTANCE;
            case 28:
                this.fn.invoke();
                return Unit.INSTANCE;
            // The default covers 29 and any unknown kind, calling fn without a check.
            default:
                this.fn.invoke();
                return Unit.INSTANCE;
        }
    }
}
