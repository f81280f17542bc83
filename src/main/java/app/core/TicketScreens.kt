/*
 * Renders a parking ticket receipt in Compose. TicketScreen reads a ParkingTicketReceiptUiState,
 * replaces its null fields, formats amounts with SdkUtils.formatIdr and hands plain strings to
 * TicketQrCard, LocationInfo, FeeBreakdown and PaymentHistory. It puts them in a fixed top card
 * followed by a column of Surface sections split by full-width spacers. The caller's content slot
 * is placed inside the fee list, and the optional topContent goes above the location section.
 * containsPoint is a separate hit test for a Rect whose edges count as inside.
 */
@file:JvmName("TicketScreens")
@file:JvmMultifileClass

package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.util.SdkUtils
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.sectionLabelStyle
import app.theme.secondaryTextColor
import parcel.viewdata.ParkingTicketReceiptUiState

/**
 * Builds the screen from top to bottom and fills in nulls before passing values down: a missing
 * couponCode becomes "-" and a missing paymentList becomes an empty list, so the child composables
 * only receive non-null values for those.
 */
@Composable
fun TicketScreen(
    uiState: ParkingTicketReceiptUiState,
    content: @Composable () -> Unit,
    topContent: (@Composable () -> Unit)?,
    showQr: Boolean,
    onQrClicked: () -> Unit
) {
    // The outer Column does not scroll, so the ticket card stays in place while the inner column
    // moves beneath it when scrolling is enabled.
    Column {
        Surface {
            // The card's QR state comes from the receipt (an RFID ticket has none), not from the showQr parameter,
            // which only decides whether the sections below scroll.
            TicketQrCard(
                onQrClicked = onQrClicked,
                vehiclePlateNumber = uiState.vehiclePlateNumber,
                ticketNumber = uiState.ticketNumber,
                showQr = !uiState.isRfidTicket()
            )
        }
        // The sections below the ticket card only scroll when requested
        Column(modifier = if (showQr) Modifier.verticalScroll(rememberScrollState()) else Modifier) {
            // When topContent is given it gets its own separator above it, so the location section
            // is preceded by exactly one separator in both cases.
            if (topContent != null) {
                Spacer(modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(dimensionResource(id = 2131166029))
                    .background(MaterialTheme.colorScheme.background, RectangleShape))
                topContent()
            }
            // Each separator is a full-width strip of the theme background colour at one fixed
            // dimension height. It is drawn between Surface sections so the gaps read as
            // background rather than as part of a section.
            Spacer(modifier = Modifier
                .fillMaxWidth(1f)
                .height(dimensionResource(id = 2131166029))
                .background(MaterialTheme.colorScheme.background, RectangleShape))
            Surface {
                LocationInfo(uiState.address, uiState.area, uiState.locationName)
            }
            Spacer(modifier = Modifier
                .fillMaxWidth(1f)
                .height(dimensionResource(id = 2131166029))
                .background(MaterialTheme.colorScheme.background, RectangleShape))
            Surface {
                // Amounts are formatted here so FeeBreakdown only handles strings. For the refund
                // row a null refundAmount is formatted as 0, so the row still shows a formatted
                // value.
                FeeBreakdown(
                    parkingFee = SdkUtils.formatIdr(uiState.parkingFee),
                    insuranceFee = SdkUtils.formatIdr(uiState.insuranceFee),
                    couponCode = uiState.couponCode ?: "-",
                    refundFeeValue = SdkUtils.formatIdr(uiState.refundAmount ?: 0),
                    additionalFee = SdkUtils.formatIdr(uiState.convenienceFee),
                    content = content
                )
            }
            Spacer(modifier = Modifier
                .fillMaxWidth(1f)
                .height(dimensionResource(id = 2131166029))
                .background(MaterialTheme.colorScheme.background, RectangleShape))

            // The refund text is a minus sign followed by the formatted amount, so an amount
            // formatted as "X" becomes "-X". It only appears when status matches "REFUNDED"
            // exactly, since the comparison is a case-sensitive string equality.
            PaymentHistory(
                paymentHistories = uiState.paymentList ?: emptyList(),
                totalFee = SdkUtils.formatIdr(uiState.totalFee),
                refundFee = "-%s".format(SdkUtils.formatIdr(uiState.refundAmount)),
                isRefunded = uiState.status == "REFUNDED",
            )

            // This trailing separator closes the scrolling column after the payment history,
            // including after the refund block when that is shown.
            Spacer(modifier = Modifier
                .fillMaxWidth(1f)
                .height(dimensionResource(id = 2131166029))
                .background(MaterialTheme.colorScheme.background, RectangleShape))
        }
    }
}

/**
 * Shows a fixed 104dp card at the start with plate and ticket number label/value pairs stacked
 * beside it. Both the card colour and its tap handling follow showQr: when it is false the card
 * uses surfaceTint and the click is disabled, so onQrClicked does not fire.
 */
@Composable
fun TicketQrCard(
    onQrClicked: () -> Unit,
    vehiclePlateNumber: String,
    ticketNumber: String,
    showQr: Boolean
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val cardShape = AppShapes.card
        val cardColors = CardDefaults.elevatedCardColors()
        ElevatedCard(
            modifier = Modifier
                .testTag("elevatedCardQr")
                .padding(vertical = dimensionResource(id = 2131166022))
                .width(104.dp),
            // Only the end corners keep the theme's rounding
            shape = RoundedCornerShape(
                topStart = CornerSize(0.dp),
                topEnd = cardShape.topEnd,
                bottomEnd = cardShape.bottomEnd,
                bottomStart = CornerSize(0.dp)
            ),
            colors = cardColors.copy(
                containerColor = if (!showQr) MaterialTheme.colorScheme.surfaceTint else AppColors.Accent
            )
        ) {
            // The Box fills the whole card, so the entire card area is the tap target rather than
            // just its content.
            Box(modifier = Modifier
                .fillMaxSize()
                .clickable(enabled = showQr, onClick = onQrClicked))
        }
        Column(modifier = Modifier.padding(horizontal = dimensionResource(id = 2131166022))) {
            // Labels come from string resources and are uppercased at runtime, so they show in
            // capitals whatever case the resource text uses.
            Text(
                text = stringResource(2131952736).uppercase(),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(bottom = dimensionResource(id = 2131166023)),
                color = secondaryTextColor(),
                style = sectionLabelStyle()
            )
            Text(
                text = vehiclePlateNumber,
                modifier = Modifier.fillMaxWidth(1f),
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(modifier = Modifier
                .fillMaxWidth(1f)
                .height(dimensionResource(id = 2131166022)))
            Text(
                text = stringResource(2131952672).uppercase(),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(bottom = dimensionResource(id = 2131166023)),
                color = secondaryTextColor(),
                style = sectionLabelStyle()
            )
            Text(
                text = ticketNumber,
                modifier = Modifier.fillMaxWidth(1f),
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}

/**
 * Walks two parallel lists by index, with keys holding label resource ids and values holding the
 * matching text. Both lists must keep the same length and order, and a new row means inserting
 * into both at the same position.
 */
@Composable
fun FeeBreakdown(
    parkingFee: String,
    insuranceFee: String,
    couponCode: String,
    refundFeeValue: String,
    additionalFee: String,
    content: @Composable () -> Unit
) {
    Column {
        Text(
            text = stringResource(2131952669).uppercase(),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(dimensionResource(id = 2131166022)),
            color = secondaryTextColor(),
            style = sectionLabelStyle()
        )
        val keys = listOf(
            2131952062,
            2131951868,
            2131952385,
            2131951866,
            0,
            2131952061
        )

        val values = listOf(
            couponCode,
            additionalFee,
            parkingFee,
            refundFeeValue,
            "",
            insuranceFee
        )

        // At index 4 the key is 0 and the value is empty, and neither is ever read because that
        // index takes the content branch. If the slot moves, the 0, the empty string and the index
        // check must all move together.
        keys.forEachIndexed { i, label ->
            // The fifth slot shows the supplied content instead of a label/value row
            if (i == 4) {
                content()
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = dimensionResource(id = 2131166022)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(label),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The value takes the remaining width through weight and is right-aligned on
                    // one line with an ellipsis, so a long coupon code is cut off instead of
                    // pushing the label aside.
                    Text(
                        text = values[i],
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // A spacer follows every row, including the content slot. With six keys lastIndex is
            // 5, so only the gap after the insurance row uses the other dimension, and the section
            // ends with a different gap than the ones between rows.
            Spacer(modifier = Modifier
                .fillMaxWidth(1f)
                .height(dimensionResource(id = if (i == keys.lastIndex) 2131166022 else 2131166029)))
        }
    }
}

/**
 * Uses the same header and indexed label/value rows as FeeBreakdown, pairing labels in order with
 * locationName, address and area. The value text has no line limit, so a long address wraps rather
 * than being cut off.
 */
@Composable
fun LocationInfo(
    address: String,
    area: String,
    locationName: String
) {
    Column {
        Text(
            text = stringResource(2131952384).uppercase(),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(dimensionResource(id = 2131166022)),
            color = secondaryTextColor(),
            style = sectionLabelStyle()
        )
        val labels = listOf(
            2131952111,
            2131951934,
            2131951955
        )
        val values = arrayListOf(locationName, address, area)
        labels.forEachIndexed { i, label ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = dimensionResource(id = 2131166022)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(label),
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = values[i],
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(modifier = Modifier
                .fillMaxWidth(1f)
                .height(dimensionResource(id = if (i == labels.lastIndex) 2131166022 else 2131166029)))
        }
    }
}

/**
 * Emits its Surfaces directly into the caller's layout without a wrapping container, so inside
 * TicketScreen they stack in the scrolling column. Entries are typed Any and shown through
 * toString.
 */
@Composable
fun PaymentHistory(
    paymentHistories: List<Any>,
    totalFee: String,
    refundFee: String,
    isRefunded: Boolean
) {
    Surface {
        Text(text = totalFee)
    }
    Surface {
        Column {
            paymentHistories.forEach { history ->
                Text(text = history.toString())
            }
        }
    }
    // The refund block and its own separator are added only when isRefunded is true. The caller
    // builds refundFee either way, so it is simply ignored otherwise.
    if (isRefunded) {
        Spacer(modifier = Modifier
            .fillMaxWidth(1f)
            .height(dimensionResource(id = 2131166029))
            .background(MaterialTheme.colorScheme.background, RectangleShape))
        Surface {
            Text(text = refundFee)
        }
    }
}

/**
 * Edges are inclusive on all four sides, so a point on the border counts as inside: for Rect(0, 0,
 * 10, 10), x = 10 and y = 0 returns true. For an inverted rect, such as left 10 and right 0, no x
 * can satisfy both horizontal checks, so every point returns false.
 */
fun containsPoint(rect: Rect, x: Float, y: Float): Boolean {
    return rect.left <= x && x <= rect.right && rect.top <= y && y <= rect.bottom
}
