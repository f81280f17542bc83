/*
 * Turns an integer action code into a QuickBookReceiptActivity callback. Codes 0, 3 and 4 rewrite
 * the view model's receipt state with a copy built from its current
 * QuickBookHistoryReceiptUiState; code 1 finishes the activity; code 2 and every code outside 0–4
 * call resetState on the view model. Each copy passes the current getter values back in and
 * replaces at most one of them.
 */
package quickbook.receipt.ui;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity;
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lambda: QuickBookReceiptActivity callback, selected by action
public final class QuickBookReceiptAction implements Function0 {
    /**
     * Read by the switch on each invoke with no range check, so unknown values fall to the default
     * branch.
     */
    public final int action;
    /**
     * Its getViewModel() is called inside each branch, so the view model is looked up per invoke
     * rather than kept here.
     */
    public final QuickBookReceiptActivity activity;

    public QuickBookReceiptAction(QuickBookReceiptActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // State-updating actions retry until the receipt state is replaced atomically.
    @Override
    public final Object invoke() {
        // Each state branch re-reads receiptStateFlow and its value on every pass and builds the
        // copy from that read, repeating while compareAndSet returns false.
        QuickBookReceiptActivity activity = this.activity;
        switch (action) {
            // Only here the review sheet is closed; every other value is kept.
            case 0:
                int flag = QuickBookReceiptActivity.DEFAULT_FLAG;
                QuickBookReceiptViewModel viewModel = activity.getViewModel();
                MutableStateFlow stateFlow;
                Object value;
                // Arguments one to eleven echo the current getters in order; the twelfth is null,
                // where cases 3 and 4 pass getShowParkingReviewBtmSheet() back unchanged.
                do {
                    stateFlow = viewModel.getReceiptStateFlow();
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, ((QuickBookHistoryReceiptUiState) value).copy(
                        ((QuickBookHistoryReceiptUiState) value).isPageLoading(), ((QuickBookHistoryReceiptUiState) value).isLoadingDialogShown(),
                        ((QuickBookHistoryReceiptUiState) value).isCancelBtnEnable(), ((QuickBookHistoryReceiptUiState) value).getSuccessCancel(),
                        ((QuickBookHistoryReceiptUiState) value).isError(), ((QuickBookHistoryReceiptUiState) value).isBottomBarVisible(),
                        ((QuickBookHistoryReceiptUiState) value).getShowSelectCancelReasons(), ((QuickBookHistoryReceiptUiState) value).getSelectedReason(),
                        ((QuickBookHistoryReceiptUiState) value).isCancelNotesEnabled(), ((QuickBookHistoryReceiptUiState) value).getCancelNotes(),
                        ((QuickBookHistoryReceiptUiState) value).getShowQrDialog(), null)));
                return Unit.INSTANCE;
            // Closes the activity and leaves the receipt state as it is.
            case 1:
                int flag2 = QuickBookReceiptActivity.DEFAULT_FLAG;
                activity.finish();
                return Unit.INSTANCE;
            // Delegates to resetState; the default branch does the same, so codes 2, 5 and -1 all
            // behave alike.
            case 2:
                int flag3 = QuickBookReceiptActivity.DEFAULT_FLAG;
                activity.getViewModel().resetState();
                return Unit.INSTANCE;
            // The same copy as case 4; the two differ only in the QR dialog flag, false here and true there.
            case 3:
                int flag4 = QuickBookReceiptActivity.DEFAULT_FLAG;
                QuickBookReceiptViewModel viewModel2 = activity.getViewModel();
                MutableStateFlow stateFlow2;
                Object value2;
                // If the flow's value changes after getValue, compareAndSet fails because the
                // stored value no longer equals value2, and the next pass copies the newer state.
                do {
                    stateFlow2 = viewModel2.getReceiptStateFlow();
                    value2 = stateFlow2.getValue();
                } while (!stateFlow2.compareAndSet(value2, ((QuickBookHistoryReceiptUiState) value2).copy(
                        ((QuickBookHistoryReceiptUiState) value2).isPageLoading(), ((QuickBookHistoryReceiptUiState) value2).isLoadingDialogShown(),
                        ((QuickBookHistoryReceiptUiState) value2).isCancelBtnEnable(), ((QuickBookHistoryReceiptUiState) value2).getSuccessCancel(),
                        ((QuickBookHistoryReceiptUiState) value2).isError(), ((QuickBookHistoryReceiptUiState) value2).isBottomBarVisible(),
                        ((QuickBookHistoryReceiptUiState) value2).getShowSelectCancelReasons(), ((QuickBookHistoryReceiptUiState) value2).getSelectedReason(),
                        ((QuickBookHistoryReceiptUiState) value2).isCancelNotesEnabled(), ((QuickBookHistoryReceiptUiState) value2).getCancelNotes(),
                        false, ((QuickBookHistoryReceiptUiState) value2).getShowParkingReviewBtmSheet())));
                return Unit.INSTANCE;
            case 4:
                int flag5 = QuickBookReceiptActivity.DEFAULT_FLAG;
                QuickBookReceiptViewModel viewModel3 = activity.getViewModel();
                MutableStateFlow stateFlow3;
                Object value3;
                // Running case 3 and then case 4 leaves the flag true, since each run copies from
                // whatever state the previous run stored.
                do {
                    stateFlow3 = viewModel3.getReceiptStateFlow();
                    value3 = stateFlow3.getValue();
                } while (!stateFlow3.compareAndSet(value3, ((QuickBookHistoryReceiptUiState) value3).copy(
                        ((QuickBookHistoryReceiptUiState) value3).isPageLoading(), ((QuickBookHistoryReceiptUiState) value3).isLoadingDialogShown(),
                        ((QuickBookHistoryReceiptUiState) value3).isCancelBtnEnable(), ((QuickBookHistoryReceiptUiState) value3).getSuccessCancel(),
                        ((QuickBookHistoryReceiptUiState) value3).isError(), ((QuickBookHistoryReceiptUiState) value3).isBottomBarVisible(),
                        ((QuickBookHistoryReceiptUiState) value3).getShowSelectCancelReasons(), ((QuickBookHistoryReceiptUiState) value3).getSelectedReason(),
                        ((QuickBookHistoryReceiptUiState) value3).isCancelNotesEnabled(), ((QuickBookHistoryReceiptUiState) value3).getCancelNotes(),
                        true, ((QuickBookHistoryReceiptUiState) value3).getShowParkingReviewBtmSheet())));
                return Unit.INSTANCE;
            // Same as case 2: every code outside 0–4, including negatives, resets the view model's
            // state.
            default:
                int flag6 = QuickBookReceiptActivity.DEFAULT_FLAG;
                activity.getViewModel().resetState();
                return Unit.INSTANCE;
        }
    }
}
