/*
 * A Function0 whose c() runs one of four actions on the owning fragment, chosen by kind. Kind 0
 * passes X_2.h(viewModel) and a new CouponStateUpdater to H_2.m. Kind 1 calls handleClick on
 * paymentState when it is set. Kind 2 clears coupons. Any other kind first replaces the UI state
 * with a copy and then clears coupons. Every branch returns Unit.a.
 */
package app.payment2;

import Af.H_2;

import Df.C0_2;

import O2.X_2;

import com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    /**
     * Selects the branch in c(). Values other than 0, 1 and 2 all take the default branch.
     */
    public final int kind;
    public final SelectPaymentAndCouponFragment2 owner;

    public ActionCallback(SelectPaymentAndCouponFragment2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0: {
                final SelectPaymentAndCouponFragment2 thiz = owner;
                final SelectPaymentAndCouponViewModel2 viewModel = thiz.getViewModel();
                H_2.m(X_2.h(viewModel), null, 0, new CouponStateUpdater(viewModel, null), 3);
                return Unit.a;
            }
            case 1: {
                final SelectPaymentAndCouponFragment2 thiz = owner;
                app.zenberix.ZenbeRixClickHandler paymentState = thiz.paymentState;
                // paymentState may be null, in which case this action does nothing.
                if (paymentState != null) {
                    paymentState.handleClick();
                }

                return Unit.a;
            }
            case 2: {
                final SelectPaymentAndCouponFragment2 thiz = owner;
                final SelectPaymentAndCouponViewModel2 viewModel = thiz.getViewModel();
                viewModel.clearCoupons();
                return Unit.a;
            }
            default: {
                final SelectPaymentAndCouponFragment2 thiz = owner;
                final SelectPaymentAndCouponViewModel2 viewModel = thiz.getViewModel();
                C0_2 _uistate = viewModel.uiStateFlow;
                Object oldVal;
                Object newVal;
                // Retry until the state swap succeeds.
                do {
                    // The current value is read again on each pass, so every retry builds newVal
                    // from the latest state rather than from an earlier one.
                    oldVal = _uistate.getValue();
                    SelectPaymentAndCouponUiState old = (SelectPaymentAndCouponUiState) oldVal;
                    // newVal is built from old by copy. The argument list holds a single true,
                    // while the rest are 0, null or false, followed by the trailing int, all
                    // passed as they stand.
                    newVal = SelectPaymentAndCouponUiState.copy(old,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0,
                            null,
                            false,
                            null,
                            false,
                            null,
                            null,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            true,
                            null,
                            null,
                            false,
                            125829119);
                } while (!_uistate.l(oldVal, newVal));

                // Coupons are cleared only after the loop exits, using the same call as kind 2.
                viewModel.clearCoupons();
                return Unit.a;
            }
        }
    }
}
