/*
 * Restart lambda that redraws StatusDialog.content with three stored booleans and the composer,
 * keeping the booleans in their constructor order.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StateContent implements Function2 {
    public final StatusDialog builder;
    public final boolean flag;
    public final boolean flag1;
    public final boolean flag2;
    public final int flags;

    public StateContent(StatusDialog statusDialog, boolean flag, boolean flag1, boolean flag2, int flags) {
        this.builder = statusDialog;
        this.flag = flag;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags, not the ignored incoming changed value, becomes the mask with bit 0
        // set, so 4 becomes 5. A null changed argument still fails here through getClass.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        boolean secondFlag = this.flag1;
        boolean thirdFlag = this.flag2;
        this.builder.content(this.flag, secondFlag, thirdFlag, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
