/*
 * A no-argument callback that passes a stored UserActivityModel to a one-argument action, gated by
 * a stored flag. Type 0 calls the action only when the flag is true, and any other type only when
 * it is false. Each call returns Unit.
 */
package app.useractivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalInvoke implements Function0 {
    public final boolean flag;
    public final Function1 action;
    public final UserActivityModel payload;
    public final int type;

    public ConditionalInvoke(boolean flag, Function1 action, UserActivityModel payload, int type) {
        this.type = type;
        this.flag = flag;
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                boolean enabled = this.flag;
                if (enabled) {
                    Function1 callback = this.action;
                    callback.invoke(this.payload);
                }

                return Unit.INSTANCE;
            }
            default: {
                boolean enabled = this.flag;
                // This is the inverse of case 0: flag false with type 1 calls action(payload),
                // while flag true does nothing.
                if (!enabled) {
                    Function1 callback = this.action;
                    callback.invoke(this.payload);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
