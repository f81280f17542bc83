/*
 * Renders the FAQ search content as a two-argument composable callback, forwarding the stored
 * onAction to FaqSearchUi.showFaqSearch with a null first argument and flags 0. All three branches
 * of the switch in invoke do the same work, so the index tags the instance without changing what
 * is drawn.
 */
package app.checkout.ui;

import app.core.FaqSearchUi;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionComposable implements Function2 {

    public final Function1 onAction;

    /** Variant tag; every variant renders the same search content. */
    public final int index;

    public ActionComposable(int index, Function1 onAction) {
        super();
        this.index = index;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer)composerArg;
                int changed = ((Number)changedArg).intValue();
                if((changed & 3) != 2 || !composer.getSkipping()) {
                    FaqSearchUi.showFaqSearch(null, this.onAction, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                int changed = ((Number)changedArg).intValue();
                if((changed & 3) != 2 || !composer.getSkipping()) {
                    FaqSearchUi.showFaqSearch(null, this.onAction, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerArg;
                int changed = ((Number)changedArg).intValue();
                if((changed & 3) != 2 || !composer.getSkipping()) {
                    FaqSearchUi.showFaqSearch(null, this.onAction, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
    }
}
