/*
 * Captures everything the on-street ticket screen takes and, when invoked with a composer, calls
 * ArticleScreens.CreateOnStreetTicketScreen with it. It holds one state, six no-argument
 * callbacks, two one-argument callbacks, one content lambda and two ints. The second invoke
 * argument is unboxed and discarded; the int handed to the screen comes from the stored changed
 * value instead.
 */
package app.drabelio.ui;

import G0.o;
import G0.v_2;

import app.core.ArticleScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-invokes the ticket screen composable with the captured state and callbacks.
public final class CreateTicketContentLambda implements Function2 {
    /**
     * Before the call it is OR-ed with 1 and passed through v_2.F; for example 4 becomes 5 first,
     * while 5 stays 5.
     */
    public final int changed;
    /**
     * Passed to the screen unchanged as its last argument.
     */
    public final int changedDefault;
    public final Function2 content;
    public final Function1 onItemSelected;
    public final Function1 onVehicleSelected;
    public final Function0 onBackClick;
    public final Function0 onConfirmClick;
    public final Function0 onDismissClick;
    public final Function0 onPayClick;
    public final Function0 onRetryClick;
    public final Function0 onSlotClick;
    public final OnStreetTicketUiState state;

    /**
     * Parameter order differs from field declaration order but matches the argument order of the
     * screen call in invoke.
     */
    public CreateTicketContentLambda(
            OnStreetTicketUiState onStreetTicketUiState,
            Function0 onBackClick,
            Function0 onRetryClick,
            Function0 onPayClick,
            Function0 onDismissClick,
            Function0 onConfirmClick,
            Function1 onItemSelected,
            Function0 onSlotClick,
            Function1 onVehicleSelected,
            Function2 content,
            int changed,
            int changedDefault
    ) {
        this.state = onStreetTicketUiState;
        this.onBackClick = onBackClick;
        this.onRetryClick = onRetryClick;
        this.onPayClick = onPayClick;
        this.onDismissClick = onDismissClick;
        this.onConfirmClick = onConfirmClick;
        this.onItemSelected = onItemSelected;
        this.onSlotClick = onSlotClick;
        this.onVehicleSelected = onVehicleSelected;
        this.content = content;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o composer = (o) p1;
        ((Number) p2).intValue();
        int i = v_2.F(this.changed | 1);
        ArticleScreens.CreateOnStreetTicketScreen(state, onBackClick, onRetryClick, onPayClick, onDismissClick,
                onConfirmClick, onItemSelected, onSlotClick, onVehicleSelected, content, composer, i,
                changedDefault);
        return Unit.INSTANCE;
    }
}
