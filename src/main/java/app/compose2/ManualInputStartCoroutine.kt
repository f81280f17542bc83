/*
 * Shows loading, then calls scanBarcode with its second argument set to true.
 */
package app.compose2

import com.selvinor.scan_barcode.ScanBarcodeViewModel

internal suspend fun ScanBarcodeViewModel.manualInputStart(message: String) {
    setLoading(true)
    scanBarcode(message, true)
}
