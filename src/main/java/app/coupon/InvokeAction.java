/*
 * A no-argument function that passes the stored SelectCouponModel to the stored callback and
 * returns Unit.
 */
package app.coupon;

import app.coupon2.SelectCouponModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final SelectCouponModel model;

    /**
     * Callback comes first and variant last, unlike the field order.
     */
    public InvokeAction(Function1 callback, SelectCouponModel model, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Each call invokes the callback again with the same model; nothing is remembered between
        // calls.
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.model);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.model);
                return Unit.INSTANCE;
        }
    }
}
