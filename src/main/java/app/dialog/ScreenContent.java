/*
 * Restart lambda for either the second dialog button or the main screen content, chosen by flag.
 * Flag 0 calls secondButton on a ComposeDialogBuilder receiver; any other value calls
 * screenContent on a MainScreenActivity receiver.
 */
package app.dialog;

import com.selvinor.main_screen.MainScreenActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenContent implements Function2 {
    public final int flag;
    public final Object receiver;
    public final boolean flags;
    public final int kind;
    public final Object value;

    /**
     * kind holds the changed mask. For flag 0, value must be a Function0; otherwise it must be an
     * Integer or null.
     */
    public ScreenContent(Object receiver, boolean flags, Object value, int kind, int flag) {
        this.flag = flag;
        this.receiver = receiver;
        this.flags = flags;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object value = this.value;
        boolean flags = this.flags;
        Object receiver = this.receiver;
        int current = this.kind;
        int current2 = this.flag;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (current2) {
            case 0:
                ((ComposeDialogBuilder) receiver).secondButton(RecomposeScopeImplKt.updateChangedFlags(current | 1), composer, (Function0) value, flags);
                return Unit.INSTANCE;
            default:
                int stable = MainScreenActivity.stable;
                ((MainScreenActivity) receiver).screenContent(flags, (Integer) value, composer, RecomposeScopeImplKt.updateChangedFlags(current | 1));
                return Unit.INSTANCE;
        }
    }
}
