/*
 * Zero-argument callback for InAppNotificationActivity whose mode picks one of two updates to the
 * view model's UI state. Both modes replace the value in getMutableState() with a UiStateCopy.copy
 * of the current one through a compareAndSet retry loop. The non-zero mode then starts a
 * notification load chosen by the menu.
 */
package app.compose3;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;

import com.selvinor.in_app_notification.InAppNotificationActivity;
import com.selvinor.in_app_notification.InAppNotificationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationActionLambda implements Function0 {
    public final int mode;
    public final InAppNotificationActivity activity;

    public NotificationActionLambda(InAppNotificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        InAppNotificationActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int defaultValue = 0;
                InAppNotificationViewModel viewModel = activity.getViewModel();
                MutableStateFlow stateFlow;
                Object currValue;
                // If another write lands between getValue and compareAndSet, the swap fails and
                // the loop retries, copying the newer value instead of overwriting it.
                do {
                    stateFlow = viewModel.getMutableState();
                } while (!stateFlow.compareAndSet(currValue = stateFlow.getValue(),
                        UiStateCopy.copy((InAppNotificationUiState) currValue, 0, false, false, false, null, null, null,
                        false, null, false, false, null, false, null, false, 16383)));
                return Unit.INSTANCE;
            }

            default: {
                int defaultValue = 0;
                InAppNotificationViewModel viewModel = activity.getViewModel();
                MutableStateFlow stateFlow;
                Object currValue;
                do {
                    stateFlow = viewModel.getMutableState();
                } while (!stateFlow.compareAndSet(currValue = stateFlow.getValue(),
                        UiStateCopy.copy((InAppNotificationUiState) currValue, 0, false, false, true, null, null, null,
                        false, null, false, false, null, false, null, false, 32759)));
                // The menu is read again after the swap, so it reflects the state just written or
                // any later write; menu values other than 0 and 1 start no load.
                if (((InAppNotificationUiState) stateFlow.getValue()).getMenu() == 0) {
                    viewModel.loadNotifications();
                } else if (((InAppNotificationUiState) stateFlow.getValue()).getMenu() == 1) {
                    // fetchInboxNotifications takes a continuation, so it runs inside a coroutine
                    // launched on the view model's scope rather than being called directly.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.fetchInboxNotifications(continuation));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
