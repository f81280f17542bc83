package quickbook.receipt.ui;

import Df.C0_2;

import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity;
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lambda: QuickBookReceiptActivity callback, selected by action
public final class QuickBookReceiptAction implements Function0 {
    /**
     * Values 0–4 pick a branch; every other value resets the state, just as 2 does.
     */
    public final int action;
    public final QuickBookReceiptActivity activity;

    public QuickBookReceiptAction(QuickBookReceiptActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // State-updating actions retry until the receipt state is replaced atomically.
    @Override
    public final Object invoke() {
        // Each state branch re-reads receiptStateFlow and its value on every pass and builds the
        // copy from that read, repeating while l returns false.
        QuickBookReceiptActivity activity = this.activity;
        switch (action) {
            // Trailing int 2047 appears only here; every passed value is false or null.
            case 0:
                int flag = QuickBookReceiptActivity.DEFAULT_FLAG;
                QuickBookReceiptViewModel viewModel = activity.getViewModel();
                C0_2 stateFlow;
                Object value;
                do {
                    stateFlow = viewModel.receiptStateFlow;
                    value = stateFlow.getValue();
                } while (!stateFlow.l(value, UiState.copy(
                        (UiState) value, false, false, false,
                        null, false, null, null, false,
                        null, false, null, 2047)));
                return Unit.INSTANCE;
            case 1:
                int flag2 = QuickBookReceiptActivity.DEFAULT_FLAG;
                activity.finish();
                return Unit.INSTANCE;
            case 2:
                int flag3 = QuickBookReceiptActivity.DEFAULT_FLAG;
                activity.getViewModel().resetState();
                return Unit.INSTANCE;
            // Trailing int 3071 is the same as in case 4; the two differ only in the tenth value
            // after the state, false here and true there.
            case 3:
                int flag4 = QuickBookReceiptActivity.DEFAULT_FLAG;
                QuickBookReceiptViewModel viewModel2 = activity.getViewModel();
                C0_2 stateFlow2;
                Object value2;
                do {
                    stateFlow2 = viewModel2.receiptStateFlow;
                    value2 = stateFlow2.getValue();
                } while (!stateFlow2.l(value2, UiState.copy(
                        (UiState) value2, false, false, false,
                        null, false, null, null, false,
                        null, false, null, 3071)));
                return Unit.INSTANCE;
            // Keep this case in step with case 3. It passes true where case 3 passes false.
            case 4:
                int flag5 = QuickBookReceiptActivity.DEFAULT_FLAG;
                QuickBookReceiptViewModel viewModel3 = activity.getViewModel();
                C0_2 stateFlow3;
                Object value3;
                do {
                    stateFlow3 = viewModel3.receiptStateFlow;
                    value3 = stateFlow3.getValue();
                } while (!stateFlow3.l(value3, UiState.copy(
                        (UiState) value3, false, false, false,
                        null, false, null, null, false,
                        null, true, null, 3071)));
                return Unit.INSTANCE;
            // Any unmapped action value lands here and resets the state rather than being ignored.
            default:
                int flag6 = QuickBookReceiptActivity.DEFAULT_FLAG;
                activity.getViewModel().resetState();
                return Unit.INSTANCE;
        }
    }
}
