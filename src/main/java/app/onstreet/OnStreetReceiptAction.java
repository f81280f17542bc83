/*
 * Packs the on-street ticket receipt screen's actions into one Function0 selected by caseId: 0
 * finishes the activity, and every other value builds a new ui state from the view model's current
 * one with OnStreetHistoryReceiptUiState.copy and passes old and new to the holder's l method,
 * looping until it returns true. Cases 1 and 2 differ only in copy's final int, and the default
 * case differs from case 2 only by passing true as copy's third argument.
 */
package app.onstreet;

import Df.C0_2;

import com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptActivity;
import com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnStreetReceiptAction implements Function0<Unit> {
    public final OnStreetTicketReceiptActivity activity;
    public final int caseId;

    public OnStreetReceiptAction(OnStreetTicketReceiptActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public final Unit invoke() {
        // each non-zero case atomically updates the ui state, retrying until the swap succeeds
        switch (caseId) {
            case 0: {
                int defaultInt = OnStreetTicketReceiptActivity.DEFAULT_INT;
                activity.finish();
                return Unit.INSTANCE;
            }
            case 1: {
                int defaultInt = OnStreetTicketReceiptActivity.DEFAULT_INT;
                OnStreetTicketReceiptViewModel model = activity.getViewModel();
                C0_2 stateFlow;
                Object current;
                // Both the holder and its value are read afresh on each pass, so a failed attempt
                // retries against whatever state is current at that moment rather than the stale
                // one.
                do {
                    stateFlow = model.mutableUiState;
                    // The cast below throws ClassCastException if the holder ever contains a value
                    // of another type.
                    current = stateFlow.getValue();
                } while (!stateFlow.l(current, OnStreetHistoryReceiptUiState.copy((OnStreetHistoryReceiptUiState) current, null, false, false, null, 15)));
                return Unit.INSTANCE;
            }
            case 2: {
                int defaultInt = OnStreetTicketReceiptActivity.DEFAULT_INT;
                OnStreetTicketReceiptViewModel model = activity.getViewModel();
                C0_2 stateFlow;
                Object current;
                do {
                    stateFlow = model.mutableUiState;
                    current = stateFlow.getValue();
                } while (!stateFlow.l(current, OnStreetHistoryReceiptUiState.copy((OnStreetHistoryReceiptUiState) current, null, false, false, null, 23)));
                return Unit.INSTANCE;
            }
            // Taken for any caseId other than 0, 1 and 2.
            default: {
                int defaultInt = OnStreetTicketReceiptActivity.DEFAULT_INT;
                OnStreetTicketReceiptViewModel model = activity.getViewModel();
                C0_2 stateFlow;
                Object current;
                do {
                    stateFlow = model.mutableUiState;
                    current = stateFlow.getValue();
                } while (!stateFlow.l(current, OnStreetHistoryReceiptUiState.copy((OnStreetHistoryReceiptUiState) current, null, false, true, null, 23)));
                return Unit.INSTANCE;
            }
        }
    }
}
