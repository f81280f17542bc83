/*
 * Restart lambda that redraws a dialog message section. It holds every argument messageSection
 * needs and, when invoked, forwards them with the supplied composer.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentBuilder implements Function2 {
    public final ComposeDialogBuilder builder;
    public final boolean flag;
    public final int flags;
    public final int defaults;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final Function0 onLongClick;

    public ContentBuilder(ComposeDialogBuilder composeDialogBuilder, boolean flag, String title, String subtitle, Function0 onClick, Function0 onLongClick, int flags, int defaults) {
        this.builder = composeDialogBuilder;
        this.flag = flag;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // flags is the changed mask and gets bit 0 set, so 0 becomes 1. defaults passes through
        // untouched as the trailing argument. The incoming changed argument is only checked for
        // type and otherwise unused.
        this.builder.messageSection(this.flag, this.title, this.subtitle, this.onClick, this.onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
