/*
 * A no-argument click callback for ZenbeRixActivity, with kind choosing the action. Kinds 0, 1 and
 * 6 close the activity. Kinds 2, 3 and 5 rewrite one property of the view model's ZenbeRixUiState,
 * repeating state.l with a freshly read value until it returns true. Kinds 4 and 7 and the default
 * hand a new ZenbeRixViewModel task object to H_2.m together with X_2.h of the view model. Kind 8
 * picks between those two styles from isPendingTicket. Each call fetches the view model from the
 * activity, so a handler can be built before the view model exists.
 */
package app.zenberix;

import Af.H_2;

import Df.C0_2;

import O2.X_2;

import com.selvinor.continue_on_street.ZenbeRixActivity;
import com.selvinor.continue_on_street.ZenbeRixViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ZenbeRixClickHandler implements Function0 {
    public final int kind;
    /**
     * Source of both finish() and getViewModel(); every branch goes through it.
     */
    public final ZenbeRixActivity activity;

    public ZenbeRixClickHandler(ZenbeRixActivity zenbeRixActivity, int kind) {
        this.kind = kind;
        this.activity = zenbeRixActivity;
    }

    @Override
    public final Object invoke() {
        // In copy$default, set mask bits keep current values and clear bits take the passed
        // argument. The first mask covers arguments 0 to 31 and the second covers the rest.
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return Unit.INSTANCE;
            case 1:
                this.activity.finish();
                return Unit.INSTANCE;
            // The first mask is -1, so arguments 0 to 31 are kept. The second is 61, which is 63
            // minus 2, so only argument 33 is taken, and the value passed there is null.
            case 2:
                {
                    ZenbeRixViewModel viewModel = this.activity.getViewModel();
                    C0_2 state;
                    Object value;
                    // retry until the state update is applied atomically
                    do {
                        state = viewModel.state;
                    } while (!state.l(value = state.getValue(),
                            ZenbeRixUiState.copy$default((ZenbeRixUiState) value, null, null, 0L, 0L, false, null, null, null, null, false, 0, null, null,
                            null, null, null, null, null, null, 0L, null, null, null, false, false, false, false, false,
                            false, false, false, false, false, null, null, null, null, false, -1, 61)));
                    return Unit.INSTANCE;
                }
            // The second mask 59 is 63 minus 4, so only argument 34 is replaced, again with null.
            case 3:
                {
                    ZenbeRixViewModel viewModel2 = this.activity.getViewModel();
                    C0_2 state;
                    Object value;
                    do {
                        state = viewModel2.state;
                    } while (!state.l(value = state.getValue(),
                            ZenbeRixUiState.copy$default((ZenbeRixUiState) value, null, null, 0L, 0L, false, null, null, null, null, false, 0, null, null,
                            null, null, null, null, null, null, 0L, null, null, null, false, false, false, false, false,
                            false, false, false, false, false, null, null, null, null, false, -1, 59)));
                    return Unit.INSTANCE;
                }
            // Builds a handleRefreshClick task for this view model and passes it on, doing no
            // state writing here.
            case 4:
                {
                    ZenbeRixViewModel viewModel3 = this.activity.getViewModel();
                    H_2.m(X_2.h(viewModel3), null, 0, new ZenbeRixViewModel$handleRefreshClick$1(viewModel3, null), 3);
                    return Unit.INSTANCE;
                }
            // -16777217 is every bit set except bit 24 (16777216), so only argument 24 changes,
            // and here it becomes false.
            case 5:
                {
                    ZenbeRixViewModel viewModel4 = this.activity.getViewModel();
                    C0_2 state;
                    Object value;
                    do {
                        state = viewModel4.state;
                    } while (!state.l(value = state.getValue(),
                            ZenbeRixUiState.copy$default((ZenbeRixUiState) value, null, null, 0L, 0L, false, null, null, null, null, false, 0, null, null,
                            null, null, null, null, null, null, 0L, null, null, null, false, false, false, false, false,
                            false, false, false, false, false, null, null, null, null, false, -16777217, 63)));
                    return Unit.INSTANCE;
                }
            case 6:
                this.activity.finish();
                return Unit.INSTANCE;
            case 7:
                {
                    ZenbeRixViewModel viewModel5 = this.activity.getViewModel();
                    H_2.m(X_2.h(viewModel5), null, 0, new ZenbeRixViewModel$handleRetryLocationClick$1(viewModel5, null), 3);
                    return Unit.INSTANCE;
                }
            // Reads isPendingTicket once, before choosing a branch.
            case 8:
                {
                    ZenbeRixViewModel viewModel6 = this.activity.getViewModel();
                    C0_2 state = viewModel6.state;
                    if (((ZenbeRixUiState) state.getValue()).isPendingTicket) {
                        // With a pending ticket, the task confirmCancelPendingTicket is built and
                        // passed on, and the state is left unchanged here.
                        H_2.m(X_2.h(viewModel6), null, 0, new ZenbeRixViewModel$confirmCancelPendingTicket$1(viewModel6, null), 3);
                    } else {
                        Object value;
                        // Same masks as kind 5, but argument 24 is passed true instead of false.
                        // The empty body means the loop only repeats the read and l call until l
                        // returns true.
                        while (!state.l(value = state.getValue(),
                                ZenbeRixUiState.copy$default((ZenbeRixUiState) value, null, null, 0L, 0L, false, null, null, null, null, false, 0, null,
                                null, null, null, null, null, null, null, 0L, null, null, null, false, true, false,
                                false, false, false, false, false, false, false, null, null, null, null, false,
                                -16777217, 63))) {}
                    }
                    return Unit.INSTANCE;
                }
            // Any kind above 8 lands here and starts initialization.
            default:
                {
                    ZenbeRixViewModel viewModel7 = this.activity.getViewModel();
                    // Reads the ticket id from the launching intent, and it may be null if the
                    // extra is absent.
                    String ticketUuid = this.activity.getIntent().getStringExtra("OnStreetTicketUuid");
                    H_2.m(X_2.h(viewModel7), null, 0, new ZenbeRixViewModel$initialize$1(viewModel7, ticketUuid, null), 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
