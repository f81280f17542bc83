/*
 * Wraps a ScanCouponViewModel as a Function0 whose invocation turns scanning on. The int chosen at
 * construction selects a case, but every value, 0 or any other, ends in setScanningEnabled(true)
 * and returns Unit.INSTANCE.
 */
package scan;

import com.selvinor.select_coupon.scan.ScanCouponActivity;
import com.selvinor.select_coupon.scan.ScanCouponViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanCouponStartCallback implements Function0 {
    public final int switching_field;
    public final ScanCouponViewModel viewModel;

    public ScanCouponStartCallback(ScanCouponViewModel scanCouponViewModel, int i) {
        this.switching_field = i;
        this.viewModel = scanCouponViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                int i = ScanCouponActivity.defaultValue;
                this.viewModel.setScanningEnabled(true);
                return Unit.INSTANCE;
            default:
                int i2 = ScanCouponActivity.defaultValue;
                this.viewModel.setScanningEnabled(true);
                return Unit.INSTANCE;
        }
    }
}
