/*
 * Replays one of five composable calls that take a boolean, choosing by kind and forwarding the
 * stored target and flag, the Composer, and the saved mask with bit 0 set. Kind 1 calls
 * LoadingPaymentScreen, and kind 2 calls FlashlightSection with target as its Function0. Kind 0,
 * kind 3 and any other kind call a method on target itself.
 */
package app.compose.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import com.selvinor.drabelio.CreateOnStreetTicketActivity;
import com.selvinor.loading_payment.LoadingPaymentViewModel;
import com.selvinor.referral.ui.ReferralActivity;

import app.ui3.LoadingDialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.LoadingPaymentComposables;
import app.ui.ScannerComposables;

public final class ComposableAction2 implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object target;
    public final int changed;

    /**
     * Arguments come as (target, flag, changed, kind), unlike the field order.
     */
    public ComposableAction2(Object obj, boolean z, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.flag = z;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Argument order varies by kind: kinds 0, 2, 3 and the default pass the mask first and the
        // flag last, while kind 1 passes target, flag, Composer and then the mask.
        switch (this.kind) {
            case 0:
                final int i = ReferralActivity.initialState;
                ((ReferralActivity) this.target).renderRetryDialog(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.flag);
                return Unit.INSTANCE;
            case 1:
                LoadingPaymentComposables.LoadingPaymentScreen((LoadingPaymentViewModel) this.target, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ScannerComposables.FlashlightSection(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, (Function0) this.target, this.flag);
                return Unit.INSTANCE;
            case 3:
                int i2 = this.changed;
                ((LoadingDialogHelper) this.target).showLoading(RecomposeScopeImplKt.updateChangedFlags(i2 | 1), composer, this.flag);
                return Unit.INSTANCE;
            default:
                int i3 = CreateOnStreetTicketActivity.DEFAULT_FLAGS;
                ((CreateOnStreetTicketActivity) this.target).ErrorDialog(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.flag);
                return Unit.INSTANCE;
        }
    }
}
