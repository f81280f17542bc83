/*
 * Runs one of four loyalty screen actions chosen by variant: close the activity, open mission
 * history, reload with a loading flag, or show history. Both state changes retry compareAndSet on
 * a freshly read value and copy every other LoyaltyUiState field unchanged.
 */
package app.loyalty;

import android.content.Intent;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.selvinor.user_loyalty.ui.LoyaltyActivity;
import com.selvinor.user_loyalty.ui.LoyaltyViewModel;
import com.selvinor.user_loyalty.ui.mission.history.MissionHistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoyaltyActivityAction implements Function0 {
    public final int variant;
    /**
     * Both the starting point for navigation and the route to the LoyaltyViewModel.
     */
    public final LoyaltyActivity activity;

    public LoyaltyActivityAction(LoyaltyActivity loyaltyActivity, int variant) {
        this.variant = variant;
        this.activity = loyaltyActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableStateFlow mutableStateFlow;
        Object value;
        LoyaltyActivity loyaltyActivity = this.activity;
        switch (this.variant) {
            case 0:
                loyaltyActivity.finish();
                return Unit.INSTANCE;
            case 1:
                // Uses an explicit Intent to MissionHistoryActivity. The current activity is not
                // finished, so it remains below the new one.
                loyaltyActivity.startActivity(new Intent(loyaltyActivity, (Class<?>) MissionHistoryActivity.class));
                return Unit.INSTANCE;
            case 2:
                int flags = LoyaltyActivity.$stable;
                LoyaltyViewModel viewModel = loyaltyActivity.getViewModel();
                // The flow reference is taken once, outside the loop, and only the value is read
                // again on each retry.
                MutableStateFlow mutableStateFlow2 = viewModel.getState();
                do {
                    value = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value, ((LoyaltyUiState) value).copy(((LoyaltyUiState) value).getTotalPoints(), true, ((LoyaltyUiState) value).getListData(), ((LoyaltyUiState) value).getSelectedFilter(), ((LoyaltyUiState) value).getPointRedemptionStatus(), ((LoyaltyUiState) value).getSelectedTab(), ((LoyaltyUiState) value).isShowLevelUp(), ((LoyaltyUiState) value).getItems(), ((LoyaltyUiState) value).getShowHistory())));
                viewModel.loadData();
                return Unit.INSTANCE;
            default:
                int defaultFlags = LoyaltyActivity.$stable;
                LoyaltyViewModel viewModel2 = loyaltyActivity.getViewModel();
                do {
                    mutableStateFlow = viewModel2.getState();
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ((LoyaltyUiState) value).copy(((LoyaltyUiState) value).getTotalPoints(), ((LoyaltyUiState) value).isLoading(), ((LoyaltyUiState) value).getListData(), ((LoyaltyUiState) value).getSelectedFilter(), ((LoyaltyUiState) value).getPointRedemptionStatus(), ((LoyaltyUiState) value).getSelectedTab(), ((LoyaltyUiState) value).isShowLevelUp(), ((LoyaltyUiState) value).getItems(), true)));
                return Unit.INSTANCE;
        }
    }
}
