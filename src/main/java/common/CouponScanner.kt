/*
 * Shows the back camera's preview across the whole screen, with a row of close and torch controls
 * laid over it, and passes each scanned code to the caller only while scanning is on. The camera
 * permission is checked once, when the scanner enters composition, and the answer goes to the
 * caller. The torch and the scan gate both follow the caller's flags, so the caller owns that
 * state and this composable only reads it.
 */
package common

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.Spacer
import androidx.core.content.ContextCompat
import app.core.CameraPreview
import app.core.NavigationBackButton
import com.selvinor.select_coupon.R

/**
 * The coupon scanner's camera: the back camera's preview, whose frames are read for QR codes; each
 * code read while [isCouponScanEnable] goes to [onCodeScanned]. Reports once whether the camera may
 * be used ([onPermissionResult]); the top row closes the scanner ([onClose]) and switches the torch
 * ([onFlashToggle]), which follows [isFlashEnable].
 */
@Composable
fun CouponScanner(
    isCouponScanEnable: Boolean,
    isFlashEnable: Boolean,
    onPermissionResult: (Boolean) -> Unit,
    onFlashToggle: () -> Unit,
    onClose: () -> Unit,
    onCodeScanned: (String) -> Unit,
) {
    val context = LocalContext.current
    // Held in a state so the scan callback reads the current flag even if the preview keeps an
    // older lambda; a code read after scanning is turned off is dropped.
    val scanEnabled = rememberUpdatedState(isCouponScanEnable)
    // The Unit key runs this once per entry into composition, not on each recomposition, so a
    // permission granted while the scanner is showing is not reported again.
    LaunchedEffect(Unit) {
        onPermissionResult(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        )
    }
    Box(modifier = Modifier.fillMaxSize()) {
        CameraPreview(
            torchEnabled = isFlashEnable,
            useBackLens = true,
            takePhotoEvent = "",
            onTicketScanned = { code -> if (scanEnabled.value) onCodeScanned(code) },
            onPhotoTaken = { _, _ -> },
            onCameraStart = {},
            onCameraStop = {},
            onCameraError = {},
        )
        // Drawn after the preview in the same Box, so the row sits on top of the camera image.
        Row(modifier = Modifier.fillMaxWidth()) {
            NavigationBackButton(onClick = onClose)
            // The weighted spacer takes the free width and pushes the flash button to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            // The button carries the tag and the accessibility label, which is why the icon inside
            // has a null description.
            IconButton(
                onClick = onFlashToggle,
                modifier = Modifier.testTag("buttonFlash").semantics { contentDescription = "Flash" },
            ) {
                // Color.Unspecified keeps the drawable's own colours instead of tinting it.
                Icon(painter = painterResource(id = R.drawable.ic_flashlight), contentDescription = null, tint = Color.Unspecified)
            }
        }
    }
}
