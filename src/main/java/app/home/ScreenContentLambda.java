/*
 * Re-invokes one of three item-list composables from ResultUnwrapper with the captured items,
 * enabled flag, callback and action, passing changed with bit 0 set through G0.v_2.F. The variant
 * chooses both the composable and the type that action is cast to.
 */
package app.home;

import java.util.List;

import app.db.statements.ResultUnwrapper;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int variant;

    public final List items;

    public final boolean enabled;

    public final Function1 callback;

    public final Function action;

    public final int changed;

    /**
     * Fixes variant 0, so the Function2 action fits the cast in the first branch.
     */
    public ScreenContentLambda(List items, boolean enabled, Function2 action, Function1 callback, int changed) {
        this.variant = 0;
        this.items = items;
        this.enabled = enabled;
        this.action = action;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Here the variant is free, so action must implement Function2 for 0, Function0 for 1 and
     * Function1 for any other value, or invoke throws ClassCastException.
     */
    public ScreenContentLambda(List items, boolean enabled, Function1 callback, Function action, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.enabled = enabled;
        this.callback = callback;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                G0.o composer = (G0.o) p1;
                ((Integer) p2).intValue();
                ResultUnwrapper.ItemList(this.items, this.enabled, (Function2) this.action, this.callback, composer, G0.v_2.F(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                G0.o composer2 = (G0.o) p1;
                ((Integer) p2).intValue();
                // The argument order differs from variant 0: callback goes third and action
                // fourth.
                ResultUnwrapper.ItemListWithAction(this.items, this.enabled, this.callback, (Function0) this.action, composer2, G0.v_2.F(this.changed | 1));
                return Unit.INSTANCE;
            default:
                G0.o composer3 = (G0.o) p1;
                ((Integer) p2).intValue();
                ResultUnwrapper.SelectableItemList(this.items, this.enabled, this.callback, (Function1) this.action, composer3, G0.v_2.F(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
