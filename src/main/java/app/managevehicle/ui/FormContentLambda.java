/*
 * Re-runs VehicleFormScreen with a ManageVehicleUiState, sixteen callbacks and two flag masks
 * captured at construction, so the composer can call it again with only a Composer and a changed
 * value. Every field is final, so each re-run shows the state object held here. Showing newer
 * state needs a new instance.
 */
package app.managevehicle.ui;

import app.core.VehicleFormComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

public final class FormContentLambda implements Function2 {
    public final ManageVehicleUiState state;
    public final Function0 onBack;
    public final Function1 onPlateChanged;
    public final Function1 onYearChanged;
    public final Function0 onSubmit;
    public final Function0 onCancel;
    public final Function0 onDelete;
    public final Function0 onConfirm;
    public final Function1 onSelectType;
    public final Function1 onSelectColor;
    public final Function1 onSelectBrand;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    public final Function0 onOpenPicker;
    public final Function0 onClosePicker;
    public final Function0 onShowHelp;
    public final Function0 onHideHelp;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Arguments are stored in the order VehicleFormScreen takes them and passed on by position.
     * Swapping two callbacks of the same type, such as onSubmit and onCancel, still compiles but
     * wires the wrong handler.
     */
    public FormContentLambda(ManageVehicleUiState state, Function0 onBack, Function1 onPlateChanged, Function1 onYearChanged, Function0 onSubmit, Function0 onCancel, Function0 onDelete, Function0 onConfirm, Function1 onSelectType, Function1 onSelectColor, Function1 onSelectBrand, Function0 onDismiss, Function0 onRetry, Function0 onOpenPicker, Function0 onClosePicker, Function0 onShowHelp, Function0 onHideHelp, int changedFlags, int defaultFlags) {
        this.state = state;
        this.onBack = onBack;
        this.onPlateChanged = onPlateChanged;
        this.onYearChanged = onYearChanged;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.onDelete = onDelete;
        this.onConfirm = onConfirm;
        this.onSelectType = onSelectType;
        this.onSelectColor = onSelectColor;
        this.onSelectBrand = onSelectBrand;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onOpenPicker = onOpenPicker;
        this.onClosePicker = onClosePicker;
        this.onShowHelp = onShowHelp;
        this.onHideHelp = onHideHelp;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument is cast and read only to be dropped, and a non-Integer throws
        // ClassCastException. The captured masks are used instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Both masks go through updateChangedFlags, but only the changed mask gets its lowest bit
        // set first. Captured masks of 0 and 0 yield updateChangedFlags(1) and
        // updateChangedFlags(0).
        int changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        int defaults = ComposeUtils.updateChangedFlags(this.defaultFlags);
        VehicleFormComposablesKt.VehicleFormScreen(this.state, this.onBack, this.onPlateChanged, this.onYearChanged, this.onSubmit, this.onCancel, this.onDelete, this.onConfirm, this.onSelectType, this.onSelectColor, this.onSelectBrand, this.onDismiss, this.onRetry, this.onOpenPicker, this.onClosePicker, this.onShowHelp, this.onHideHelp, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
