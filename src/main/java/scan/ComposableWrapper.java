/*
 * Captures the arguments of a ScannerComposables.CouponScanner call so the call can be replayed
 * later as a two-argument function. All values are fixed at construction, so each invoke calls
 * CouponScanner with the same flags and callbacks.
 */
package scan;

import app.ui.ScannerComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final boolean $flashEnabled;
    public final boolean $paused;
    public final Function1 $onScanResult;
    public final Function0 $onBackClick;
    public final Function0 $onFlashOn;
    public final Function1 $onWarning;
    public final int $$changed;

    public ComposableWrapper(boolean flashEnabled, boolean paused, Function1 onScanResult, Function0 onBackClick,
            Function0 onFlashOn, Function1 onWarning, int changed) {
        this.$flashEnabled = flashEnabled;
        this.$paused = paused;
        this.$onScanResult = onScanResult;
        this.$onBackClick = onBackClick;
        this.$onFlashOn = onFlashOn;
        this.$onWarning = onWarning;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        G0.o composer = (G0.o) obj;
        ((Integer) obj2).intValue();
        // The Integer second argument is unboxed and not used; the stored changed value, with its
        // lowest bit set, goes through G0.v_2.F, and the result is passed on with the first
        // argument.
        int changed = G0.v_2.F(this.$$changed | 1);
        ScannerComposables.CouponScanner(this.$flashEnabled, this.$paused, this.$onScanResult, this.$onBackClick,
                this.$onFlashOn, this.$onWarning, composer, changed);
        return Unit.INSTANCE;
    }
}
