/*
 * Offers two ui-state edits on a send-receipt view model, picked by caseId: 0 clears the error to
 * null, and any other value sets the success result to a Pair of false and null; both copy every
 * other field from the current state unchanged.
 */
package app.receipt.email;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.selvinor.receipt.send_email.SendReceiptViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SendReceiptAction implements Function0<Unit> {
    public final SendReceiptViewModel model;
    public final int caseId;

    public SendReceiptAction(SendReceiptViewModel model, int caseId) {
        this.model = model;
        this.caseId = caseId;
    }

    @Override
    public final Unit invoke() {
        // both cases atomically update the ui state, retrying until the swap succeeds
        switch (caseId) {
            case 0: {
                SendReceiptViewModel viewModel = model;
                MutableStateFlow<SendReceiptUiState> stateFlow;
                SendReceiptUiState current;
                // compareAndSet matches by equals against the value just read, so if another
                // writer got in between, the loop re-reads and rebuilds from the newer state
                // rather than overwriting it.
                do {
                    stateFlow = viewModel.getState();
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, current.copy(current.getEmail(), current.isLoading(), null, current.getSuccessSendReceipt(), current.isEmailInvalid())));
                return Unit.INSTANCE;
            }
            // Taken for every caseId except 0.
            default: {
                SendReceiptViewModel viewModel = model;
                MutableStateFlow<SendReceiptUiState> stateFlow;
                SendReceiptUiState current;
                do {
                    stateFlow = viewModel.getState();
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, current.copy(current.getEmail(), current.isLoading(), current.isError(), new Pair<>(Boolean.FALSE, null), current.isEmailInvalid())));
                return Unit.INSTANCE;
            }
        }
    }
}
