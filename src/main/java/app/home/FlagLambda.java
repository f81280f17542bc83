/*
 * Re-invokes one of three preview composables chosen by variant: HomeContentPreview for 0,
 * HomeScreenPreview for 1 and PreviewHelper.ComponentPreview for any other value. Each receives
 * the changed flags with bit 0 set, passed through G0.v_2.F, ahead of the composer.
 */
package app.home;

import app.db.statements.ResultUnwrapper;
import app.preview.PreviewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagLambda implements Function2 {
    public final int variant;

    public final int changed;

    /**
     * The constructor takes changed first and variant second, so swapping them would select the
     * wrong preview.
     */
    public FlagLambda(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                G0.o composer = (G0.o) p1;
                ((Integer) p2).intValue();
                ResultUnwrapper.HomeContentPreview(G0.v_2.F(this.changed | 1), composer);
                return Unit.INSTANCE;
            case 1:
                G0.o composer2 = (G0.o) p1;
                ((Integer) p2).intValue();
                ResultUnwrapper.HomeScreenPreview(G0.v_2.F(this.changed | 1), composer2);
                return Unit.INSTANCE;
            default:
                G0.o composer3 = (G0.o) p1;
                ((Integer) p2).intValue();
                PreviewHelper.ComponentPreview(G0.v_2.F(this.changed | 1), composer3);
                return Unit.INSTANCE;
        }
    }
}
