/*
 * A one-argument callback that takes an Integer count and writes it into the view model's uiState
 * through withTotal. It passes false as the flag for type 0 and true for any other type. The write
 * retries until it applies to the latest state.
 */
package app.useractivity;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.selvinor.user_activity.UserActivityContainerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateUpdater implements Function1 {
    public final UserActivityContainerViewModel viewModel;
    public final int type;

    public StateUpdater(UserActivityContainerViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (type) {
            case 0: {
                // The unboxing cast throws NullPointerException on null and ClassCastException on
                // any value that is not an Integer.
                int count = (Integer) p1;
                MutableStateFlow stateFlow = this.viewModel.uiState;
                Object current;
                UserActivityUiState updated;
                // compareAndSet succeeds only if uiState still holds the value just read. If
                // another writer got in between, the loop reads again and rebuilds the update from
                // the newer state, so that writer's change is kept.
                do {
                    current = stateFlow.getValue();
                    updated = ((UserActivityUiState) current).withTotal(count, false);
                } while (!stateFlow.compareAndSet(current, updated));

                return Unit.INSTANCE;
            }
            default: {
                int count = (Integer) p1;
                MutableStateFlow stateFlow = this.viewModel.uiState;
                Object current;
                UserActivityUiState state;
                // Same retry loop as case 0; here the new state is built inside the condition, so
                // each retry builds it again.
                do {
                    current = stateFlow.getValue();
                    state = (UserActivityUiState) current;
                } while (!stateFlow.compareAndSet(current, state.withTotal(count, true)));

                return Unit.INSTANCE;
            }
        }
    }
}
