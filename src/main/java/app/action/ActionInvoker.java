/*
 * Turns a one-argument callback into a no-argument function by binding it to a HistoryModel, so
 * the callback can be stored and run later with that model.
 */
package app.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final HistoryModel model;

    public ActionInvoker(Function1 function1, HistoryModel historyModel, int variant) {
        this.variant = variant;
        this.callback = function1;
        this.model = historyModel;
    }

    @Override
    public final Object invoke() {
        // Both branches pass the stored model to the callback and return Unit, so the variant
        // value does not change what runs.
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.model);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.model);
                return Unit.INSTANCE;
        }
    }
}
