/*
 * A composable body that draws one ProfileComponents.AppVersionRow from a stored icon, label
 * resource, placeholder text and one-argument action. It draws nothing when the changed flags and
 * the composer's state allow the call to be skipped.
 */
package app.profile.ui;

import G0.o;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int icon;
    public final int labelRes;
    public final String placeholder;
    public final Function1 action;

    public ContentLambda(int icon, int labelRes, String placeholder, Function1 action) {
        this.icon = icon;
        this.labelRes = labelRes;
        this.placeholder = placeholder;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        o composer2 = (o) composer;
        int i = ((Number) changed).intValue();
        // A changed value whose low two bits are 2, such as 2 or 6, together with x() returning
        // true calls only K(). Any other case draws the row.
        if ((i & 3) == 2 && composer2.x()) {
            composer2.K();
        } else {
            // The fields are passed unchanged, and the row gets 0 as its own flags.
            ProfileComponents.AppVersionRow(
                    icon,
                    labelRes,
                    placeholder,
                    action,
                    composer2,
                    0);
        }

        return Unit.INSTANCE;
    }
}
