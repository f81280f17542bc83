/*
 * Turns a ticket code into a QR image with ZXing and shows it enlarged in a Dialog. QRCodeWriter
 * encodes the string into a bit matrix, which is painted pixel by pixel into a bitmap.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * The ticket's QR code [qrCode] enlarged in a dialog while [shouldShow]; nothing shows for a
 * missing or empty code. Dismissing the dialog calls [onDismiss].
 */
@Composable
fun QrCodeDialog(qrCode: String?, shouldShow: Boolean, onDismiss: () -> Unit) {
    // Returning before the Dialog means a false shouldShow or an empty code composes nothing at
    // all.
    if (!shouldShow || qrCode.isNullOrEmpty()) return
    // Keyed on qrCode, the encoding and pixel loop run again only when the code changes, not on
    // every recomposition.
    val bitmap = remember(qrCode) {
        val matrix = QRCodeWriter().encode(qrCode, BarcodeFormat.QR_CODE, 512, 512)
        Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565).apply {
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
                // A set module is black and a clear one white.
                setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }.asImageBitmap()
    }
    Dialog(onDismissRequest = onDismiss) {
        Image(
            bitmap = bitmap,
            contentDescription = qrCode,
            modifier = Modifier.background(androidx.compose.ui.graphics.Color.White).padding(16.dp).size(280.dp).testTag("imageQrCodeDialog")
        )
    }
}
