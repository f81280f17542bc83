/*
 * Re-runs one of two composables with arguments captured at construction. Kind 0 calls
 * VehicleIdentityFields and kind 1 calls CancelReasonComponents.ReasonsScreen. The constructor
 * used fixes the kind. The fields content and trailing are typed loosely as Function so both
 * shapes fit, and invoke casts them back to what each branch needs.
 */
package app.managevehicle.ui;

import app.core.CancelReasonComponents;
import app.core.VehicleFormComposablesKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

public final class SelectorContentLambda implements Function2 {
    /**
     * Set only by the constructors: 0 by the first one and 1 by the second. No other value is ever
     * stored.
     */
    public final int kind;
    public final List items;
    public final String label;
    /**
     * Holds a Function1 when kind is 0 and a Function2 when kind is 1. The casts in invoke rely on
     * this pairing.
     */
    public final Function content;
    public final boolean enabled;
    public final String hint;
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final int changedFlags;
    /**
     * Holds a Function1 for kind 0 and a Function0 for kind 1, again matching the cast in each
     * branch.
     */
    public final Function trailing;

    /**
     * The parameter order follows VehicleIdentityFields, not the field order. invoke passes
     * enabled, label, hint, onValueChange, content, items, trailing and onClick in that sequence.
     */
    public SelectorContentLambda(boolean enabled, String label, String hint, Function1 onValueChange, Function1 content, List items, Function1 trailing, Function0 onClick, int changedFlags) {
        this.kind = 0;
        this.enabled = enabled;
        this.label = label;
        this.hint = hint;
        this.onValueChange = onValueChange;
        this.content = content;
        this.items = items;
        this.trailing = trailing;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * The parameter order follows ReasonsScreen, which takes the list first and ends with the two
     * Function0 callbacks.
     */
    public SelectorContentLambda(List items, String label, Function2 content, boolean enabled, String hint, Function1 onValueChange, Function0 onClick, Function0 trailing, int changedFlags) {
        this.kind = 1;
        this.items = items;
        this.label = label;
        this.content = content;
        this.enabled = enabled;
        this.hint = hint;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // In both branches the changed argument is cast and then dropped, and a non-Integer throws
        // ClassCastException.
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).intValue();
                // Only the changed mask is forwarded, with its lowest bit set before
                // updateChangedFlags; for example, a captured 4 becomes 5. Neither composable here
                // receives a default mask.
                int changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                VehicleFormComposablesKt.VehicleIdentityFields(this.enabled, this.label, this.hint, this.onValueChange, (Function1) this.content, this.items, (Function1) this.trailing, this.onClick, composer, changed);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                int reasonsChanged = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                CancelReasonComponents.ReasonsScreen(this.items, this.label, (Function2) this.content, this.enabled, this.hint, this.onValueChange, this.onClick, (Function0) this.trailing, composer, reasonsChanged);
                return Unit.INSTANCE;
        }
    }
}
