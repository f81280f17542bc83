/*
 * Re-runs HomeHeader with the captured ui state, elevation and two actions, passing the composer
 * argument and the changed flags with bit 0 set through G0.v_2.F.
 */
package app.home;

import app.db.statements.ResultUnwrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ElevationLambda implements Function2 {
    public final HomeUiState uiState;

    public final float elevation;

    public final Function0 primaryAction;

    public final Function0 secondaryAction;

    public final int changed;

    public ElevationLambda(HomeUiState uiState, float elevation, Function0 primaryAction, Function0 secondaryAction, int changed) {
        this.uiState = uiState;
        this.elevation = elevation;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        G0.o composer = (G0.o) p1;
        ((Integer) p2).intValue();
        // The Integer argument is only unboxed, so a null fails just before this call and its
        // value is otherwise unused; a changed of 2 is passed on as 3.
        ResultUnwrapper.HomeHeader(this.uiState, this.elevation, this.primaryAction, this.secondaryAction, composer, G0.v_2.F(this.changed | 1));
        return Unit.INSTANCE;
    }
}
