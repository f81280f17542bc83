/*
 * Holds a state, an action and a kind; kind picks a switch branch, but branch 1 and the default
 * branch run the same check, so every kind value behaves alike.
 */
package app.drabelio.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lambda: only fires the delegate when state.isOnline is true; otherwise no-op.
public final class ConditionalAction implements Function0 {
    public final int kind;
    public final Function0 action;
    public final OnStreetTicketUiState state;

    public ConditionalAction(OnStreetTicketUiState state, Function0 action, int kind) {
        this.kind = kind;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default:
                // isOnline is read from the captured state object at each call, so the outcome
                // follows that object at call time, not at construction.
                if (state.isOnline) {
                    action.invoke();
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
            case 1:
                if (state.isOnline) {
                    action.invoke();
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
        }
    }
}
