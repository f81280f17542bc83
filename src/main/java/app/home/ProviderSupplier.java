package app.home;

import kotlin.jvm.functions.Function0;

public final class ProviderSupplier implements Function0 {
    public final int variant;

    public final androidx.compose.foundation.pager.PagerState state;

    public ProviderSupplier(androidx.compose.foundation.pager.PagerState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both variants read getCurrentPage() of the captured pager state anew at each invocation; nothing is cached.
        switch (this.variant) {
            case 0:
                return this.state.getCurrentPage();
            default:
                return this.state.getCurrentPage();
        }
    }
}
