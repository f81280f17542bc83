/*
 * Unpauses scanning, resolves the error argument to a file path on the IO dispatcher, stores it as
 * the last barcode, then rescans.
 */
package app.compose2

import app.files.FileResolver
import com.selvinor.scan_barcode.ScanBarcodeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ScanBarcodeViewModel.imageUpload(message: String, error: String) {
    setPaused(false)
    val path = withContext(Dispatchers.IO) {
        FileResolver.resolve(error).path
    }
    lastBarcode = path
    scanBarcode(message, false)
}
