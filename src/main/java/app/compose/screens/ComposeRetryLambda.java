/*
 * Replays one of two composables that take an int. Kind 0 calls ReferralTabBody with the int and a
 * Function1 target, and any other kind calls TaskListItem with the int and a MissionTaskModel
 * target. Both receive the Composer and the saved mask with bit 0 set, so a stored 0 goes on as
 * updateChangedFlags(1).
 */
package app.compose.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.core.ReferralScreen;
import app.core.TaskScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.mission.detail.MissionTaskModel;

public final class ComposeRetryLambda implements Function2 {
    public final int kind;
    public final int value;
    public final Object target;
    public final int changed;

    /**
     * Constructor order is (target, value, changed, kind).
     */
    public ComposeRetryLambda(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.value = i;
        this.target = obj;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ReferralScreen.ReferralTabBody(this.value, (Function1) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                TaskScreens.TaskListItem(this.value, (MissionTaskModel) this.target, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
