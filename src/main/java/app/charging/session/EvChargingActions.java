/*
 * Wraps one of three charging-screen actions as a Kotlin no-argument callback that reads the
 * activity's view model each time it runs.
 */
package app.charging.session;

import com.selvinor.ev_charging.EvChargingActivity;
import com.selvinor.ev_charging.EvChargingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * action picks the effect: 0 turns the charger on (startCharging), 1 posts FALSE to receiptEvent and
 * TRUE to notificationEvent, anything else calls updateSession with true.
 */
public final class EvChargingActions implements Function0<Unit> {
    public final int action;
    public final EvChargingActivity activity;

    public EvChargingActions(EvChargingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.action) {
            case 0:
                // getQuickbookUuid is called at invoke time, not at construction, so the value the
                // activity holds when the callback runs is the one sent.
                this.activity.getViewModel().startCharging(this.activity.getQuickbookUuid());
                break;
            case 1:
                EvChargingViewModel viewModel = this.activity.getViewModel();
                viewModel.getReceiptEvent().setValue(Boolean.FALSE);
                viewModel.getNotificationEvent().setValue(Boolean.TRUE);
                break;
            default:
                this.activity.getViewModel().updateSession(this.activity.getQuickbookUuid(), true);
                break;
        }
        // Function0 must return a value, and every branch hands back the Kotlin Unit singleton.
        return Unit.INSTANCE;
    }
}
