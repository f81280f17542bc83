package app.receipt.email;

import Df.C0_2;

import com.selvinor.receipt.send_email.SendReceiptViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Acts on the view model directly; caseId 0 takes the first branch and every other value takes the
 * default.
 */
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
                C0_2 stateFlow;
                Object current;
                do {
                    // Reading state inside the loop means each retry copies the newest value, so a
                    // concurrent update is never overwritten.
                    stateFlow = viewModel.state;
                    current = stateFlow.getValue();
                } while (!stateFlow.l(current, SendReceiptUiState.copy((SendReceiptUiState) current, null, false, null, null, null, 27)));
                return Unit.INSTANCE;
            }
            default: {
                SendReceiptViewModel viewModel = model;
                C0_2 stateFlow;
                Object current;
                do {
                    stateFlow = viewModel.state;
                    current = stateFlow.getValue();
                } while (!stateFlow.l(current, SendReceiptUiState.copy((SendReceiptUiState) current, null, false, null, new Pair<>(Boolean.FALSE, null), null, 23)));
                return Unit.INSTANCE;
            }
        }
    }
}
