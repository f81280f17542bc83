/*
 * Stateless singleton that, unless the composer reports it can skip, calls v1_2.a with a value
 * loaded by resource id, the description "Back" and a color from ResourceColors.
 */
package app.screen.support;

import C0.v1_2;

import G0.o;

import app.core.ResourceColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackButtonContent implements Function2 {
    public static final BackButtonContent INSTANCE = new BackButtonContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o composer = (o) obj;
        int flags = ((Number) obj2).intValue();
        // When the low two bits of flags equal 2 and x() returns true, only K() runs and nothing
        // is drawn.
        if ((flags & 3) == 2 && composer.x()) {
            composer.K();
        } else {
            Object contextDesc = "Back";
            v1_2.a(q0.i_2.j(2131230962, composer, 0), (String) contextDesc, null,
                ResourceColors.color(2131100873, composer), composer, 48, 4);
        }
        return Unit.INSTANCE;
    }
}
