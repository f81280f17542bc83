/*
 * A callback that lowers a Compose long state by step while enabled and stops once the value
 * equals minValue.
 */
package app.ui.counter;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubtractFromStateAction implements Function0 {
    public final boolean enabled;
    public final long minValue;
    public final long step;
    public final MutableLongState state;

    /**
     * The parameter order differs from the field order: minValue, step and state come first, and
     * enabled comes last.
     */
    public SubtractFromStateAction(long minValue, long step, MutableLongState state, boolean enabled) {
        this.enabled = enabled;
        this.minValue = minValue;
        this.step = step;
        this.state = state;
    }

    @Override
    public Object invoke() {
        if (!this.enabled) {
            return Unit.INSTANCE;
        }
        MutableLongState state = this.state;
        // Stop at the lower bound
        if (state.getLongValue() != this.minValue) {
            state.setLongValue(state.getLongValue() - this.step);
        }
        return Unit.INSTANCE;
    }
}
