/*
 * Re-runs VehicleFormFields with the enabled flag, five strings, four Function0 callbacks, one
 * Function1 and two flag masks captured at construction, so the composer can call it again with
 * only a Composer and a changed value.
 */
package app.managevehicle.ui;

import app.core.VehicleFormComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

public final class TextFieldContentLambda implements Function2 {
    public final boolean enabled;
    public final String value;
    public final String label;
    public final String hint;
    public final String error;
    public final String suffix;
    public final Function0 onValueChange;
    public final Function0 onFocus;
    public final Function0 onAction;
    public final Function0 onClear;
    public final Function1 trailing;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Strings and callbacks are passed on strictly by position. The five String parameters must
     * stay in the order VehicleFormFields expects, because mixing them up still compiles.
     */
    public TextFieldContentLambda(boolean enabled, String value, String label, String hint, String error, String suffix, Function0 onValueChange, Function0 onFocus, Function0 onAction, Function0 onClear, Function1 trailing, int changedFlags, int defaultFlags) {
        this.enabled = enabled;
        this.value = value;
        this.label = label;
        this.hint = hint;
        this.error = error;
        this.suffix = suffix;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.onAction = onAction;
        this.onClear = onClear;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument is cast and then dropped, and a non-Integer throws
        // ClassCastException. The captured masks are used instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed mask gets its lowest bit set before updateChangedFlags, while the default
        // mask goes through without that bit. With captured masks 4 and 0, the call receives
        // updateChangedFlags(5) and updateChangedFlags(0).
        int changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        int defaults = ComposeUtils.updateChangedFlags(this.defaultFlags);
        VehicleFormComposablesKt.VehicleFormFields(this.enabled, this.value, this.label, this.hint, this.error, this.suffix, this.onValueChange, this.onFocus, this.onAction, this.onClear, this.trailing, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
