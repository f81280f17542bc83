/*
 * Starts QR bitmap generation on the Default dispatcher in the receiver scope, unless the state
 * already holds a bitmap.
 */
package app.qrcode

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QrLoadLambda(
    private val size: Int,
    private val margin: Int,
    private val bitmapState: MutableState<Bitmap?>,
    private val content: String,
) {

    suspend operator fun CoroutineScope.invoke() {
        // Once a bitmap exists, later calls return without encoding again.
        if (bitmapState.value != null) return
        launch(Dispatchers.Default) {
            QrBitmapLambda(size, margin, bitmapState, content).invoke()
        }
    }
}
