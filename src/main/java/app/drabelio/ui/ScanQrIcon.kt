/*
 * Provides a composable object, called like a function with a ColumnScope, that shows the scan-QR
 * drawable with a fixed content description.
 */
package app.drabelio.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import com.selvinor.drabelio.R

object ScanQrIcon {
    // Content of the ElevatedCard; the card's column scope is not needed here.
    @Composable
    operator fun invoke(currentScope: ColumnScope) {
        // fillMaxWidth(1.0f) takes the full available width, and FillWidth scales the image to
        // that width while keeping its aspect ratio, so its height follows the image.
        Image(
            painter = painterResource(R.drawable.ic_scan_qr),
            contentDescription = "icon scan qr on street",
            modifier = Modifier
                .fillMaxWidth(1.0f),
            contentScale = ContentScale.FillWidth
        )
    }
}
