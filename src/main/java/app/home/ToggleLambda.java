/*
 * Re-invokes ToggleItem with the captured checked state, position, toggle action and defaults,
 * passing changed with bit 0 set through G0.v_2.F.
 */
package app.home;

import app.db.statements.ResultUnwrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final boolean checked;

    public final int position;

    public final Function0 onToggle;

    public final int changed;

    public final int defaults;

    public ToggleLambda(boolean checked, int position, Function0 onToggle, int changed, int defaults) {
        this.checked = checked;
        this.position = position;
        this.onToggle = onToggle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        G0.o composer = (G0.o) p1;
        ((Integer) p2).getClass();
        // defaults is passed as it is, not through G0.v_2.F; the Integer argument is only
        // null-checked by getClass, which throws on null.
        ResultUnwrapper.ToggleItem(this.checked, this.position, this.onToggle, composer, G0.v_2.F(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
