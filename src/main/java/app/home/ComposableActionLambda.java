/*
 * Re-invokes one of three composables with captured arguments, chosen by variant. The two call
 * arguments are taken as a G0.o composer and an Integer, and the captured changed flags are passed
 * through G0.v_2.F with bit 0 set.
 */
package app.home;

import java.util.List;

import app.db.statements.ResultUnwrapper;
import app.fab.FabComposables;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableActionLambda implements Function2 {
    public final int variant;

    public final Object target;

    public final Function action;

    public final int changed;

    /**
     * The variant set here decides how target and action are cast in invoke, so they must match it
     * or a ClassCastException follows.
     */
    public ComposableActionLambda(Object target, Function action, int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.variant;
        Function function = this.action; Object target = this.target; final int changed = this.changed;
        final G0.o composer = (G0.o) p1;
        Integer num = (Integer) p2;
        switch (mode) {
            case 0:
                num.intValue();
                // For example, a changed value of 4 is passed on as 5.
                ResultUnwrapper.ItemRow((List) target, (Function1) function, composer, G0.v_2.F(changed | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                ResultUnwrapper.HomeMenu((HomeMenuModel) target, (Function1) function, composer, G0.v_2.F(changed | 1));
                return Unit.INSTANCE;
            default:
                num.getClass();
                FabComposables.FabScanPayBar((Function0) target, (O0.c_2) function, composer, G0.v_2.F(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
