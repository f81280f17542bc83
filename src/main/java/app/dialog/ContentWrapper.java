/*
 * Restart lambda that reruns TestTagModifier.apply with the stored content function, passing the
 * stored flags with bit 0 set, so 8 becomes 9. The incoming changed value is unboxed and
 * discarded.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import widgets.TestTagModifier;

public final class ContentWrapper implements Function2 {
    public final Function1 content;
    public final int flags;

    public ContentWrapper(int flags, Function1 content) {
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        TestTagModifier.apply(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
