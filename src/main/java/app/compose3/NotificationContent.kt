/*
 * Draws one of two fixed pieces of notification-screen content, chosen by the kind given to the
 * private constructor. Callers reach instances only through the companion. firstContent, with kind
 * 0, renders a half-transparent illustration above a secondary-colored message. secondContent,
 * with kind 1, renders a shimmering placeholder row of a circle beside two bars. Invoking an
 * instance inside a composition emits the matching layout.
 */
package app.compose3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.shimmerEffect
import app.theme.secondaryTextColor
import com.selvinor.in_app_notification.R

/**
 * The private constructor limits the class to the two companion instances, so kind is only ever 0
 * or 1.
 */
class NotificationContent private constructor(private val kind: Int) {

    public companion object {
        val firstContent = NotificationContent(0)
        val secondContent = NotificationContent(1)
    }

    @Composable
    operator fun invoke() {
        // Any kind other than 0 takes the placeholder branch, so secondContent's value 1 is never
        // compared directly.
        when (kind) {
            // spacedBy with 0 dp adds no gap between children. Its vertical bias of -0.1 sets the
            // group slightly above center when the column has spare height.
            0 -> {
                // Faded illustration with a message below it
                Column(
                    verticalArrangement = Arrangement.spacedBy(0.dp, BiasAlignment.Vertical(-0.1f)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The width is 30% of the available width, and aspectRatio(1f) makes the
                    // height equal the width, so the image stays square. An alpha of 0.5 fades it.
                    Image(
                        painter = painterResource(R.drawable.ic_copy),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(0.3f).wrapContentHeight().aspectRatio(1f),
                        alpha = 0.5f
                    )
                    // The top padding reuses the dimension used for the placeholder gaps and
                    // separates the message from the image.
                    Text(
                        text = stringResource(2131952807),
                        modifier = Modifier.padding(top = dimensionResource(2131166022)),
                        color = secondaryTextColor(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            else -> {
                // Placeholder row: round icon followed by two text lines
                val padding = dimensionResource(2131166022)
                // The column's weight(1f) gives it all the row width the padded 24 dp circle
                // leaves over.
                Row {
                    val iconSize = 24
                    // Padding comes before size, so it sits outside the 24 by 24 dp box. Clipping
                    // before shimmerEffect keeps the shimmer inside the circle.
                    Spacer(
                        modifier = Modifier
                            .padding(top = dimensionResource(2131166022))
                            .padding(start = dimensionResource(2131166022))
                            .width(iconSize.dp)
                            .height(iconSize.dp)
                            .clip(CircleShape)
                            .shimmerEffect()
                    )
                    // A single padding value applies the same dimension on all four sides of the
                    // text block.
                    Column(modifier = Modifier.weight(1f).padding(padding)
                    ) {
                        // This bar is 8 dp high at 80% width. The bar below is 12 dp high at full
                        // width, and the two are separated by a plain spacer that does not
                        // shimmer.
                        Spacer(modifier = Modifier.fillMaxWidth(0.8f).height(8.dp).shimmerEffect())
                        Spacer(modifier = Modifier.height(dimensionResource(2131166029)))
                        Spacer(modifier = Modifier.fillMaxWidth(1.0f).height(12.dp).shimmerEffect())
                    }
                }
            }
        }
    }
}
