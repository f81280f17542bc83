/*
 * Provides the callbacks of ScanCouponComposeActivity as one Function0 class, with the int given
 * at construction choosing the action. Most cases act on the activity's view model, turning the
 * flash off or toggling it, clearing the error, or pausing or resuming the scanner; others finish
 * the activity or route a back press. Changes to the view model's MutableStateFlow use
 * compareAndSet loops, so an update made between the read and the write is not overwritten.
 */
package scan;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.dialog.BaseInjectActivity;

import com.selvinor.select_coupon.scan.ScanCouponComposeActivity;
import com.selvinor.select_coupon.scan.ScanCouponComposeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanCouponComposeCallback implements Function0 {
    public final ScanCouponComposeActivity activity;
    public final int switching_field;

    public ScanCouponComposeCallback(ScanCouponComposeActivity scanCouponComposeActivity, int i) {
        this.switching_field = i;
        this.activity = scanCouponComposeActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                int i = ScanCouponComposeActivity.$stable;
                // The flash is switched off first; the activity then finishes only if the camera
                // permission is missing.
                this.activity.getViewModel().setFlashEnabled(false);
                if (!this.activity.hasAllPermissions("android.permission.CAMERA")) {
                    this.activity.finish();
                }
                return Unit.INSTANCE;
            case 1:
                int i2 = ScanCouponComposeActivity.$stable;
                this.activity.finish();
                return Unit.INSTANCE;
            case 2: {
                int i3 = ScanCouponComposeActivity.$stable;
                ScanCouponComposeViewModel viewModel = this.activity.getViewModel();
                // The copy keeps every field except the seventh, isError, which becomes null; the
                // arguments are positional, so their order must match copy's parameters.
                MutableStateFlow stateFlow;
                Object value;
                // retry until the state is swapped without a concurrent change
                do {
                    stateFlow = viewModel.getStateFlow();
                } while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        ((ScanCouponUiState) value).copy(((ScanCouponUiState) value).isPermissionGranted, ((ScanCouponUiState) value).isLoading, ((ScanCouponUiState) value).isFlash, ((ScanCouponUiState) value).isCameraStart, ((ScanCouponUiState) value).showCameraRequest,
                                ((ScanCouponUiState) value).showCameraException, null, ((ScanCouponUiState) value).finishActivity, ((ScanCouponUiState) value).openCouponDetails)));
                // After the error is cleared, loading is turned off and the scanner paused, the
                // same steps case 5 takes without touching the error.
                ScanCouponComposeViewModel currentViewModel = this.activity.getViewModel();
                currentViewModel.isLoading = false;
                currentViewModel.setPaused(true);
                return Unit.INSTANCE;
            }
            case 3:
                // Goes through the dispatcher so registered back handlers run instead of the
                // activity finishing directly.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            case 4: {
                int i4 = ScanCouponComposeActivity.$stable;
                ScanCouponComposeViewModel viewModel = this.activity.getViewModel();
                // Only isFlash is inverted; every other field, including isError, is copied from
                // the value read, and a failed compareAndSet repeats the read.
                MutableStateFlow stateFlow;
                Object value;
                // toggle the flash flag in the current state
                do {
                    stateFlow = viewModel.getStateFlow();
                } while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        ((ScanCouponUiState) value).copy(((ScanCouponUiState) value).isPermissionGranted, ((ScanCouponUiState) value).isLoading,
                                !((ScanCouponUiState) stateFlow.getValue()).isFlash, ((ScanCouponUiState) value).isCameraStart, ((ScanCouponUiState) value).showCameraRequest, ((ScanCouponUiState) value).showCameraException, ((ScanCouponUiState) value).isError, ((ScanCouponUiState) value).finishActivity,
                                ((ScanCouponUiState) value).openCouponDetails)));
                return Unit.INSTANCE;
            }
            case 5: {
                int i5 = ScanCouponComposeActivity.$stable;
                ScanCouponComposeViewModel viewModel = this.activity.getViewModel();
                // Turns loading off and pauses scanning without changing the state flow.
                viewModel.isLoading = false;
                viewModel.setPaused(true);
                return Unit.INSTANCE;
            }
            default:
                int i6 = ScanCouponComposeActivity.$stable;
                // Any value other than 0 to 5 resumes scanning by calling setPaused(false).
                this.activity.getViewModel().setPaused(false);
                return Unit.INSTANCE;
        }
    }
}
