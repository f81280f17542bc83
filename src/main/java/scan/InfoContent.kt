/*
 * Lays out one full-width row with an info icon, a gap and a line of body text from a string
 * resource, all centered vertically against each other. The padding and the gap size come from
 * dimension resources.
 */
package scan

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.selvinor.select_coupon.R

@Composable
fun InfoContent() {
    // wrapContentHeight makes the row as tall as its tallest child, the icon or the text, plus the
    // vertical padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            // Dimension resources for the vertical and horizontal padding
            .padding(
                vertical = dimensionResource(id = 2131166029),
                horizontal = dimensionResource(id = 2131166022)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified draws the icon in its drawable's own colors rather than the current
        // content color.
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = "Info",
            tint = Color.Unspecified
        )
        // Gap between the icon and the text
        Spacer(modifier = Modifier.width(dimensionResource(id = 2131165769)))
        // wrapContentWidth lets the text take its own measured width in the space left after the
        // icon and gap, instead of being stretched.
        Text(
            text = stringResource(R.string.select_coupon_secret_text),
            modifier = Modifier.wrapContentWidth(),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
