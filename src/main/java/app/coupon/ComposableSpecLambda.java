/*
 * A function object that replays a CouponListScreen call. It captures all nine of the screen's
 * arguments plus the caller's changed flags. On each invoke it passes them to CouponListScreen in
 * the same order, with the given Composer. The int second argument is unboxed and dropped.
 */
package app.coupon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.paging.compose.LazyPagingItems;

import app.ui.CouponScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableSpecLambda implements Function2 {
    public final SelectCouponsUiState uiState;
    public final Function0 primaryAction;
    public final LazyPagingItems items;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function0 secondaryAction;
    public final Function1 thirdHandler;
    public final Function0 tertiaryAction;
    public final String label;
    /**
     * The original call's changed flags, used only to derive the flags for the replayed call.
     */
    public final int changed;

    /**
     * The parameter order matches the argument order of the CouponListScreen call in invoke.
     * Swapping two handlers or actions of the same type here compiles, but it swaps them in that
     * call.
     */
    public ComposableSpecLambda(SelectCouponsUiState uiState, Function0 primaryAction, LazyPagingItems items, Function1 firstHandler, Function1 secondHandler, Function0 secondaryAction, Function1 thirdHandler, Function0 tertiaryAction, String label, int changed) {
        this.uiState = uiState;
        this.primaryAction = primaryAction;
        this.items = items;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.secondaryAction = secondaryAction;
        this.thirdHandler = thirdHandler;
        this.tertiaryAction = tertiaryAction;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // updateChangedFlags receives changed with bit 0 set. For example, 0 is passed as 1 and 8
        // is passed as 9.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CouponScreensKt.CouponListScreen(this.uiState, this.primaryAction, this.items, this.firstHandler, this.secondHandler, this.secondaryAction, this.thirdHandler, this.tertiaryAction, this.label, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
