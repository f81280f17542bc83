package app.home;

import kotlin.jvm.functions.Function0;

/**
 * Both variants compute the same count from the captured state.
 */
public final class BadgeCountSupplier implements Function0 {
    public final int variant;

    public final zoomanim.B_2 state;

    public BadgeCountSupplier(zoomanim.B_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                zoomanim.B_2 listState = this.state;
                // For example, an index of 3 yields 4 when c.i() is positive and 3 otherwise.
                int index = listState.d.b.i();
                // Counts a partially scrolled item as one more.
                return Integer.valueOf(listState.d.c.i() > 0 ? index + 1 : index);
            default:
                zoomanim.B_2 listState2 = this.state;
                int index2 = listState2.d.b.i();
                return Integer.valueOf(listState2.d.c.i() > 0 ? index2 + 1 : index2);
        }
    }
}
