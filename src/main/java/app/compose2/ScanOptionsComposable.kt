/*
 * Draws one of the scan screen's option contents, chosen by a mode that only the three shared
 * instances set, because the constructor is private. Flashlight and manual modes show their icon
 * centered in a box that fills the available space, while mode 0 calls showLoading instead. Each
 * instance is a composable lambda with a scope, and invoke ignores the scope and draws Content.
 */
package app.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.selvinor.scan_barcode.R
import app.core.showLoading
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.compose.call

class ScanOptionsComposable private constructor(
    private val mode: Int
) : (Any?, Composer, Int) -> Unit {

    /** The block of a composable lambda with a scope (a sheet's or a card's column): draws [Content]. */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        composer.call { Content() }
    }

    companion object {
        /**
         * JvmField exposes each instance as a plain static field on the class.
         */
        @JvmField val BOTTOM_SHEET = ScanOptionsComposable(0)
        @JvmField val FLASHLIGHT = ScanOptionsComposable(1)
        @JvmField val MANUAL = ScanOptionsComposable(2)
    }

    @Composable
    fun Content() {
        when (mode) {
            1 -> OptionBox(
                iconRes = R.drawable.ic_torch_on,
                label = "Flashlight"
            )
            2 -> OptionBox(
                iconRes = R.drawable.ic_manual_input,
                label = "Manual"
            )
            else -> showLoading()
        }
    }

    // Centered icon inside a box that spans the card.
    @Composable
    private fun OptionBox(iconRes: Int, label: String) {
        // TopStart applies only to children without their own alignment, and the icon sets Center
        // for itself.
        Box(
            modifier = Modifier.fillMaxSize(1.0f),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = label,
                modifier = Modifier.align(Alignment.Center),
                tint = Color.Unspecified
            )
        }
    }
}
