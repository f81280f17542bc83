/*
 * A callback that adds step to a Compose long state when enabled and does nothing when disabled.
 * Both flags are fixed at construction.
 */
package app.ui.counter;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddToStateAction implements Function0 {
    public final boolean enabled;
    public final long step;
    public final MutableLongState state;

    public AddToStateAction(boolean enabled, long step, MutableLongState state) {
        this.enabled = enabled;
        this.step = step;
        this.state = state;
    }

    @Override
    public Object invoke() {
        if (!this.enabled) {
            return Unit.INSTANCE;
        }
        MutableLongState state = this.state;
        // Java long addition wraps around, so Long.MAX_VALUE plus a step of 1 becomes
        // Long.MIN_VALUE.
        state.setLongValue(state.getLongValue() + step);
        return Unit.INSTANCE;
    }
}
