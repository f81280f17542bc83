/*
 * A callback that overwrites a Compose long state with a fixed value, but only while enabled. Both
 * the value and the flag are set at construction, so every call writes the same number.
 */
package app.ui.counter;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStateAction implements Function0 {
    public final boolean enabled;
    public final long value;
    public final MutableLongState state;

    public SetStateAction(boolean enabled, long value, MutableLongState state) {
        this.enabled = enabled;
        this.value = value;
        this.state = state;
    }

    @Override
    public Object invoke() {
        if (this.enabled) {
            this.state.setLongValue(value);
        }
        return Unit.INSTANCE;
    }
}
