/*
 * Runs one of two actions on a TopUpOvoActivity. Kind 0 replaces the view model's state with a
 * copy whose third argument is null, keeping topup methods, balance and goToDetailInstruction. Any
 * other kind finishes the activity.
 */
package app.screen.support;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.selvinor.user_wallet.topup.ovo.TopUpOvoActivity;
import com.selvinor.user_wallet.topup.ovo.TopUpOvoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopUpOvoAction implements Function0<Unit> {
    public final int kind;
    public final TopUpOvoActivity activity;

    public TopUpOvoAction(TopUpOvoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        TopUpOvoActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // The view model is fetched once, and only its state flow and value are read again
                // on each attempt.
                TopUpOvoViewModel viewModel = activity.getViewModel();
                MutableStateFlow<TopUpOvoUiState> stateFlow;
                TopUpOvoUiState current;
                // Retry until the copied state replaces the value it was built from.
                do {
                    // compareAndSet fails if another writer changed the value after getValue. The
                    // loop then rebuilds the copy from the newer value, so that writer's change is
                    // not lost.
                    stateFlow = viewModel.getState();
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, current.copy(current.getTopupMethods(), current.getBalance(), null, current.getGoToDetailInstruction())));

                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0, for example 1 or -1, finishes the activity.
                activity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
