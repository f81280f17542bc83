/*
 * Recomposition callback that calls ScreenComposables.showHorizontalSpacer again with the captured
 * size and the saved changed mask, with bit 0 set and passed through updateChangedFlags.
 */
package app.compose2;

import app.core.ScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableFloatWrapper implements Function2 {
    public final int changed;
    public final float size;

    public ComposableFloatWrapper(int changed, float size) {
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // With changed 0, the mask becomes 1 before the update; with 4, it becomes 5.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ScreenComposables.showHorizontalSpacer(this.size, composer, flags);
        return Unit.INSTANCE;
    }
}
