/*
 * Restart lambda for a dialog text section. When Compose calls it with a composer, it re-renders
 * ComposeDialogBuilder.textSection using the title, value and long-click callback captured at
 * construction.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionContent implements Function2 {
    public final ComposeDialogBuilder helper;
    public final int onClick;
    public final Function0 onLongClick;
    public final String title;
    public final String value;

    public ActionContent(ComposeDialogBuilder composeDialogBuilder, String title, String value, Function0 onLongClick, int onClick) {
        this.helper = composeDialogBuilder;
        this.title = title;
        this.value = value;
        this.onLongClick = onLongClick;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value is only unboxed and dropped. The mask saved in onClick gets
        // bit 0 set before updateChangedFlags, so a saved 6 becomes 7.
        this.helper.textSection(RecomposeScopeImplKt.updateChangedFlags(this.onClick | 1), composer, this.title, this.value, this.onLongClick);
        return Unit.INSTANCE;
    }
}
