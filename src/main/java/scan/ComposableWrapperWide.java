/*
 * Holds the arguments of a ScannerComposables.CouponScannerScreen call, three flags, six callbacks
 * and a changed value, and replays them through invoke as a two-argument function. The fields are
 * final and set once in the constructor, so every invocation passes the same values in the same
 * positional order.
 */
package scan;

import app.ui.ScannerComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapperWide implements Function2 {
    public final boolean $flashEnabled;
    public final boolean $paused;
    public final boolean $loading;
    public final Function1 $onScanResult;
    public final Function0 $onBackClick;
    public final Function0 $onFlashOn;
    public final Function0 $onFlashOff;
    public final Function0 $onStart;
    public final Function1 $onWarning;
    public final int $$changed;

    public ComposableWrapperWide(boolean flashEnabled, boolean paused, boolean loading, Function1 onScanResult,
            Function0 onBackClick, Function0 onFlashOn, Function0 onFlashOff, Function0 onStart, Function1 onWarning,
            int changed) {
        this.$flashEnabled = flashEnabled;
        this.$paused = paused;
        this.$loading = loading;
        this.$onScanResult = onScanResult;
        this.$onBackClick = onBackClick;
        this.$onFlashOn = onFlashOn;
        this.$onFlashOff = onFlashOff;
        this.$onStart = onStart;
        this.$onWarning = onWarning;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        G0.o composer = (G0.o) obj;
        ((Integer) obj2).intValue();
        // Only the first argument is forwarded; the Integer is unboxed and ignored. The changed
        // value passed on is G0.v_2.F applied to the stored one with its lowest bit forced on.
        int changed = G0.v_2.F(this.$$changed | 1);
        ScannerComposables.CouponScannerScreen(this.$flashEnabled, this.$paused, this.$loading, this.$onScanResult,
                this.$onBackClick, this.$onFlashOn, this.$onFlashOff, this.$onStart, this.$onWarning, composer,
                changed);
        return Unit.INSTANCE;
    }
}
