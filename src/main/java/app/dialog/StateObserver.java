/*
 * Lifecycle observer that hands each lifecycle event to Compose state. Kind 0 calls the Function1
 * currently held in the state; any other kind stores the event itself.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.MutableState;

public final class StateObserver implements LifecycleEventObserver {
    public final int kind;
    public final MutableState state;

    public StateObserver(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleHost, Lifecycle.Event lifecycleEvent) {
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
