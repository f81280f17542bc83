package app.home;

import kotlin.jvm.functions.Function0;

public final class ProviderSupplier implements Function0 {
    public final int variant;

    public final r0.d_2 state;

    public ProviderSupplier(r0.d_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both variants call j() on the captured state anew at each invocation; nothing is cached.
        switch (this.variant) {
            case 0:
                return this.state.j();
            default:
                return this.state.j();
        }
    }
}
