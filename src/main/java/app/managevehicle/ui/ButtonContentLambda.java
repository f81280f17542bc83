/*
 * Re-runs VehicleFormFooter with the three callbacks, three booleans, text and flag masks fixed at
 * construction, so the composer can call it again with only a Composer and a changed value. The
 * captured masks drive the call, not the incoming value.
 */
package app.managevehicle.ui;

import app.core.VehicleFormComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

public final class ButtonContentLambda implements Function2 {
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onIconClick;
    public final boolean enabled;
    public final boolean selected;
    public final boolean outlined;
    public final String text;
    public final int changedFlags;
    public final int defaultFlags;

    public ButtonContentLambda(Function0 onClick, Function0 onLongClick, Function0 onIconClick, boolean enabled, boolean selected, boolean outlined, String text, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onIconClick = onIconClick;
        this.enabled = enabled;
        this.selected = selected;
        this.outlined = outlined;
        this.text = text;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both arguments are only cast. A wrong type throws ClassCastException, a null changed
        // value fails on getClass, and the changed number itself is never read.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit before updateChangedFlags, so a captured 6 becomes 7. The default
        // mask below is passed on exactly as captured.
        int changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        String str = this.text;
        int defaults = this.defaultFlags;
        VehicleFormComposablesKt.VehicleFormFooter(this.onClick, this.onLongClick, this.onIconClick, this.enabled, this.selected, this.outlined, str, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
