package app.drabelio.ui;

import G0.o;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable body that emits nothing; skips the group when the composer allows it.
public final class ComposeSkipLambda implements Function2 {
    public static final ComposeSkipLambda INSTANCE = new ComposeSkipLambda();

    @Override
    public final Object invoke(Object p1, Object p2) {
        o composer = (o) p1;
        // Skips only when the low two bits of the changed value equal 2 and x() also agrees;
        // otherwise it still emits nothing.
        if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
            composer.K();
        }
        return Unit.INSTANCE;
    }
}
