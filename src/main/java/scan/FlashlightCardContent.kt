/*
 * Draws a flashlight icon centered in a box that fills all the space it is given; the function is
 * declared on ColumnScope, so it can only be called inside a Column's content.
 */
package scan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.selvinor.select_coupon.R

@Composable
fun ColumnScope.FlashlightCardContent() {
    Box(modifier = Modifier.fillMaxSize()) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it with the current
        // content color.
        Icon(
            painter = painterResource(id = R.drawable.ic_flashlight),
            contentDescription = "Flashlight",
            modifier = Modifier.align(Alignment.Center),
            tint = Color.Unspecified
        )
    }
}
