/*
 * A Compose scanner screen drawn entirely from the view model's state flow. onCreate collects that
 * state and shows the permission, camera-error and scan-result dialogs from it. It then renders
 * ScanCouponContent with callbacks built from ScanCouponComposeCallback and
 * ScanCouponComposeCallback2. A first effect starts scanning when the camera permission is already
 * held and requests it otherwise; a refusal sets isCameraStart, which shows the permission dialog.
 * Two more effects rerun whenever openCouponDetails or finishActivity changes, handing the state
 * to the details and result coroutines.
 */
package com.selvinor.select_coupon.scan

import android.Manifest
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.LaunchedEffect
import scan.ScanCouponComposeCallback
import scan.ScanCouponComposeCallback2
import scan.ScanCouponComposeDetailsCoroutine
import scan.ScanCouponComposeResultCoroutine
import scan.ScanCouponContent
import androidx.compose.ui.res.stringResource
import com.selvinor.base_features.CustomActivity
import com.selvinor.select_coupon.R
import app.dialog.ComposeDialogBuilder
import app.dialog.DialogHelper
import coupon.ScanExpiredResult
import coupon.ScanInvalidResult
import coupon.ScanResult
import dagger.hilt.android.AndroidEntryPoint
import result.ValidCouponResult

@AndroidEntryPoint
class ScanCouponComposeActivity : CustomActivity() {

    val viewModel: ScanCouponComposeViewModel by viewModels()

    @Composable
    fun ScanResultDialog(show: Boolean, result: ScanResult) {
        val onDismiss = { finish() }
        when (result) {
            is ScanInvalidResult -> DialogHelper.MessageDialog(
                show,
                result.message,
                stringResource(2131952066),
                onSanitize = onDismiss, onCancel = onDismiss
            )
            is ScanExpiredResult -> DialogHelper.MessageDialog(
                show,
                result.message,
                stringResource(2131951867),
                onSanitize = onDismiss, onCancel = onDismiss
            )
            else -> DialogHelper.ResultContent(show, result as ValidCouponResult, null, onDismiss, null)
        }
    }

    @Composable
    fun PermissionDialog(launcher: ManagedActivityResultLauncher<String, Boolean>, show: Boolean) {
        ComposeDialogBuilder().apply {
            setTitle(getString(2131952520), null)
            setImageContent(2131230992)
            setMessage(getString(2131952442), null)
            // Clearing isCameraStart takes this dialog off screen before the system prompt opens.
            // The permission result then either starts scanning or sets the flag again.
            setPositiveButton(getString(2131952630)) {
                viewModel.setPaused(false)
                launcher.launch(Manifest.permission.CAMERA)
            }
            // The button hides the dialog itself; a dismissal would close the screen.
            setIsDismissAfterOkClick(false)
            setDismissListener { finish() }
        }.Content(show, false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val uiState by viewModel.state.collectAsState()
            // Remembered, so the launcher survives recomposition. A grant sets isPermissionGranted
            // through reset, and a refusal sets isCameraStart, which brings back the permission
            // dialog.
            val permissionLauncher =
                rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                    if (isGranted) viewModel.reset() else viewModel.setPaused(true)
                }
            PermissionDialog(permissionLauncher, uiState.isCameraStart)
            CameraErrorDialog(uiState.showCameraException)
            // The result dialog is composed whenever isError is non-null.
            uiState.isError?.let { ScanResultDialog(true, it) }
            // The scanner: asks for the camera first; a code read is claimed at the backend
            // (ScanCouponComposeLoadCoroutine), the coupon's details page opens, and the coupon
            // applied there comes back as this screen's result.
            val couponState = viewModel.state.collectAsState()
            val detailsLauncher =
                rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    ScanCouponComposeCallback2(this, 0)(it)
                }
            // Keyed on Unit, so the permission check runs when the content enters composition and
            // not on each recomposition.
            LaunchedEffect(Unit) {
                if (hasAllPermissions(Manifest.permission.CAMERA)) viewModel.reset()
                else permissionLauncher.launch(Manifest.permission.CAMERA)
            }
            // Cancels and restarts the coroutine each time openCouponDetails changes, and also
            // runs once for its first value.
            LaunchedEffect(uiState.openCouponDetails) {
                ScanCouponComposeDetailsCoroutine(this@ScanCouponComposeActivity, detailsLauncher, couponState).invokeSuspend()
            }
            LaunchedEffect(uiState.finishActivity) {
                ScanCouponComposeResultCoroutine(this@ScanCouponComposeActivity, couponState).invokeSuspend()
            }
            // ScanCouponContent returns a function that takes PaddingValues, and it is invoked
            // here with zero padding on every side.
            ScanCouponContent(
                showScanner = uiState.isPermissionGranted,
                isLoading = uiState.isLoading,
                isFlash = uiState.isFlash,
                onPermissionResult = ScanCouponComposeCallback2(this, 1),
                onFlashToggle = { ScanCouponComposeCallback(this, 4)() },
                onClose = { ScanCouponComposeCallback(this, 1)() },
                onDetails = ScanCouponComposeCallback2(this, 2),
                onRetry = { viewModel.reset() },
            )(PaddingValues())
        }
    }

    @Composable
    fun CameraErrorDialog(errorCode: Int?) {
        // Error code 6 has its own message, any other code shows the generic camera error
        val messageRes = if (errorCode == 6) R.string.compatibility_error else R.string.camera_failed
        val show = errorCode != null
        val message = getString(messageRes)
        DialogHelper.MessageDialog(show, message, onCancel = { finish() })
    }

}
