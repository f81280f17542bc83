/*
 * Zero-argument callback that closes a PinActivity; modes 0 and 1 just finish it, while any other
 * mode first sets the result to -1, Activity.RESULT_OK, so the caller sees success.
 */
package app.pin;

import android.app.Activity;

import com.selvinor.pin.PinActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PinActivityAction implements Function0<Unit> {
    public final int mode;
    public final PinActivity activity;

    public PinActivityAction(PinActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        Activity activity = this.activity;
        switch (mode) {
            case 0: {
                activity.finish();
                return Unit.INSTANCE;
            }

            case 1: {
                activity.finish();
                return Unit.INSTANCE;
            }

            default: {
                // Must run before finish() so the result reaches the activity that started this
                // one.
                activity.setResult(-1);
                activity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
