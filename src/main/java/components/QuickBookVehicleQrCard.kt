/*
 * Draws a card with the plate number, a QR code of the ticket UUID and a details button. ZXing
 * encodes the UUID into a bit matrix, which is copied pixel by pixel into an Android Bitmap. The
 * bitmap is built once per UUID and reused across recompositions.
 */
package components

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * The booked vehicle's card on the quick-book approved page: its plate [vehiclePlateNumber] and the QR code of the
 * booking [ticketUuid] that the gate scans; the button below calls [onShowDetailsClick].
 */
@Composable
fun QuickBookVehicleQrCard(ticketUuid: String, vehiclePlateNumber: String, onShowDetailsClick: () -> Unit) {
    // Keyed on ticketUuid, so encoding and the pixel loop rerun only when the UUID changes.
    val qrCode = remember(ticketUuid) {
        // An empty UUID is swapped for a single space because QRCodeWriter throws on empty
        // contents; the matrix is requested at 256 by 256 pixels.
        val matrix = QRCodeWriter().encode(ticketUuid.ifEmpty { " " }, BarcodeFormat.QR_CODE, 256, 256)
        // RGB_565 carries no alpha, which plain black and white do not need; the bitmap takes the
        // matrix's own width and height.
        Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565).apply {
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
                // A set matrix cell becomes a black pixel and a clear cell a white one.
                setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }.asImageBitmap()
    }
    Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = vehiclePlateNumber)
            // The 256-pixel bitmap is scaled into a 160 dp box, and the UUID serves as its content
            // description.
            Image(bitmap = qrCode, contentDescription = ticketUuid, modifier = Modifier.size(160.dp).testTag("quickBookQrCode"))
            TextButton(onClick = onShowDetailsClick) { Text(text = stringResource(R.string.ticket_navigation_qr_code)) }
        }
    }
}
