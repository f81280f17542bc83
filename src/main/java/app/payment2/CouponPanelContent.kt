/*
 * Draws a loading placeholder as one column of shimmering blocks: a short bar, a row of two 48dp
 * blocks, a full-width 56dp block and a centred short bar. Each block is an empty Row sized only
 * by its modifier chain, with shimmerEffect last so the shimmer covers just the sized area inside
 * any padding. Nothing here holds state.
 */
package app.payment2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.compose.shimmerEffect
import androidx.compose.foundation.layout.Spacer

// Loading skeleton of the payment and coupon panel
val CouponPanelContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier
    ) {
        // Padding comes before fillMaxWidth, so the 40% is taken of the width left after the
        // horizontal padding, and the vertical padding adds space above and below the 8dp bar.
        Row(
            modifier = Modifier
                .padding(
                    vertical = dimensionResource(2131166021),
                    horizontal = dimensionResource(2131166022)
                )
                .fillMaxWidth(0.4f)
                .height(8.dp)
                .shimmerEffect(),
        ) {

        }
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = dimensionResource(2131166022)),
        ) {
            // Takes 60% of the padded row. The later block's fillMaxWidth(1f) then gets only the
            // width that Row leaves after this block and the spacer.
            Row(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height(48.dp)
                    .shimmerEffect(),
            ) {

            }
            Spacer(Modifier.width(dimensionResource(2131166029)))
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(48.dp)
                    .shimmerEffect(),
            ) {

            }
        }
        Spacer(Modifier.height(dimensionResource(2131166029)))
        Row(
            modifier = Modifier
                .padding(horizontal = dimensionResource(2131166022))
                .fillMaxWidth(1f)
                .height(56.dp)
                .shimmerEffect(),
        ) {

        }
        // align is available because this Row sits in the Column's scope, and it centres the 70%
        // bar.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    vertical = dimensionResource(2131166021),
                    horizontal = dimensionResource(2131166022)
                )
                .fillMaxWidth(0.7f)
                .height(8.dp)
                .shimmerEffect(),
        ) {

        }
    }
}
