/*
 * Recomposition callback that replays one of three composables with the same two actions and one
 * flag. Variant 0 calls ScanScreens.ScanOverlay, variant 1 calls
 * VehicleListScreens.AddVehicleSection, and any other value calls DetailSections.QbSection. The
 * four-argument constructor always picks variant 0, while the five-argument one takes the variant
 * explicitly. In every branch, the saved changed mask gets bit 0 set and goes through
 * updateChangedFlags first.
 */
package app.compose2;

import app.core.ScanScreens;
import app.core.VehicleListScreens;

import app.ui.DetailSections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalComposable implements Function2 {
    public final int variant;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final boolean flag;
    public final int changed;

    public ConditionalComposable(Function0 firstAction, Function0 secondAction, boolean flag, int changed) {
        this.variant = 0;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) flagsArg).getClass();
        switch (variant) {
            case 0:
                int overlayFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 primary = this.firstAction;
                Function0 secondary = this.secondAction;
                // The callees take the flags and composer first and the flag last, unlike the
                // order the constructors use.
                ScanScreens.ScanOverlay(overlayFlags, composer, primary, secondary, this.flag);
                return Unit.INSTANCE;
            case 1:
                int vehicleFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean vehicleFlag = this.flag;
                VehicleListScreens.AddVehicleSection(vehicleFlags, composer, this.firstAction, this.secondAction, vehicleFlag);
                return Unit.INSTANCE;
            // Values such as 2 or -1, and any variant other than 0 or 1, end up here.
            default:
                int detailFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean detailFlag = this.flag;
                DetailSections.QbSection(detailFlags, composer, this.firstAction, this.secondAction, detailFlag);
                return Unit.INSTANCE;
        }
    }

    public ConditionalComposable(boolean flag, Function0 firstAction, Function0 secondAction, int changed, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }
}
