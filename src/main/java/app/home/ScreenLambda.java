/*
 * Re-invokes ResultUnwrapper.HomeScreen for the given composer. It passes a captured ui state,
 * thirteen actions and event callbacks, a top bar, and two changed flag words.
 */
package app.home;

import app.db.statements.ResultUnwrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final HomeUiState uiState;

    public final Function0 onFirstAction, onSecondAction, onThirdAction, onFourthAction, onFifthAction, onSixthAction, onSeventhAction, onEighthAction;

    public final Function1 onFirstEvent, onSecondEvent, onThirdEvent, onFourthEvent, onFifthEvent;

    public final Function2 topBar;

    public final int changed, changed1;

    /**
     * The parameter order interleaves actions and event callbacks exactly as invoke passes them
     * on, so the numbered names do not follow argument order; for example, onFirstEvent sits
     * between onFifthAction and onSixthAction.
     */
    public ScreenLambda(HomeUiState uiState, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction, Function0 onFifthAction, Function1 onFirstEvent, Function0 onSixthAction, Function0 onSeventhAction, Function2 topBar, Function1 onSecondEvent, Function1 onThirdEvent, Function1 onFourthEvent, Function0 onEighthAction, Function1 onFifthEvent, int changed, int changed1) {
        this.uiState = uiState;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.onFirstEvent = onFirstEvent;
        this.onSixthAction = onSixthAction;
        this.onSeventhAction = onSeventhAction;
        this.topBar = topBar;
        this.onSecondEvent = onSecondEvent;
        this.onThirdEvent = onThirdEvent;
        this.onFourthEvent = onFourthEvent;
        this.onEighthAction = onEighthAction;
        this.onFifthEvent = onFifthEvent;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        G0.o composer = (G0.o) p1;
        ((Integer) p2).intValue();
        // Only the first flag word gets bit 0 set: a changed of 4 becomes 5, while a changed1 of 4
        // stays 4 before G0.v_2.F.
        ResultUnwrapper.HomeScreen(this.uiState, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.onFifthAction, this.onFirstEvent, this.onSixthAction, this.onSeventhAction, this.topBar, this.onSecondEvent, this.onThirdEvent, this.onFourthEvent, this.onEighthAction, this.onFifthEvent, composer, G0.v_2.F(this.changed | 1), G0.v_2.F(this.changed1));
        return Unit.INSTANCE;
    }
}
