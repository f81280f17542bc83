/*
 * Holds the arguments of one ActivityComposables.ActivityDetail call so that the call can be
 * replayed. invoke casts its first argument to o, ignores the second, and passes the stored model,
 * the modifier int and the four callbacks back in.
 */
package app.useractivity;

import G0.o;
import G0.v_2;

import app.core.ActivityComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2 {
    public final UserActivityModel activity;
    public final int modifier;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function1 onLoad;
    public final int changed;

    public ScaffoldContent(UserActivityModel activity, int modifier, Function0 onRetry, Function1 onSelect, Function1 onChange, Function1 onLoad, int changed) {
        this.activity = activity;
        this.modifier = modifier;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onLoad = onLoad;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o composer = (o) p1;
        // The lowest bit of the stored flags is set first, so 4 becomes 5 and 5 stays 5, and the
        // result then goes through v_2.F.
        int flags = v_2.F(this.changed | 1);
        ActivityComposables.ActivityDetail(this.activity, this.modifier, this.onRetry, this.onSelect, this.onChange, this.onLoad, composer, flags);
        return Unit.INSTANCE;
    }
}
