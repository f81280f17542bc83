package app.dialog;

import kotlin.jvm.functions.Function1;
import lifecycle.ActionHandler;
import lifecycle.LifecycleEvent;
import lifecycle.LifecycleHost;
import androidx.compose.runtime.MutableState;

/**
 * Kind 0 passes each event to the Function1 held in state, read at event time. Any other kind
 * stores the event itself in state.
 */
public final class StateObserver implements ActionHandler {
    public final int kind;
    public final MutableState state;

    public StateObserver(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void onStateChanged(LifecycleHost lifecycleHost, LifecycleEvent lifecycleEvent) {
        switch (this.kind) {
            case 0:
                ((Function1) this.state.getValue()).invoke(lifecycleEvent);
                break;
            default:
                this.state.setValue(lifecycleEvent);
                break;
        }
    }
}
