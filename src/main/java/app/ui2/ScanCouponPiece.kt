package app.ui2

import G0.N_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import H5.O3_2
import androidx.fragment.app.d0_2
import app.loading.LoadingIndicators
import app.observers.LifecycleObserverSetup
import app.scancoupon.CouponResultEffect
import app.scancoupon.ScanCouponAction
import app.scancoupon.ScanCouponCallback
import scan.ScanCouponUiState
import app.scancoupon.ScanResultEffect
import app.screens.ScanCouponScreen
import com.selvinor.select_coupon.scan.ScanCouponComposeActivity

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object ScanCouponPiece {

    fun renderScanCoupon(target: Any?, p1: Any?, p2: Any?): Any? {
        val empty = k_2.a
        val loadingOverlay = LoadingIndicators.overlay
        val composer = p1 as o
        if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val activity = target as ScanCouponComposeActivity
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            val lifecycleOwner = composer.k(P2.e_2.a) as O2.v_2
            val scanContract = d0_2(3)
            composer.Q(911743188)
            var changed = composer.h(activity)
            var remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ScanCouponCallback(activity, 0)
                composer.a0(remembered)
            }
            val onScanResult = remembered as (Any?) -> Unit
            composer.p(false)
            val scanLauncher = O3_2.a(scanContract, onScanResult, composer)
            // permissionLauncher is built from d0_2(2), while scanLauncher uses d0_2(3).
            // Their callbacks are ScanCouponCallback indices 1 and 0.
            val permissionContract = d0_2(2)
            composer.Q(911763206)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ScanCouponCallback(activity, 1)
                composer.a0(remembered)
            }
            val onPermissionResult = remembered as (Any?) -> Unit
            composer.p(false)
            val permissionLauncher = O3_2.a(permissionContract, onPermissionResult, composer)
            val scanResult = (uiState.value as ScanCouponUiState).scanResult
            composer.Q(911775345)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ScanResultEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onScanResultEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, scanResult, onScanResultEvent)
            val couponResult = (uiState.value as ScanCouponUiState).couponResult
            composer.Q(911787193)
            changed = composer.f(uiState) or composer.h(activity) or composer.h(scanLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CouponResultEffect(activity, scanLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onCouponResultEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, couponResult, onCouponResultEvent)
            composer.Q(911806840)
            changed = composer.h(activity) or composer.h(permissionLauncher) or composer.h(lifecycleOwner)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // The observer setup is rebuilt when activity, permissionLauncher or
                // lifecycleOwner fails its check. It is handed to N_2.b together with
                // lifecycleOwner.
                remembered = LifecycleObserverSetup(lifecycleOwner, activity, permissionLauncher, 4)
                composer.a0(remembered)
            }
            val observerSetup = remembered as (Any?) -> Any?
            composer.p(false)
            N_2.b(lifecycleOwner, observerSetup, composer)
            // The permission request receives the launcher and the current permissionState
            // on every pass.
            activity.permissionRequest(permissionLauncher, (uiState.value as ScanCouponUiState).permissionState, composer, 8)
            activity.permissionDialog((uiState.value as ScanCouponUiState).showPermissionDialog, composer, 0)
            // loadingOverlay is LoadingIndicators.overlay, read once at the top of this function.
            loadingOverlay.show(48, composer, (uiState.value as ScanCouponUiState).isLoading)
            // This errorDialog takes the Boolean first and the message second, the reverse
            // of the VerifySingleSignOnActivity call. Each activity's own parameter order
            // must be followed.
            activity.errorDialog(
                (uiState.value as ScanCouponUiState).errorMessage != null,
                (uiState.value as ScanCouponUiState).errorMessage, composer, 0
            )
            val isFlashOn = (uiState.value as ScanCouponUiState).isFlashOn
            val isScanning = (uiState.value as ScanCouponUiState).isScanning
            val isCameraGranted = (uiState.value as ScanCouponUiState).isCameraGranted
            composer.Q(911835772)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ScanCouponCallback(activity, 2)
                composer.a0(remembered)
            }
            val onCodeScanned = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(911847978)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ScanCouponAction(activity, 3)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(911850636)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ScanCouponAction(activity, 4)
                composer.a0(remembered)
            }
            val onFlashClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(911861284)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ScanCouponAction(activity, 5)
                composer.a0(remembered)
            }
            val onGalleryClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(911854499)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ScanCouponAction(activity, 6)
                composer.a0(remembered)
            }
            val onManualInputClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(911858516)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ScanCouponCallback(activity, 3)
                composer.a0(remembered)
            }
            val onScannerError = remembered as (Any?) -> Unit
            composer.p(false)
            ScanCouponScreen.render(
                isFlashOn, isCameraGranted, isScanning, onCodeScanned, onBack, onFlashClick, onGalleryClick,
                onManualInputClick, onScannerError, composer, 0
            )
        }
        return Unit
    }
}
