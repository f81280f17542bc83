/*
 * Lays out one row of the payment card: a wallet icon, the wallet title with an optional coupon
 * name under it, and a white back arrow at the end. The float passed in as padding is applied as
 * alpha to every icon and text, so it fades the whole row at once. The state supplies only
 * currentCoupon. Spacing comes from dimension resources and the arrow's tint from DesignTokens.
 */
package app.payment2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.core.DesignTokens

/**
 * Holds the two inputs the row needs. padding is fed to Modifier.alpha, which expects 0f to 1f, so
 * 1f draws the row fully opaque and 0.5f draws it at half opacity.
 */
internal class PaymentCardContent(
    private val padding: Float,
    private val state: SelectPaymentAndCouponUiState
) {

    @Composable
    fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(dimensionResource(id = 2131166021)))

            Image(
                painterResource(id = R.drawable.ic_wallet),
                contentDescription = "",
                modifier = Modifier.size(24.dp).alpha(padding)
            )

            Spacer(modifier = Modifier.width(dimensionResource(id = 2131166029)))

            // weight(1f) gives this column all the width left after the fixed icons and spacers.
            // That keeps the arrow at the right edge and lets long titles ellipsize on one line.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {

                Text(
                    text = stringResource(id = R.string.qiqo_wallet),
                    modifier = Modifier.alpha(padding),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineSmall
                )

                // The coupon line and its spacer appear only when currentCoupon is set. A null
                // name still renders an empty line.
                if (state.currentCoupon != null) {
                    Spacer(modifier = Modifier.height(dimensionResource(id = 2131166027)))
                    Text(
                        text = state.currentCoupon.name ?: "",
                        modifier = Modifier.alpha(padding),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // Padded on both sides by the same dimension id as the coupon spacer above, and tinted
            // white.
            Image(
                painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = 2131166027))
                    .alpha(padding),
                colorFilter = ColorFilter.tint(DesignTokens.colorWhite)
            )
        }
    }


}
