package app.synoto;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity;
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 closes the activity. Variant 1 closes the review sheet and variant 2 the QR dialog, each
 * by replacing the view model's UI state with a copy that clears only that field.
 */
public final class ReceiptActivityAction implements Function0<Unit> {
    public final int variant;
    public final ParkingTicketReceiptActivity activity;

    public ReceiptActivityAction(ParkingTicketReceiptActivity parkingTicketReceiptActivity, int variant) {
        this.variant = variant;
        this.activity = parkingTicketReceiptActivity;
    }

    @Override
    public final Unit invoke() {
        ParkingTicketReceiptActivity parkingTicketReceiptActivity = this.activity;
        switch (this.variant) {
            case 0:
                parkingTicketReceiptActivity.finish();
                return Unit.INSTANCE;
            case 1:
                ParkingTicketReceiptViewModel viewModel = parkingTicketReceiptActivity.getViewModel();
                MutableStateFlow<ReceiptUiState> stateFlow;
                ReceiptUiState value;
                // Retries until the copied state is set atomically
                do {
                    // Each pass reads the state again, so a retried copy starts from the latest
                    // value and not a stale one.
                    stateFlow = viewModel.getMutableUiState();
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, value.copy(value.isPageLoading(), value.isError(), value.isBottomBarVisible(), value.getShowQrDialog(), null)));
                return Unit.INSTANCE;
            // Any variant other than 0 or 1 lands here. It repeats variant 1 but clears showQrDialog
            // instead of the review sheet.
            default:
                ParkingTicketReceiptViewModel viewModel2 = parkingTicketReceiptActivity.getViewModel();
                MutableStateFlow<ReceiptUiState> stateFlow2;
                ReceiptUiState value2;
                do {
                    stateFlow2 = viewModel2.getMutableUiState();
                    value2 = stateFlow2.getValue();
                } while (!stateFlow2.compareAndSet(value2, value2.copy(value2.isPageLoading(), value2.isError(), value2.isBottomBarVisible(), false, value2.getShowParkingReviewBtmSheet())));
                return Unit.INSTANCE;
        }
    }
}
