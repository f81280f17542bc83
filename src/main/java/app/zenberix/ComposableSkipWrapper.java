/*
 * Wraps another two-argument callback and forwards to it conditionally. If the low two bits of
 * changed are 2 and composer.x() is true, it calls composer.K() and skips content; otherwise it
 * invokes content. Both kind branches hold the same code, so kind does not change behaviour.
 */
package app.zenberix;

import G0.o;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSkipWrapper implements Function2 {
    public final int kind;
    public final Function2 content;

    public ComposableSkipWrapper(Function2 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0:
                {
                    o composer = (o) composerArg;
                    // For example, changed 6 gives 6 & 3 = 2, so x() is consulted, while changed 3
                    // gives 3 and content runs without asking.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.x()) {
                        composer.K();
                    } else {
                        // The wrapped content gets 0 as its second argument, not the caller's
                        // changed value.
                        this.content.invoke(composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    o composer2 = (o) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer2.x()) {
                        composer2.K();
                    } else {
                        this.content.invoke(composer2, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
