/*
 * Recomposition callback that calls ScreenComposables.showVerticalSpacer again with the captured
 * size. It passes the saved changed mask with bit 0 set and run through updateChangedFlags, and
 * passes the defaults mask unchanged.
 */
package app.compose2;

import app.core.ScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableFloatIntWrapper implements Function2 {
    public final float size;
    public final int changed;
    public final int defaults;

    public ComposableFloatIntWrapper(float size, int changed, int defaults) {
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) flagsArg).getClass();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ScreenComposables.showVerticalSpacer(this.size, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
