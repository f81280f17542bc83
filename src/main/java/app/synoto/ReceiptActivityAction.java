package app.synoto;

import Df.C0_2;

import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity;
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 closes the activity. Variants 1 and 2 each replace the view model's UI state with a
 * copy that differs only in the final copy argument.
 */
public final class ReceiptActivityAction implements Function0 {
    public final int variant;
    public final ParkingTicketReceiptActivity activity;

    public ReceiptActivityAction(ParkingTicketReceiptActivity parkingTicketReceiptActivity, int variant) {
        this.variant = variant;
        this.activity = parkingTicketReceiptActivity;
    }

    @Override
    public final Object invoke() {
        ParkingTicketReceiptActivity parkingTicketReceiptActivity = this.activity;
        switch (this.variant) {
            case 0:
                int companion = ParkingTicketReceiptActivity.Companion;
                parkingTicketReceiptActivity.finish();
                return Unit.INSTANCE;
            case 1:
                int companion2 = ParkingTicketReceiptActivity.Companion;
                ParkingTicketReceiptViewModel viewModel = parkingTicketReceiptActivity.getViewModel();
                C0_2 stateFlow;
                Object value;
                // Retries until the copied state is set atomically
                do {
                    // Each pass reads the state again, so a retried copy starts from the latest
                    // value and not a stale one.
                    stateFlow = viewModel.mutableUiState;
                } while (!stateFlow.l(value = stateFlow.getValue(), ReceiptUiState.copy((ReceiptUiState) value, null, false, false, null, 15)));
                return Unit.INSTANCE;
            // Any variant other than 0 or 1 lands here. It repeats variant 1 with 23 as the last
            // copy argument instead of 15.
            default:
                int companion3 = ParkingTicketReceiptActivity.Companion;
                ParkingTicketReceiptViewModel viewModel2 = parkingTicketReceiptActivity.getViewModel();
                C0_2 stateFlow2;
                Object value2;
                do {
                    stateFlow2 = viewModel2.mutableUiState;
                } while (!stateFlow2.l(value2 = stateFlow2.getValue(), ReceiptUiState.copy((ReceiptUiState) value2, null, false, false, null, 23)));
                return Unit.INSTANCE;
        }
    }
}
