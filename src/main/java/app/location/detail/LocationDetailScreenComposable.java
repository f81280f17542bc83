/*
 * Captures the ten arguments of one DetailSections.DetailScreen call so that Compose can replay
 * the call on a restart. invoke casts the first argument to Composer, ignores the Integer, ORs 1
 * into the stored flags, runs them through updateChangedFlags, and calls DetailScreen with the
 * stored values in order.
 */
package app.location.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.DetailSections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that recomposes DetailSections.DetailScreen with the captured arguments.
 */
public final class LocationDetailScreenComposable implements Function2 {
    public final Function0 onBack;
    /**
     * Holds the reference captured at construction, so a restart passes this same object even if
     * the view model has since published a newer state.
     */
    public final LocationDetailUiState state;
    public final Function1 onItemSelected;
    public final Function0 onRefresh;
    public final Function0 onShare;
    public final Function0 onCall;
    public final Function0 onNavigate;
    public final Function0 onReport;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    /**
     * DetailScreen takes a single int of flags, so one word is kept here, unlike the two words in
     * LocationDetailListComposable.
     */
    public final int changedFlags;

    public LocationDetailScreenComposable(Function0 onBack, LocationDetailUiState state,
                                   Function1 onItemSelected,
                                   Function0 onRefresh, Function0 onShare,
                                   Function0 onCall, Function0 onNavigate,
                                   Function0 onReport, Function0 onDismiss,
                                   Function0 onRetry,
                                   int changedFlags) {
        this.onBack = onBack;
        this.state = state;
        this.onItemSelected = onItemSelected;
        this.onRefresh = onRefresh;
        this.onShare = onShare;
        this.onCall = onCall;
        this.onNavigate = onNavigate;
        this.onReport = onReport;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 forces DetailScreen to run its body instead of skipping on inputs it sees as
        // unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DetailSections.DetailScreen(onBack, state, onItemSelected,
                onRefresh, onShare, onCall, onNavigate, onReport, onDismiss,
                onRetry, composer, changed);
        return Unit.INSTANCE;
    }
}
