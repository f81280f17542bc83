/*
 * Draws a calculation row with a label, an info icon that opens an explanation dialog and, aligned
 * to the right, the original amount struck through followed by the discounted amount. A remembered
 * boolean links the icon and the dialog: tapping the icon sets it true, the dialog's dismiss
 * listener sets it false, and each recomposition passes the current value to the builder's
 * Content. The original amount is hidden with zero alpha when it equals the discounted one, so the
 * row keeps the same width either way.
 */
@file:JvmName("ImageInfoCard")

package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.common.util.SdkUtils.Companion.formatIdr
import app.dialog.ComposeDialogBuilder
import app.onboarding.OnboardingScreens

/**
 * Both amounts are nullable and go straight to formatIdr; when both are null they compare equal,
 * so the original amount is hidden.
 */
@Composable fun showImageInfo(originalAmount: Int?, discountAmount: Int?) {
    // remember keeps the flag across recompositions; without it every redraw would reset the
    // dialog to closed.
    var isShowDialog by remember { mutableStateOf(false) }

    // The builder is rebuilt on each recomposition; its dismiss listener captures the delegated
    // state, so it still clears the same remembered flag.
    val dialogBuilder = ComposeDialogBuilder().apply {
        setTitle(OnboardingScreens.resolveString(R.string.calculation))

        setMessage(OnboardingScreens.resolveString(R.string.max_deduct_info))
        setDismissListener { isShowDialog = false }
        setPositiveButton(OnboardingScreens.resolveString(R.string.text_ok), null)
    }
    // Called before the row is laid out, so the dialog's visibility follows isShowDialog on every
    // recomposition.
    dialogBuilder.Content(isShowDialog, false, false)

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = 2131166022)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                OnboardingScreens.resolveString(R.string.calculation),
                style = MaterialTheme.typography.bodyMedium
            )

            // clickable comes before padding and size in the chain, so the tappable area includes
            // the start padding as well as the 12 dp icon; the test tag lets UI tests find and tap
            // it.
            Image(
                modifier = Modifier
                    .testTag("imageInfoPlatformFee")
                    .clickable {  isShowDialog = true }
                    .alpha(1F)
                    .padding(start = dimensionResource(id = 2131166027))
                    .size(12.dp),
                painter = painterResource(id = R.drawable.ic_information_circle_subtle),
                contentDescription = null
            )

            // weight(1F) gives this inner row the width left over after the label and icon, and
            // Arrangement.End pushes both amounts to its right edge.
            Row(
                modifier = Modifier.weight(1F),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Read here because MaterialTheme can only be read in composable code, and the
                // drawBehind lambda is a plain draw scope.
                val lineColor = MaterialTheme.colorScheme.primary

                // For example, 100000 and 80000 show both amounts, with the first struck through;
                // 50000 and 50000 give alpha 0, so the text is invisible but still takes its
                // space. The line runs the full text width at half its height and is 1 dp thick.
                Text(
                    formatIdr(originalAmount),
                    modifier = Modifier
                        .alpha(if (originalAmount == discountAmount) 0F else 1F)
                        .padding(end = dimensionResource(id = 2131166029))
                        .drawBehind {
                            // Strike through the original amount
                            drawLine(
                                color = lineColor,
                                start = Offset(0F, size.height / 2),
                                end = Offset(size.width, size.height / 2),
                                strokeWidth = 1.dp.toPx()
                            )
                        },
                    color = originalAmountColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )

                // The discounted amount is always visible and is cut to one ellipsised line if
                // space runs short.
                Text(
                    formatIdr(discountAmount),
                    modifier = Modifier,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/** The colour of an amount that a discount replaces, drawn struck through. */
@Composable
fun originalAmountColor(): Color = app.theme.secondaryTextColor()
