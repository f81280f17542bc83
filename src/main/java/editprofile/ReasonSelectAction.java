/*
 * Passes a reason's reasonValue to a callback each time invoke runs, substituting an empty string
 * when it is null. Both branches do the same thing, so variant does not change the result.
 */
package editprofile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReasonSelectAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final SelectDeleteReasonModel reason;

    public ReasonSelectAction(Function1 function1, SelectDeleteReasonModel selectDeleteReasonModel, int i) {
        this.variant = i;
        this.callback = function1;
        this.reason = selectDeleteReasonModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String value = this.reason.reasonValue;
                // The SelectDeleteReasonModel constructor does not reject null, so reasonValue may
                // be null here, and the callback then receives "" instead.
                if (value == null) {
                    value = "";
                }
                this.callback.invoke(value);
                break;
            default:
                String selectedValue = this.reason.reasonValue;
                if (selectedValue == null) {
                    selectedValue = "";
                }
                this.callback.invoke(selectedValue);
                break;
        }
        return Unit.INSTANCE;
    }
}
