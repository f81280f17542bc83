/*
 * A no-argument callback bound to a HowToUseActivity whose action is picked by the type code: type
 * 0 finishes the activity, and any other value calls doGetTokenAndSendEvent on it instead.
 */
package app.actions;

import app.howtouse.HowToUseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityFinishCallback implements Function0 {
    public final HowToUseActivity host;
    public final int type;

    public ActivityFinishCallback(HowToUseActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                this.host.finish();
                return Unit.INSTANCE;
            }
            default: {
                this.host.doGetTokenAndSendEvent();
                return Unit.INSTANCE;
            }
        }
    }
}
