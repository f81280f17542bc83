/*
 * Runs one of four single-string composables again with the stored text and changed mask, so the
 * same text is drawn on each call.
 */
package app.history;

import runtime.Composer;
import runtime.ComposeUtils;

import app.core.ScreenComposables;
import app.core.ScreenScaffold;
import app.core.VehicleListScreens;

import dimension.DimensionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for composables taking a single string; kind selects the target.
public final class ComposeStringLambda implements Function2 {

    /**
     * 0 selects showTitle, 1 selects showText and 2 selects showMessage; any other value,
     * including a negative one, falls to VehicleLabel.
     */
    public final int kind;
    public final String text;
    public final int changedFlags;

    public ComposeStringLambda(String text, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only unboxed, so a non-Integer throws ClassCastException; the
        // number itself plays no part.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        switch (this.kind) {
            case 0:
                // Each branch ORs bit 0 into the saved mask and passes the result through
                // ComposeUtils.updateChangedFlags before it calls its composable.
                int updatedFlags0 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ScreenScaffold.showTitle(this.text, composer, updatedFlags0);
                return Unit.INSTANCE;

            case 1:
                int updatedFlags1 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                DimensionHelper.showText(this.text, composer, updatedFlags1);
                return Unit.INSTANCE;

            case 2:
                int updatedFlags2 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ScreenComposables.showMessage(this.text, composer, updatedFlags2);
                return Unit.INSTANCE;

            default:
                int updatedFlags3 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                VehicleListScreens.VehicleLabel(this.text, composer, updatedFlags3);
                return Unit.INSTANCE;
        }
    }
}
