/*
 * A Function0 whose c() passes one value from a SelectPaymentAndCouponUiState to a Function1. The
 * (state, callback) constructor makes it pass currentPaymentMethod, and the (callback, state)
 * constructor makes it pass currentCoupon. Only the argument order of the constructor sets kind.
 */
package app.payment2;

import app.payment5.SelectPaymentMethodModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final SelectPaymentAndCouponUiState state;
    public final Function1 callback;

    public ActionInvoker(SelectPaymentAndCouponUiState state, Function1 callback) {
        this.kind = 0;
        this.state = state;
        this.callback = callback;
    }

    public ActionInvoker(Function1 callback, SelectPaymentAndCouponUiState state) {
        this.kind = 1;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0: {
                final SelectPaymentAndCouponUiState state = this.state;
                SelectPaymentMethodModel payer = state.currentPaymentMethod;
                // Nothing is invoked when there is no current payment method or no callback, but
                // Unit.a is still returned.
                if (payer == null) {
                } else {
                    Function1 action = callback;
                    if (action == null) {
                    } else {
                        action.invoke(payer);
                    }
                }

                return Unit.a;
            }
            default: {
                final SelectPaymentAndCouponUiState state = this.state;
                Function1 action = callback;
                if (action == null) {
                } else {
                    // currentCoupon is passed even when it is null. Only a null callback skips the
                    // call.
                    action.invoke(state.currentCoupon);
                }
                return Unit.a;
            }
        }
    }
}
