/*
 * Restart lambda shared by a dialog error section and a quick-book receipt screen. Each
 * constructor fixes flag and fills the common fields. invoke casts them back to the types its
 * branch needs, then calls the composable with the supplied composer and the stored changed mask
 * with bit 0 set.
 */
package app.dialog;

import app.error.ErrorInfo2;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lambdas.ComposableContent;
import quickbook.QuickBookTicketReceiptUiState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.core.ParkingScreensKt;

public final class ScreenAction implements Function2 {
    public final int flag;
    public final Object receiver;
    public final boolean flags;
    public final Object value;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * Typed as the base Function because it holds a Function0 for the error section and a
     * Function2 for the receipt screen.
     */
    public final Function extraAction;
    public final int changed;

    /**
     * Error-section form: receiver is the builder, value the error info and extraAction a third
     * zero-argument action.
     */
    public ScreenAction(ComposeDialogBuilder composeDialogBuilder, boolean flags, ErrorInfo2 errorInfo, Function0 firstAction, Function0 secondAction, Function0 extraAction, int changed) {
        this.flag = 0;
        this.receiver = composeDialogBuilder;
        this.flags = flags;
        this.value = errorInfo;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.extraAction = extraAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.flag) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ((ComposeDialogBuilder) this.receiver).errorSection(this.flags, (ErrorInfo2) this.value, this.firstAction, this.secondAction, (Function0) this.extraAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Arguments are reordered from the field layout: receiptScreen takes firstAction
                // second, value as content, and secondAction after extraAction.
                ParkingScreensKt.receiptScreen((QuickBookTicketReceiptUiState) this.receiver, this.firstAction, (ComposableContent) this.value, this.flags, (Function2) this.extraAction, this.secondAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Receipt form: receiver is the UI state and value the composable content; flag 1 routes
     * invoke to the receipt branch.
     */
    public ScreenAction(QuickBookTicketReceiptUiState uiState, Function0 firstAction, ComposableContent content, boolean flags, Function2 extraAction, Function0 secondAction, int changed) {
        this.flag = 1;
        this.receiver = uiState;
        this.firstAction = firstAction;
        this.value = content;
        this.flags = flags;
        this.extraAction = extraAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }
}
