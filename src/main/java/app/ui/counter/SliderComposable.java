/*
 * A restart lambda that replays one DurationPickerKt.DurationPicker call with the modifier, value,
 * range, flags, step list and callback captured at construction. On invoke it casts the first
 * argument to Composer and ignores the Integer. It then ORs 1 into the stored changed word so the
 * picker is forced to run, and converts that word with updateChangedFlags.
 */
package app.ui.counter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import T0.q_2;

import app.ui.DurationPickerKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderComposable implements Function2 {
    public final q_2 modifier;
    public final long value;
    public final long minimum;
    public final long maximum;
    public final boolean enabled;
    public final boolean readOnly;
    public final ArrayList steps;
    public final Function1 onValueChange;
    public final int changed;
    /**
     * Passed to DurationPicker as stored, while changed is recomputed on every invoke.
     */
    public final int defaultFlags;

    public SliderComposable(q_2 modifier,
                     long value, long minimum, long maximum,
                     boolean enabled, boolean readOnly,
                     ArrayList steps, Function1 onValueChange,
                     int changed, int defaultFlags) {
        this.modifier = modifier;
        this.value = value;
        this.minimum = minimum;
        this.maximum = maximum;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.steps = steps;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedUpdated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments follow the constructor's order, so a new DurationPicker parameter needs a
        // matching field and constructor argument in the same position.
        DurationPickerKt.DurationPicker(modifier,
                value, minimum, maximum,
                enabled, readOnly,
                steps, onValueChange,
                composer, changedUpdated, defaultFlags);
        return Unit.INSTANCE;
    }
}
