/*
 * A two-argument function that, when called with a composer and an int, calls one of four screen
 * functions with the stored action and flags derived from the stored changed value. The variant
 * field picks the screen. The int argument is unboxed, but its value is never read.
 */
package app.coupon;

import G0.o;
import G0.v_2;

import app.ui.ScannerComposables;
import app.ui.DeleteAccountScreens;
import app.ui.CouponScreensKt;

import app.profile.ui.ProfileComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableBlockLambda implements Function2 {
    /**
     * Selects the target: 0 is UseCouponButton, 1 is ScannerScreen, 2 is DeleteAccountScreen, and
     * any other value is ProfileScreen.
     */
    public final int variant;
    public final Function0 action;
    public final int changed;

    /**
     * The parameter order differs from the field order: changed comes first, then variant, then
     * action.
     */
    public ComposableBlockLambda(int changed, int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int i = this.variant;
        o composer = (o) composerArg;
        ((Integer) flagsArg).intValue();
        switch (i) {
            case 0:
                {
                    // Bit 0 is forced on before v_2.F; for example, changed 6 becomes 7, and
                    // changed 7 stays 7.
                    int updatedFlags = v_2.F(this.changed | 1);
                    CouponScreensKt.UseCouponButton(this.action, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updatedFlags = v_2.F(this.changed | 1);
                    ScannerComposables.ScannerScreen(this.action, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int updatedFlags = v_2.F(this.changed | 1);
                    DeleteAccountScreens.DeleteAccountScreen(this.action, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            // Every variant outside 0 to 2, negatives included, ends up here.
            default:
                {
                    int updatedFlags = v_2.F(this.changed | 1);
                    ProfileComponents.ProfileScreen(this.action, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
