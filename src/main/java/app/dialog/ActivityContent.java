/*
 * Restart lambda that re-renders one of several composable screens. flags selects the target,
 * receiver supplies the object whose composable runs (in case 5, the list of items), payload
 * carries the second typed argument and value a boolean. Both constructors store the same five
 * fields and differ only in parameter order. On invoke, the stored defaults mask with bit 0 set is
 * passed to the chosen composable.
 */
package app.dialog;

import com.selvinor.base_features.CustomActivity;
import com.selvinor.profile.EditProfileActivity;
import com.selvinor.scan_barcode.ScanBarcodeActivity;
import com.selvinor.select_coupon.scan.ScanCouponComposeActivity;
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import launcher.ActivityLauncher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import scan.ScanResult2;
import app.core.VehicleFormComposablesKt;
import app.verify.otp.LoginFailure;

public final class ActivityContent implements Function2 {
    public final int defaults;
    public final int flags;
    public final Object receiver;
    public final boolean value;
    public final Object payload;

    /**
     * Parameter order here is receiver, payload, value; the other constructor takes receiver,
     * value, payload.
     */
    public ActivityContent(CustomActivity customActivity, Object payload, boolean value, int defaults, int flags) {
        this.flags = flags;
        this.receiver = customActivity;
        this.payload = payload;
        this.value = value;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object receiver = this.receiver;
        boolean value = this.value;
        Object payload = this.payload;
        int current = this.defaults;
        int current2 = this.flags;
        // The incoming changed argument is only cast and checked for null, then ignored. receiver
        // and payload are cast per case, so a mismatch between flags and the stored objects fails
        // with ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Case mapping: 0 is the first dialog button, 1 the barcode scanner, 2 the coupon scanner,
        // 3 the coupon result, 4 the profile editor, 5 the vehicle list, and any other value the
        // single-sign-on verification screen.
        switch (current2) {
            case 0:
                ((ComposeDialogBuilder) receiver).firstButton(RecomposeScopeImplKt.updateChangedFlags(current | 1), composer, (Function0) payload, value);
                return Unit.INSTANCE;
            case 1:
                int stableBarcode = ScanBarcodeActivity.stable;
                // For a saved defaults of 4 the forwarded mask becomes 5; every case derives it
                // the same way.
                int currentChangedFlags = RecomposeScopeImplKt.updateChangedFlags(current | 1);
                ((ScanBarcodeActivity) receiver).scannerContent((ActivityLauncher) payload, value, composer, currentChangedFlags);
                return Unit.INSTANCE;
            case 2:
                int stableCoupon = ScanCouponComposeActivity.stable;
                int currentChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(current | 1);
                ((ScanCouponComposeActivity) receiver).scannerContent((ActivityLauncher) payload, value, composer, currentChangedFlags2);
                return Unit.INSTANCE;
            case 3:
                int stableCouponResult = ScanCouponComposeActivity.stable;
                int currentChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(current | 1);
                ((ScanCouponComposeActivity) receiver).resultContent(value, (ScanResult2) payload, composer, currentChangedFlags3);
                return Unit.INSTANCE;
            case 4:
                int stableProfile = EditProfileActivity.stable;
                int currentChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(current | 1);
                ((EditProfileActivity) receiver).profileContent(value, (String) payload, composer, currentChangedFlags4);
                return Unit.INSTANCE;
            case 5:
                // Here receiver is the list itself and payload the per-item callback, the one case
                // with no activity or builder as receiver.
                VehicleFormComposablesKt.vehicleList((List) receiver, value, (Function1) payload, composer, RecomposeScopeImplKt.updateChangedFlags(current | 1));
                return Unit.INSTANCE;
            default:
                int stableSignOn = VerifySingleSignOnActivity.stable;
                int currentChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(current | 1);
                ((VerifySingleSignOnActivity) receiver).verifyContent((LoginFailure) payload, value, composer, currentChangedFlags5);
                return Unit.INSTANCE;
        }
    }

    public ActivityContent(Object receiver, boolean value, Object payload, int defaults, int flags) {
        this.flags = flags;
        this.receiver = receiver;
        this.value = value;
        this.payload = payload;
        this.defaults = defaults;
    }
}
