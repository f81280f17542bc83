/*
 * A shared two-argument callback that does nothing else. When the low two bits of changed equal 2
 * and composer.x() returns true, it calls composer.K() before returning.
 */
package app.zenberix;

import G0.o;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSkipContent implements Function2 {
    public static final ComposableSkipContent INSTANCE = new ComposableSkipContent();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        o composer = (o) composerArg;
        if ((((Number) changed).intValue() & 3) == 2 && composer.x()) {
            composer.K();
        }
        return Unit.INSTANCE;
    }
}
