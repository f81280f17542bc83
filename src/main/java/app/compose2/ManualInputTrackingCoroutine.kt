/*
 * Tracks manual input, marks processing, unpauses the camera and turns the torch on.
 */
package app.compose2

import utils.FragmentUtils
import com.selvinor.scan_barcode.ScanBarcodeViewModel

internal suspend fun ScanBarcodeViewModel.manualInputTracking() {
    FragmentUtils.trackEvent(useCase, "Manual Input")
    isProcessing = true
    setPaused(false)
    setTorchEnabled(true)
}
