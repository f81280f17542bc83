package app.screen.support;

import Df.C0_2;

import com.selvinor.user_wallet.topup.ovo.TopUpOvoActivity;
import com.selvinor.user_wallet.topup.ovo.TopUpOvoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 rewrites the view model state; any other kind closes the activity.
 */
public final class TopUpOvoAction implements Function0 {
    public final int kind;
    public final TopUpOvoActivity activity;

    public TopUpOvoAction(TopUpOvoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        TopUpOvoActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int initialState = TopUpOvoActivity.initialState;
                TopUpOvoViewModel viewModel = activity.getViewModel();
                C0_2 stateFlow;
                Object current;
                // Retry until the copied state replaces the value it was built from.
                do {
                    // state is read again on each pass and the copy is rebuilt from the latest
                    // value. A change made by another writer between read and swap is therefore
                    // not overwritten.
                    stateFlow = viewModel.state;
                    current = stateFlow.getValue();
                } while (!stateFlow.l(current, TopUpOvoUiState.copy((TopUpOvoUiState) current, null, 0, null, null, 11)));

                return Unit.INSTANCE;
            }
            default: {
                activity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
