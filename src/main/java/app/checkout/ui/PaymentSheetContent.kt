/*
 * Picks one payment-sheet layout from an integer kind and wires two callbacks into it. onAction
 * handles the close icon, the close of the scaffold, the first row and the pay button, while
 * onSecondaryAction goes to the second row, the terms link, or on into the nested section content.
 * Kinds 0, 1 and any other unlisted value wrap a SheetSectionContent in a SheetScaffold. Kind 2
 * draws its own close icon above a section, kind 3 shows two tappable rows, kind 4 shows a pay
 * button with a terms line, and kind 5 draws kind 4 on a Surface by building a second instance.
 */
package app.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.button.PrimaryButton
import app.divider.SectionDivider
import app.sheet.SheetScaffold
import app.theme.linkTextStyle

/**
 * Holds only the callbacks and the kind, so two instances built with the same arguments draw the
 * same layout.
 */
public class PaymentSheetContent(
    private val onAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val kind: Int,
) {
    // Each kind draws a different part of the payment sheet.
    @Composable
    operator fun invoke() {
        // Each value maps to exactly one layout, and anything outside 0 to 5, including negatives,
        // falls to the else scaffold, which uses its own title and section kind.
        when (kind) {
            // Kinds 0 and 1 share a title and a close handler and differ only in the section kind
            // they pass on.
            0 -> SheetScaffold(
                title = stringResource(2131951970),
                content = { SheetSectionContent(onSecondaryAction, 0)() },
                onClose = { onAction() },
            )
            1 -> SheetScaffold(
                title = stringResource(2131951970),
                content = { SheetSectionContent(onSecondaryAction, 1)() },
                onClose = { onAction() },
            )
            2 -> Column(modifier = Modifier.fillMaxSize()) {
                // In the full-size column this box takes the top quarter of the height and holds
                // only the close icon, anchored to its end edge.
                Box(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.25f)) {
                    // The icon has no content description and no ripple because indication is
                    // null, the remembered interaction source stays the same instance across
                    // recompositions, and the test tag lets UI tests find and tap it.
                    Image(
                        painter = painterResource(2131231224),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = dimensionResource(2131166022))
                            .testTag("imageClose")
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onAction() },
                            ),
                    )
                }
                // Because it fills the remaining space of the column, the section gets whatever
                // height is left below the icon box.
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                    SheetSectionContent(onSecondaryAction, 3)()
                }
            }
            3 -> Column {
                // The clickable sits on the box around the padded text, so taps on the padding
                // also run onAction, not just taps on the glyphs.
                Box(modifier = Modifier.clickable { onAction() }) {
                    Text(
                        text = stringResource(2131952667),
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(2131166025))
                            .padding(vertical = dimensionResource(2131166022))
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        style = MaterialTheme.typography.headlineSmall,
                    )
                }
                // A divider follows each row, so the second row is also closed off below.
                SectionDivider()
                Box(modifier = Modifier.clickable { onSecondaryAction() }) {
                    Text(
                        text = stringResource(2131952034),
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(2131166025))
                            .padding(vertical = dimensionResource(2131166022))
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        style = MaterialTheme.typography.headlineSmall,
                    )
                }
                SectionDivider()
            }
            4 -> Column {
                // fillMaxWidth comes before padding, so the button is inset from the full width by
                // the horizontal padding on each side.
                PrimaryButton(
                    modifier = Modifier
                        .testTag("buttonPayDetailLocation")
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(2131166022))
                        .padding(top = dimensionResource(2131166022), bottom = dimensionResource(2131166021)),
                    text = stringResource(2131952395),
                    onClick = { onAction() },
                )
                // The terms line is centred under the button, and its bottom padding separates it
                // from whatever follows.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(2131166029)),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = stringResource(2131952398),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(2131166027)))
                    // The link text is upper-cased when drawn, coloured with the theme's primary
                    // colour and styled by linkTextStyle, and tapping it runs onSecondaryAction.
                    Text(
                        text = stringResource(2131952379).uppercase(),
                        modifier = Modifier
                            .testTag("textTnc")
                            .clickable { onSecondaryAction() },
                        color = MaterialTheme.colorScheme.primary,
                        style = linkTextStyle(),
                    )
                }
            }
            5 -> Surface {
                // A new instance with kind 4 is invoked inside the Surface, so the button and
                // terms line get the surface's background and content colour while both callbacks
                // pass through unchanged.
                PaymentSheetContent(onAction, onSecondaryAction, 4)()
            }
            else -> SheetScaffold(
                title = stringResource(2131951935),
                content = { SheetSectionContent(onSecondaryAction, 11)() },
                onClose = { onAction() },
            )
        }
    }
}
