/*
 * Returns a fixed value chosen by variant: Unit for 0 and 1, and the boxed integer 5 for any other
 * variant, such as 2.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {
    public final int variant;

    public ConstantSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return 5;
        }
    }
}
