/*
 * Holds a payload and hands it to a one-argument callback when the no-argument invoke runs. Index
 * 0 passes the id field of an ArticleSectionFaqModel rather than the model itself. Indexes 1 to 6
 * pass the payload cast to one of six model types, and any other index passes it as a Pair.
 */
package app.checkout.ui;

import app.home.UserActivityHomeModel;
import app.vehicle_list.VehicleListModel;
import app.transaction.notification.TransactionNotificationModel;
import app.compose3.InboxNotificationModel;
import app.wallet2.WalletListModel;
import selectvehicle.SelectVehicleModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventDispatchAction implements Function0 {

    /** Selects how the payload is handed to {@link #onEvent}. */
    public final int index;

    /** Value handed to the callback. */
    public final Object payload;

    /** Callback receiving the payload. */
    public final Function1 onEvent;

    /**
     * The payload's type is not checked here; a payload that does not match the index throws
     * ClassCastException only when invoke runs.
     */
    public EventDispatchAction(int index, Object payload, Function1 onEvent) {
        this.index = index;
        this.onEvent = onEvent;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        switch(this.index) {
            case 0: {
                // The id is read when invoke runs, not when the action is built.
                Long id = ((ArticleSectionFaqModel)this.payload).id;
                this.onEvent.invoke(id);
                return Unit.INSTANCE;
            }
            case 1: {
                this.onEvent.invoke(((UserActivityHomeModel)this.payload));
                return Unit.INSTANCE;
            }
            case 2: {
                this.onEvent.invoke(((VehicleListModel)this.payload));
                return Unit.INSTANCE;
            }
            case 3: {
                this.onEvent.invoke(((TransactionNotificationModel)this.payload));
                return Unit.INSTANCE;
            }
            case 4: {
                this.onEvent.invoke(((InboxNotificationModel)this.payload));
                return Unit.INSTANCE;
            }
            case 5: {
                this.onEvent.invoke(((WalletListModel)this.payload));
                return Unit.INSTANCE;
            }
            case 6: {
                this.onEvent.invoke(((SelectVehicleModel)this.payload));
                return Unit.INSTANCE;
            }
            // Indexes above 6, and negative indexes, land here.
            default: {
                this.onEvent.invoke(((Pair)this.payload));
                return Unit.INSTANCE;
            }
        }
    }
}
