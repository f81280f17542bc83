/*
 * Encodes content as a QR code into an ARGB bitmap of size by size pixels and publishes it through
 * the Compose state. Each matrix cell set true becomes black and every other pixel white.
 */
package app.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.MutableState
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException

class QrBitmapLambda(
    private val size: Int,
    private val margin: Int,
    private val bitmapState: MutableState<Bitmap?>,
    private val content: String,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val writer = QRCodeWriter()
        // The margin hint sets the quiet-zone width around the code.
        val hints = linkedMapOf(EncodeHintType.MARGIN to margin)
        // An encoding failure gives a null matrix instead of propagating, so the state still gets
        // a bitmap: a plain white size-by-size square.
        val matrix = try {
            writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        } catch (e: WriterException) {
            null
        }
        val w = matrix?.width ?: size
        val h = matrix?.height ?: size
        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (x in 0 until w) {
            for (y in 0 until h) {
                b.setPixel(x, y, if (matrix != null && matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        bitmapState.value = b
    }
}
