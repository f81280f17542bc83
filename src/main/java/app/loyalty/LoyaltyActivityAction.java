package app.loyalty;

import android.content.Intent;

import Df.C0_2;

import com.selvinor.user_loyalty.ui.LoyaltyActivity;
import com.selvinor.user_loyalty.ui.LoyaltyViewModel;
import com.selvinor.user_loyalty.ui.mission.history.MissionHistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoyaltyActivityAction implements Function0 {
    public final int variant;
    public final LoyaltyActivity activity;

    public LoyaltyActivityAction(LoyaltyActivity loyaltyActivity, int variant) {
        this.variant = variant;
        this.activity = loyaltyActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        C0_2 mutableStateFlow;
        Object value;
        LoyaltyActivity loyaltyActivity = this.activity;
        switch (this.variant) {
            case 0:
                loyaltyActivity.finish();
                return Unit.INSTANCE;
            case 1:
                loyaltyActivity.startActivity(new Intent(loyaltyActivity, (Class<?>) MissionHistoryActivity.class));
                return Unit.INSTANCE;
            case 2:
                // The stability value read here is not used by the rest of this branch.
                int flags = LoyaltyActivity.stability;
                LoyaltyViewModel viewModel = loyaltyActivity.getViewModel();
                C0_2 mutableStateFlow2 = viewModel.mutableUiState;
                do {
                    // mutableStateFlow2 is fetched once before the loop; each retry re-reads only
                    // its value.
                    value = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.l(value, LoyaltyUiState.copy$default((LoyaltyUiState) value, 0, true, null, null, 0, false, 125)));
                viewModel.loadData();
                return Unit.INSTANCE;
            default:
                int defaultFlags = LoyaltyActivity.stability;
                LoyaltyViewModel viewModel2 = loyaltyActivity.getViewModel();
                do {
                    mutableStateFlow = viewModel2.mutableUiState;
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.l(value, LoyaltyUiState.copy$default((LoyaltyUiState) value, 0, false, null, null, 0, true, 63)));
                return Unit.INSTANCE;
        }
    }
}
