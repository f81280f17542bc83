package app.home;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

/**
 * Both variants compute the same count from the captured state.
 */
public final class BadgeCountSupplier implements Function0 {
    public final int variant;

    public final LazyListState state;

    public BadgeCountSupplier(LazyListState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                LazyListState listState = this.state;
                // For example, an index of 3 yields 4 when the first item is partly scrolled off and 3 otherwise.
                int index = listState.getFirstVisibleItemIndex();
                // Counts a partially scrolled item as one more.
                return Integer.valueOf(listState.getFirstVisibleItemScrollOffset() > 0 ? index + 1 : index);
            default:
                LazyListState listState2 = this.state;
                int index2 = listState2.getFirstVisibleItemIndex();
                return Integer.valueOf(listState2.getFirstVisibleItemScrollOffset() > 0 ? index2 + 1 : index2);
        }
    }
}
