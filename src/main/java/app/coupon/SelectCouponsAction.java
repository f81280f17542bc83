/*
 * A no-argument function that performs one of four actions on the select-coupons activity, chosen
 * by variant. Variant 0 and every value above 2 replace the view model's filter state through a
 * compare-and-set loop. Variant 1 finishes the activity. Variant 2 reads the entity uuid and type
 * from the launching intent and starts a SubmitCouponRequest coroutine in the view model's scope.
 */
package app.coupon;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;

import com.selvinor.select_coupon.SelectCouponsComposeActivity;
import com.selvinor.select_coupon.SelectCouponsComposeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
                    SelectCouponsComposeViewModel viewModel = this.activity.getViewModel();
                    MutableStateFlow stateFlow;
                    Object value;
                    // retry until the state update is applied without interference
                    do {
                        // The flow is fetched again on each pass, and the new state is built from
                        // the value just read. If another update lands between the read and the
                        // set, compareAndSet returns false and the loop rebuilds from the newer
                        // value.
                        stateFlow = viewModel.getFilterState();
                    } while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                            SelectCouponsUiState.copyDefault((SelectCouponsUiState) value, false, false, null, null, null, null, false, 95)));
                    return Unit.INSTANCE;
                }
            case 1:
                this.activity.finish();
                return Unit.INSTANCE;
            case 2:
                {
                    SelectCouponsComposeActivity activity = this.activity;
                    SelectCouponsComposeViewModel viewModel = activity.getViewModel();
                    // getStringExtra returns null when the intent lacks the extra, so either value
                    // can reach SubmitCouponRequest as null.
                    String entityUuid = activity.getIntent().getStringExtra("EntityUuid");
                    String entityType = activity.getIntent().getStringExtra("EntityType");
                    // launch returns at once. The request runs in the view model's scope, so it
                    // outlives this call and stops only when that scope is cancelled.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitCouponRequest(viewModel, entityUuid, entityType));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // This uses the same retry loop as variant 0; only the boolean and the
                    // trailing number handed to copyDefault differ.
                    SelectCouponsComposeViewModel viewModel = this.activity.getViewModel();
                    MutableStateFlow stateFlow;
                    Object value;
                    do {
                        stateFlow = viewModel.getFilterState();
                    } while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                            SelectCouponsUiState.copyDefault((SelectCouponsUiState) value, false, false, null, null, null, null, true, 63)));
                    return Unit.INSTANCE;
                }
        }
    }
}
