/*
 * Passes the id of a stored ArticleFaqModel to a one-argument callback when invoked with no
 * arguments. All four switch branches do the same thing, so the index tags the instance without
 * changing the result.
 */
package app.checkout.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongValueAction implements Function0 {

    /** Variant tag; every variant passes the holder's id on. */
    public final int index;

    /** Receives the holder's id. */
    public final Function1 onValue;

    public final ArticleFaqModel holder;

    public LongValueAction(final Function1 onValue,
                           final ArticleFaqModel holder,
                           final int index) {
        this.index = index;
        this.onValue = onValue;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        switch(this.index) {
            case 0: {
                // The id is read from the holder when invoke runs, so the callback receives the id
                // the holder has at that moment, not the one it had when this action was built.
                Long id = this.holder.id;
                this.onValue.invoke(id);
                return Unit.INSTANCE;
            }
            case 1: {
                Long id = this.holder.id;
                this.onValue.invoke(id);
                return Unit.INSTANCE;
            }
            case 2: {
                Long id = this.holder.id;
                this.onValue.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                Long id = this.holder.id;
                this.onValue.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
