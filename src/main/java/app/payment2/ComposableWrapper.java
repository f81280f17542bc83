/*
 * Captures a SelectPaymentAndCouponUiState, three selection callbacks, five click callbacks and
 * two int flag values. On each invoke, it forwards all of them to
 * ScannerScreenComposables.ScannerScreen together with the Composer it receives, then returns
 * Unit.INSTANCE. The stored changed flags are adjusted before the call, while the default flags
 * are passed as stored.
 */
package app.payment2;

import app.ui.ScannerScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments for one ScannerScreen call, so each call of invoke passes the same values.
 */
public final class ComposableWrapper implements Function2 {
    public final Function0 onCancelCouponServiceClick;
    public final Function1 onPayerSelected;
    public final SelectPaymentAndCouponUiState state;
    public final Function1 onCouponSelected;
    public final Function0 onSubmitButtonClick;
    public final Function1 onCreditSelected;
    public final Function0 onSubmitCouponServiceClick;
    public final Function0 onResetButtonClick;
    public final Function0 onRetryClick;
    /**
     * These bits reach ScannerScreen only after invoke ORs in 1 and passes the result through
     * updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Passed to ScannerScreen unchanged on every invoke.
     */
    public final int defaultFlags;

    /**
     * The parameter order here differs from the field declaration order. Fields are assigned by
     * name, so callers must follow this constructor's order.
     */
    public ComposableWrapper(SelectPaymentAndCouponUiState state, Function1 onCouponSelected, Function1 onPayerSelected, Function1 onCreditSelected, Function0 onResetButtonClick, Function0 onCancelCouponServiceClick, Function0 onSubmitCouponServiceClick, Function0 onSubmitButtonClick, Function0 onRetryClick, int changedFlags, int defaultFlags) {
        this.state = state;
        this.onCouponSelected = onCouponSelected;
        this.onPayerSelected = onPayerSelected;
        this.onCreditSelected = onCreditSelected;
        this.onResetButtonClick = onResetButtonClick;
        this.onCancelCouponServiceClick = onCancelCouponServiceClick;
        this.onSubmitCouponServiceClick = onSubmitCouponServiceClick;
        this.onSubmitButtonClick = onSubmitButtonClick;
        this.onRetryClick = onRetryClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object paramComposable, Object versionCount) {
        // The first argument must be a Composer, or a ClassCastException is thrown. The second is
        // cast to Integer and only checked for null through getClass, so its value is never used.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) paramComposable;
        ((Integer) versionCount).getClass();
        // The fields are copied to locals in the order ScannerScreen takes them, which matches the
        // constructor's parameter order.
        Function1 couponSelected = onCouponSelected;
        Function1 payerSelected = onPayerSelected;
        Function1 creditSelected = onCreditSelected;
        Function0 resetClick = onResetButtonClick;
        Function0 cancelCouponServiceClick = onCancelCouponServiceClick;
        Function0 submitCouponServiceClick = onSubmitCouponServiceClick;
        Function0 submitClick = onSubmitButtonClick;
        Function0 retryClick = onRetryClick;
        int changedFlags = this.changedFlags;
        // Sets the low bit before updateChangedFlags. The field stays unchanged, so every call starts from
        // the same value.
        changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int defaultFlags = this.defaultFlags;

        // The Composer follows the nine screen arguments, and after it come the adjusted changed
        // flags and the stored default flags.
        ScannerScreenComposables.ScannerScreen(
                state,
                couponSelected,
                payerSelected,
                creditSelected,
                resetClick,
                cancelCouponServiceClick,
                submitCouponServiceClick,
                submitClick,
                retryClick,
                $composer,
                changedFlags,
                defaultFlags
        );

        return Unit.INSTANCE;
    }
}
