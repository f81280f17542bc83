/*
 * Forwards each value it receives to one of the LoyaltyViewModel's page holders, chosen by
 * variant: coupons for 0, missions for 1, activity for any other value.
 */
package app.loyalty;

import Df.j_2;

import X2.Q0_2;

import com.selvinor.user_loyalty.ui.LoyaltyViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LoyaltyFlowCollector implements j_2 {
    public final int variant;
    /**
     * Shared by every variant; only the target holder changes.
     */
    public final LoyaltyViewModel viewModel;

    public LoyaltyFlowCollector(LoyaltyViewModel loyaltyViewModel, int variant) {
        this.variant = variant;
        this.viewModel = loyaltyViewModel;
    }

    @Override
    public final Object k(Object obj, Continuation continuation) {
        int i = this.variant;
        LoyaltyViewModel loyaltyViewModel = this.viewModel;
        switch (i) {
            case 0:
                Q0_2 pagingData = (Q0_2) obj;
                loyaltyViewModel.couponPages.m(pagingData);
                return Unit.INSTANCE;
            case 1:
                Q0_2 pagingData2 = (Q0_2) obj;
                loyaltyViewModel.missionPages.m(pagingData2);
                return Unit.INSTANCE;
            default:
                Q0_2 pagingData3 = (Q0_2) obj;
                loyaltyViewModel.activityPages.m(pagingData3);
                return Unit.INSTANCE;
        }
    }
}
