/*
 * Zero-argument action over a MutableState holding a Boolean. Flag 0 resets it to false and
 * returns Unit; any other flag reads it and returns the current value.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class BooleanStateAction implements Function0 {
    public final int flag;
    public final MutableState state;

    public BooleanStateAction(MutableState state, int flag) {
        this.flag = flag;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.flag) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                return (Boolean) this.state.getValue();
        }
    }
}
