/*
 * Draws a rounded badge for a quantity: a small tinted icon in a row with a label built from the
 * qty string resource and the formatted number.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import app.common.util.SdkUtils

@Composable
fun showItemCount(quantity: Int, modifier: Modifier) {
    // The clip comes before the background in the chain, so the background is painted only inside
    // the theme's extraLarge shape rather than as a full rectangle.
    val shape = MaterialTheme.shapes.extraLarge
    Row(
        modifier = modifier
            .clip(shape = shape)
            .background(
                color = colorResource(id = R.color.site_selected_background_color)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative, since it has a null content description; it is 12 dp with start padding and
        // is tinted the same dark green as the text.
        Image(
            painter = painterResource(id = R.drawable.ic_camera_qr),
            contentDescription = null,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.padding_8))
                .size(12.dp),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.text_dark_green))
        )

        // The two padding calls stack, start and end first and then vertical, padding all four
        // sides; the quantity is passed to SdkUtils.formatLongWithCommas as its decimal string.
        Text(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.padding_6),
                    end = dimensionResource(id = R.dimen.padding_8)
                )
                .padding(vertical = dimensionResource(id = R.dimen.padding_6)),

            text = "${stringResource(R.string.qty)} : ${
                SdkUtils.formatLongWithCommas(quantity.toString())
            }",
            color = colorResource(id = R.color.text_dark_green),
            style = MaterialTheme.typography.titleLarge
        )
    }
}
