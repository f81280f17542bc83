/*
 * Lays out the scanning screen in a Box offset by the scaffold's top inset. An optional scanner
 * sits underneath, and a full-size column with the loading indicator, overlay and flashlight
 * controls sits on top. Callbacks pass through unchanged, except the permission callback, which is
 * wrapped and remembered.
 */
package scan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import common.CouponScanner
import common.FlashlightSection
import common.ScannerOverlay
import app.core.LoadingIndicator

// The main content of the coupon scanning screen, placed below the top padding
class ScanCouponContent(
    val showScanner: Boolean,
    val isLoading: Boolean,
    val isFlash: Boolean,
    val onPermissionResult: (Boolean) -> Unit,
    val onFlashToggle: () -> Unit,
    val onClose: () -> Unit,
    val onDetails: (String) -> Unit,
    val onRetry: () -> Unit
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Only the top inset is applied; the bottom and side padding from the scaffold is not
        // used.
        Box(modifier = Modifier.padding(top = paddingValues.calculateTopPadding())) {
            if (showScanner) {
                // Keyed on onPermissionResult, so the wrapper keeps the same instance across
                // recompositions until a different callback comes in.
                val permissionCallback = remember(onPermissionResult) {
                    { granted: Boolean -> onPermissionResult(granted) }
                }
                // While loading, scanning is switched off here, and the same flag shows the
                // indicator below.
                CouponScanner(
                    isCouponScanEnable = !isLoading,
                    isFlashEnable = isFlash,
                    onPermissionResult = permissionCallback,
                    onFlashToggle = onFlashToggle,
                    onClose = onClose,
                    onCodeScanned = onDetails
                )
            }
            // Declared after the scanner, so the Box draws this column over it.
            Column(modifier = Modifier.fillMaxSize(1.0f)) {
                if (isLoading) LoadingIndicator()
                ScannerOverlay()
                FlashlightSection(isFlashEnable = isFlash, retryCameraStart = onRetry)
            }
        }
    }
}
