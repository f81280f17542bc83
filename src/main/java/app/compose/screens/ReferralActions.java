package app.compose.screens;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;


import kotlinx.coroutines.flow.MutableStateFlow;


import com.selvinor.referral.ui.ReferralActivity;
import com.selvinor.referral.ui.ReferralViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A single Function0 that serves several referral-screen callbacks. The kind, fixed at
 * construction, picks which view-model action runs. The view model is fetched from the activity on
 * every invoke and is never cached here.
 */
public final class ReferralActions implements Function0 {
    public final int kind;
    public final ReferralActivity activity;

    public ReferralActions(ReferralActivity referralActivity, int i) {
        this.kind = i;
        this.activity = referralActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        final ReferralActivity referralActivity = this.activity;
        switch (this.kind) {
            case 0:
                final int i8 = ReferralActivity.initialState;
                ReferralViewModel viewModel = referralActivity.getViewModel();
                MutableStateFlow stateFlow;
                Object value;
                // Atomically swaps in a copy of the current state in which only one flag is switched on.
                do {
                    stateFlow = viewModel._uiState;
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, ReferralUiState.copy$default((ReferralUiState) value, 0, false, null, null, null, null, false, false, false, false, null, null, null, true, false, null, false, false, 253951, null)));
                return Unit.INSTANCE;
            // Kinds 1 and 2 behave the same: both only clear the error.
            case 1:
                final int i9 = ReferralActivity.initialState;
                referralActivity.getViewModel().setError(null);
                return Unit.INSTANCE;
            case 2:
                final int i11 = ReferralActivity.initialState;
                referralActivity.getViewModel().setError(null);
                return Unit.INSTANCE;
            case 3:
                final int i12 = ReferralActivity.initialState;
                // These are two separate setters. Full-screen is cleared first, then the
                // loading-complete flag.
                referralActivity.getViewModel().setFullScreen(false);
                referralActivity.getViewModel().setLoadingComplete(false);
                return Unit.INSTANCE;
            case 4:
                final int i13 = ReferralActivity.initialState;
                final ReferralViewModel viewModel2 = referralActivity.getViewModel();
                // A new action object is built on every invoke, so repeated triggers never share
                // one. Kinds 6 to 9 follow the same pattern with their own action types.
                BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel2), null, null, new ReferFriendsAction(viewModel2), 3, null);
                return Unit.INSTANCE;
            case 5:
                final int i14 = ReferralActivity.initialState;
                referralActivity.getViewModel().setSelectedItem(null);
                return Unit.INSTANCE;
            case 6:
                final int i15 = ReferralActivity.initialState;
                final ReferralViewModel viewModel3 = referralActivity.getViewModel();
                BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel3), null, null, new ShareByFacebookAction(viewModel3), 3, null);
                return Unit.INSTANCE;
            case 7:
                final int i16 = ReferralActivity.initialState;
                final ReferralViewModel viewModel4 = referralActivity.getViewModel();
                BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel4), null, null, new ReferThroughWhatsappAction(viewModel4), 3, null);
                return Unit.INSTANCE;
            case 8:
                final int i17 = ReferralActivity.initialState;
                final ReferralViewModel viewModel5 = referralActivity.getViewModel();
                BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel5), null, null, new ShareByEmailAction(viewModel5), 3, null);
                return Unit.INSTANCE;
            case 9:
                final int i18 = ReferralActivity.initialState;
                final ReferralViewModel viewModel6 = referralActivity.getViewModel();
                BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel6), null, null, new ShareByOthersAction(viewModel6), 3, null);
                return Unit.INSTANCE;
            case 10:
                final int i19 = ReferralActivity.initialState;
                // This only ever sets the flag to true; nothing here clears it again.
                referralActivity.getViewModel().setCodeCopied(true);
                return Unit.INSTANCE;
            // Every kind outside 0 to 10 lands here and disables.
            default:
                final int i10 = ReferralActivity.initialState;
                referralActivity.getViewModel().setEnabled(false);
                return Unit.INSTANCE;
        }
    }
}
