/*
 * Runs again a composable that takes an ItemList and a click callback, using the stored state,
 * callback and changed mask. Kind 0 targets showShareBar and every other kind targets
 * TopBarScreen.
 */
package app.history;

import runtime.Composer;
import runtime.ComposeUtils;

import app.core.ReferralScreens;
import app.core.ScreenScaffold;

import items.ItemList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda for composables taking a list state and a click callback.
public final class ComposeStateLambda implements Function2 {

    public final int kind;
    public final ItemList state;
    public final Function0 onClick;
    public final int changedFlags;

    public ComposeStateLambda(ItemList state, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer argument is used. The Integer is unboxed and dropped, because the
        // repeated call relies on the saved changedFlags with bit 0 ORed in and passed through
        // ComposeUtils.updateChangedFlags.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        switch (this.kind) {
            case 0:
                int updatedFlags0 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ScreenScaffold.showShareBar(this.state, this.onClick, composer, updatedFlags0);
                return Unit.INSTANCE;

            default:
                int updatedFlags1 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ReferralScreens.TopBarScreen(this.state, this.onClick, composer, updatedFlags1);
                return Unit.INSTANCE;
        }
    }
}
