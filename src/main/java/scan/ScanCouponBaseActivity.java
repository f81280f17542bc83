/*
 * Injects apiService only once: the injected flag turns later inject calls into no-ops, and the
 * cast means this instance must be a ScanCouponActivity, or the call throws ClassCastException.
 */
package scan;

import app.core2.ApplicationComponent;

import com.selvinor.base_features.CustomActivity;
import com.selvinor.select_coupon.scan.ScanCouponActivity;

public abstract class ScanCouponBaseActivity extends CustomActivity {
    public boolean injected;

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ScanCouponInjector injector = (ScanCouponInjector) generatedComponent();
            ((ScanCouponActivity) this).apiService = ((ApplicationComponent) injector).createApiService();
        }
    }
}
