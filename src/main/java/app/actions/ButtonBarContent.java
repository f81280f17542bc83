/*
 * Captures the arguments of one ButtonBarKt.ReceiptScreen call so that Compose can run the same
 * call again. invoke takes the Composer as its first argument, ignores the second, and passes
 * every stored value back unchanged except the changed flags.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.core.ButtonBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonBarContent implements Function2 {
    public final boolean primaryEnabled;
    public final boolean loading;
    public final Function0 onPrimary;
    public final ComposableLambdaImpl content;
    public final Function0 onSecondary;
    public final Function0 onDismiss;
    public final boolean visible;
    /**
     * Changed-flags bitmask recorded with the original call; invoke never passes it on as it
     * stands.
     */
    public final int changed;

    public ButtonBarContent(boolean primaryEnabled, boolean loading, Function0 onPrimary, ComposableLambdaImpl content, Function0 onSecondary, Function0 onDismiss, boolean visible, int changed) {
        this.primaryEnabled = primaryEnabled;
        this.loading = loading;
        this.onPrimary = onPrimary;
        this.content = content;
        this.onSecondary = onSecondary;
        this.onDismiss = onDismiss;
        this.visible = visible;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // ORing in 1 sets the lowest bit before updateChangedFlags is applied, so a stored 0 goes
        // in as 1 and a stored 6 as 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ButtonBarKt.ReceiptScreen(this.primaryEnabled, this.loading, this.onPrimary, this.content, this.onSecondary, this.onDismiss, this.visible, composer, flags);
        return Unit.INSTANCE;
    }
}
