package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import scan.FlashlightCardContent
import scan.InfoContent

/**
 * Below the coupon scanner's viewfinder: the hint to point the camera at the QR code, and the
 * flashlight card, which starts the camera again ([retryCameraStart]); [isFlashEnable] is the torch's
 * state.
 */
@Composable
fun FlashlightSection(isFlashEnable: Boolean, retryCameraStart: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        InfoContent()
        Card(modifier = Modifier.size(52.dp).clickable { retryCameraStart() }.testTag(if (isFlashEnable) "cardFlashlightOn" else "cardFlashlight")) {
            FlashlightCardContent()
        }
    }
}
