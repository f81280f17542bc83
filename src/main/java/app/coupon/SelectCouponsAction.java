package app.coupon;

import Af.H_2;

import Df.C0_2;

import O2.X_2;

import com.selvinor.select_coupon.SelectCouponsComposeActivity;
import com.selvinor.select_coupon.SelectCouponsComposeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each variant runs one action against the given activity: 0 and the default change filterState, 1
 * closes the screen, and 2 submits.
 */
public final class SelectCouponsAction implements Function0 {
    public final int variant;
    public final SelectCouponsComposeActivity activity;

    public SelectCouponsAction(SelectCouponsComposeActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    SelectCouponsComposeViewModel viewModel = SelectCouponsComposeActivity.viewModelOf(this.activity);
                    C0_2 stateFlow;
                    Object value;
                    // retry until the state update is applied without interference
                    do {
                        // filterState is read again on each retry, so the copy is always made from
                        // the latest value.
                        stateFlow = viewModel.filterState;
                    } while (!stateFlow.l(value = stateFlow.getValue(),
                            SelectCouponsUiState.copy$default((SelectCouponsUiState) value, false, false, null, null, null, null, false, 95)));
                    return Unit.INSTANCE;
                }
            case 1:
                this.activity.finish();
                return Unit.INSTANCE;
            case 2:
                {
                    SelectCouponsComposeActivity activity = this.activity;
                    SelectCouponsComposeViewModel viewModel = SelectCouponsComposeActivity.viewModelOf(activity);
                    // getStringExtra returns null when an extra is absent, so SubmitCouponRequest
                    // may receive null for either value.
                    String entityUuid = activity.getIntent().getStringExtra("EntityUuid");
                    String entityType = activity.getIntent().getStringExtra("EntityType");
                    // The request starts on a scope taken from the view model, so this call
                    // returns before the request finishes.
                    H_2.m(X_2.h(viewModel), null, 0, new SubmitCouponRequest(viewModel, entityUuid, entityType, null), 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    SelectCouponsComposeViewModel viewModel = SelectCouponsComposeActivity.viewModelOf(this.activity);
                    C0_2 stateFlow;
                    Object value;
                    do {
                        stateFlow = viewModel.filterState;
                    } while (!stateFlow.l(value = stateFlow.getValue(),
                            SelectCouponsUiState.copy$default((SelectCouponsUiState) value, false, false, null, null, null, null, true, 63)));
                    return Unit.INSTANCE;
                }
        }
    }
}
