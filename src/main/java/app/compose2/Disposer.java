/*
 * Undo step returned from a DisposableEffect: when the effect leaves composition, dispose removes
 * whatever the matching setup registered, chosen by variant. Variants 0 and 1 remove a
 * CameraPermissionObserver from the owner's lifecycle. Variant 2 removes a callback from a
 * ListenerHolder, variant 3 drops the current page key from a PagingSource, and variant 4 cancels
 * a pending press. Any other value removes the registration from the d field of the source.
 */
package app.compose2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import app.support.ListenerHolder;
import app.support.ListenerCallback;
import app.support.PagingSource;
import app.support.PageState;
import app.support.PageStateHolder;
import app.support.PageKey;

import kotlin.jvm.functions.Function1;

public final class Disposer implements DisposableEffectResult {
    public final int variant;
    public final Object source;
    public final Object registration;

    public Disposer(int variant, Object source, Object registration) {
        this.variant = variant;
        this.source = source;
        this.registration = registration;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0:
                ((LifecycleOwner) this.source).getLifecycle().removeObserver((CameraPermissionObserver) this.registration);
                return;
            case 1:
                ((LifecycleOwner) this.source).getLifecycle().removeObserver((CameraPermissionObserver) this.registration);
                return;
            case 2:
                ((ListenerHolder) this.source).listeners.remove((ListenerCallback) this.registration);
                return;
            case 3:
                PagingSource pagingSource = (PagingSource) this.source;
                // The key is read when dispose runs, not when the entry was registered, so the
                // entry removed belongs to the state's current page. A null state removes nothing.
                PageState pageState = (PageState) ((PageStateHolder) this.registration).state.getValue();
                if (pageState != null) {
                    PageKey key = pageState.key;
                    pagingSource.entries.remove(key);
                    return;
                }
                return;
            case 4:
                MutableState state = (MutableState) this.source;
                // A non-null value is a press that started and has not ended. It is turned into a
                // Cancel so that observers of the interaction source are not left with a press
                // that never finishes.
                PressInteraction.Press interaction = (PressInteraction.Press) state.getValue();
                if (interaction != null) {
                    PressInteraction.Cancel cancellation = new PressInteraction.Cancel(interaction);
                    MutableInteractionSource interactionSource = (MutableInteractionSource) this.registration;
                    if (interactionSource != null) {
                        // tryEmit does not suspend, which fits dispose, since dispose cannot
                        // suspend. If the emission is not accepted, the Cancel is dropped, but the
                        // state is still cleared.
                        interactionSource.tryEmit(cancellation);
                    }
                    // Clearing the state means a second dispose finds null and emits no second
                    // Cancel.
                    state.setValue(null);
                    return;
                }
                return;
            default:
                ((v0.L0_2) this.source).d.remove((Function1) this.registration);
                return;
        }
    }
}
