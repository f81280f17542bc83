/*
 * No-argument actions a UserActivityFragment hands to its UI, each run against the fragment's view
 * model. Cases 0 and 1 reset dialogs, and 0 also clears the selection. Cases 2 to 4 rewrite
 * uiState with a compare-and-set loop. Case 5 refreshes, cases 6 and 7 start coroutines in
 * viewModelScope, and any other type clears the selection only. The view model is fetched from the
 * fragment on every call and is never cached.
 */
package app.useractivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;

import app.action.HistoryModel;

import com.selvinor.user_activity.UserActivityContainerViewModel;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserActivityActions implements Function0 {
    public final UserActivityFragment owner;
    public final int type;

    public UserActivityActions(UserActivityFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                UserActivityFragment fragment = this.owner;
                // Dialogs are reset before the selection is cleared.
                fragment.getViewModel().resetDialogs();
                fragment.getViewModel().clearSelection();
                return Unit.INSTANCE;
            }
            case 1: {
                this.owner.getViewModel().resetDialogs();
                return Unit.INSTANCE;
            }
            case 2: {
                UserActivityContainerViewModel viewModel = this.owner.getViewModel();
                MutableStateFlow stateFlow;
                Object current;
                // Each pass reads uiState and offers a copy of it through compareAndSet, and it
                // loops until no other writer has changed the value in between. Cases 2, 3 and 4
                // pass the same run of default arguments to copy; 2 and 3 differ only in the final
                // int, and 4 also puts a new Triple in the ninth position.
                do {
                    stateFlow = viewModel.uiState;
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, UserActivityUiState.copy((UserActivityUiState) current, 0, false, false, false, 0, 0, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, 402653183)));

                return Unit.INSTANCE;
            }
            case 3: {
                UserActivityContainerViewModel viewModel = this.owner.getViewModel();
                MutableStateFlow stateFlow;
                Object current;
                do {
                    stateFlow = viewModel.uiState;
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, UserActivityUiState.copy((UserActivityUiState) current, 0, false, false, false, 0, 0, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870399)));

                return Unit.INSTANCE;
            }
            case 4: {
                UserActivityContainerViewModel viewModel = this.owner.getViewModel();
                MutableStateFlow stateFlow;
                Object current;
                // The Triple holds a new HistoryModel built with null and false arguments,
                // together with 0 and false.
                do {
                    stateFlow = viewModel.uiState;
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, UserActivityUiState.copy((UserActivityUiState) current, 0, false, false, false, 0, 0, false, false, new Triple(new HistoryModel(null, null, null, null, null, null, null, null, null, null, null, null, false, 16383), 0, false), null, null, null, null, null, null, null, null, null, null, null, null, 536868863)));

                return Unit.INSTANCE;
            }
            case 5: {
                this.owner.getViewModel().refresh();
                return Unit.INSTANCE;
            }
            case 6: {
                UserActivityContainerViewModel viewModel = this.owner.getViewModel();
                // The block runs a new ReceiptStateUpdater for this view model and passes the
                // coroutine's continuation to it, so the work can suspend inside the scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ReceiptStateUpdater(viewModel).invoke(continuation));
                return Unit.INSTANCE;
            }
            case 7: {
                UserActivityContainerViewModel viewModel = this.owner.getViewModel();
                // InitialStateLoader is invoked without the continuation, and the block returns
                // Unit once that call returns.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> { new InitialStateLoader(viewModel).invoke(); return Unit.INSTANCE; });
                return Unit.INSTANCE;
            }
            default: {
                // Any type from 8 upward, or any negative type, lands here.
                this.owner.getViewModel().clearSelection();
                return Unit.INSTANCE;
            }
        }
    }
}
