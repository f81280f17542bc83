package app.compose2;

import G0.K_2;
import G0.g0_2;

import app.support.ListenerHolder;
import app.support.ListenerCallback;
import app.support.PagingSource;
import app.support.PageState;
import app.support.PageStateHolder;
import app.support.PageKey;

import kotlin.jvm.functions.Function1;

/**
 * Undo step for a registration made elsewhere. The variant decides how source and registration are
 * cast, and a wrong pairing throws ClassCastException.
 */
public final class Disposer implements K_2 {
    public final int variant;
    public final Object source;
    public final Object registration;

    public Disposer(int variant, Object source, Object registration) {
        this.variant = variant;
        this.source = source;
        this.registration = registration;
    }

    @Override
    public final void a() {
        switch (this.variant) {
            // Variants 0 and 1 do the same work with a CameraPermissionObserver on the lifecycle
            // of source.
            case 0:
                ((O2.v_2) this.source).getLifecycle().c((CameraPermissionObserver) this.registration);
                return;
            case 1:
                ((O2.v_2) this.source).getLifecycle().c((CameraPermissionObserver) this.registration);
                return;
            case 2:
                ((ListenerHolder) this.source).listeners.remove((ListenerCallback) this.registration);
                return;
            case 3:
                PagingSource pagingSource = (PagingSource) this.source;
                PageState pageState = (PageState) ((PageStateHolder) this.registration).state.getValue();
                // A null page state gives no key, so nothing is removed from entries.
                if (pageState != null) {
                    PageKey key = pageState.key;
                    pagingSource.entries.remove(key);
                    return;
                }
                return;
            case 4:
                g0_2 state = (g0_2) this.source;
                m0.m_2 interaction = (m0.m_2) state.getValue();
                // A pending interaction is wrapped and passed to the interaction source first. The
                // state is cleared even when no interaction source was given.
                if (interaction != null) {
                    m0.l_2 cancellation = new m0.l_2(interaction);
                    m0.k_2 interactionSource = (m0.k_2) this.registration;
                    if (interactionSource != null) {
                        interactionSource.c(cancellation);
                    }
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
