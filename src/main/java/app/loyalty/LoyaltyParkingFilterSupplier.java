/*
 * Builds a new data loader for the loyalty tabs from the filter selected at the time of the call.
 * The variant chooses coupons, missions or activity.
 */
package app.loyalty;

import Df.C0_2;

import app.activity.ActivityLoader;

import coupon.CouponListUseCaseImpl;

import com.selvinor.user_loyalty.ui.LoyaltyViewModel;

import kotlin.jvm.functions.Function0;

public final class LoyaltyParkingFilterSupplier implements Function0 {
    public final int variant;
    public final LoyaltyViewModel viewModel;

    public LoyaltyParkingFilterSupplier(LoyaltyViewModel loyaltyViewModel, int variant) {
        this.variant = variant;
        this.viewModel = loyaltyViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The state is read on each invoke, not at construction.
        LoyaltyViewModel loyaltyViewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                // Only one filter id yields "Parking"; any other id passes an empty name.
                String name = ((LoyaltyUiState) ((C0_2) loyaltyViewModel.uiState.R).getValue()).selectedFilter.name == 2131952382 ? "Parking" : "";
                return new CouponListUseCaseImpl(loyaltyViewModel.couponRepository, name, 0);
            case 1:
                int filter = ((LoyaltyUiState) ((C0_2) loyaltyViewModel.uiState.R).getValue()).selectedFilter.name;
                // A first-match chain over four ids; an id not listed gives an empty label.
                return new ActivityLoader(loyaltyViewModel.missionRepository, filter == 2131951668 ? "All" : filter == 2131951878 ? "Daily" : filter == 2131952610 ? "Start" : filter == 2131951973 ? "In Progress" : "");
            default:
                String str = ((LoyaltyUiState) ((C0_2) loyaltyViewModel.uiState.R).getValue()).selectedFilter.name == 2131951668 ? "All" : "";
                // Uses the activity repository and a different ActivityLoader constructor, which
                // takes a trailing byte 0.
                return new ActivityLoader(loyaltyViewModel.activityRepository, str, (byte) 0);
        }
    }
}
