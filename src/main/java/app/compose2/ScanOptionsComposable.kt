package app.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.selvinor.scan_barcode.R
import app.core.ScreenComposables

/**
 * Only the three companion instances exist, since the constructor is private; mode picks what
 * Content draws.
 */
class ScanOptionsComposable private constructor(
    private val mode: Int
) {

    companion object {
        val BOTTOM_SHEET = ScanOptionsComposable(0)
        val FLASHLIGHT = ScanOptionsComposable(1)
        val MANUAL = ScanOptionsComposable(2)
    }

    @Composable
    fun Content() {
        // Any mode other than 1 or 2, including BOTTOM_SHEET's 0, shows the loading indicator
        // instead of an option box.
        when (mode) {
            1 -> OptionBox(
                iconRes = R.drawable.ic_torch_on,
                label = "Flashlight"
            )
            2 -> OptionBox(
                iconRes = R.drawable.ic_manual_input,
                label = "Manual"
            )
            else -> ScreenComposables.showLoading()
        }
    }

    // Centered icon inside a box that spans the card.
    @Composable
    private fun OptionBox(iconRes: Int, label: String) {
        Box(
            modifier = d_2.c(Modifier, 1.0f),
            contentAlignment = Alignment.TopStart
        ) {
            // The label also serves as the icon's content description.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = label,
                modifier = Modifier.align(Alignment.Center),
                tint = a1.v_2.h
            )
        }
    }
}
