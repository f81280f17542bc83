/*
 * Builds the receipt screen for an on-street parking ticket in Compose, plus the flow that feeds
 * its payment history. renderTicketScreen is the entry point. It stacks the vehicle card, the
 * duration list, the fee breakdown and the payment history, with full-width spacers in the theme
 * background between them, and only the part below the card can scroll. The duration and fee
 * sections build their rows from parallel lists of string resource ids and values.
 * buildHistoryFlow stands apart from the composables: it chains a source flow through a delay
 * stage and a merge stage and returns the merged flow.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.history.HistoryDelayFlow
import app.onstreet.model.OnStreetTicketReceiptUiState
import app.theme.AppTypography
import app.theme.appShapes
import app.history.PaymentHistoryItem
import app.history.PaymentHistoryList
import app.history.TotalFeeRow
import app.history.HistoryDates
import app.dispatch.HistoryMergeFlow
import app.history.DateFormatter
import app.core2.ProviderHelpers
import app.history.HistoryFlowSource
import app.history.PaymentSource
import app.format.formatPrice
import app.ui.QrCodeContent
import app.ui.SectionSpacer
import app.ui.appTestTag
import app.ui.contentScroll
import app.ui.labelColor
import app.ui.rememberContentScrollState
import app.compose.content.Flow

/**
 * Groups the screen's composables and the history flow builder under one object that has no fields
 * of its own.
 */
object ParkingScreens {

    /**
     * onShareClicked is a composable slot, not a click handler. When it is non-null, it is emitted
     * at the top of the lower column with a spacer above it; when it is null, both are dropped.
     * vehicleNumberLabel is not shown in the vehicle card; it is forwarded as the final slot of
     * the fee breakdown.
     */
    @Composable
    fun renderTicketScreen(
        uiState: OnStreetTicketReceiptUiState,
        vehicleNumberLabel: ComposableLambda,
        isHeaderVisible: Boolean,
        onShareClicked: (@Composable () -> Unit)?,
        onQrClicked: () -> Unit
    ) {
        Column {
            Surface {
                renderVehicleCard(
                    onQrClicked = onQrClicked,
                    vehicleNumber = uiState.vehicleNumber,
                    locationName = uiState.locationName
                )
            }
            // The scroll state is remembered only in the branch where isHeaderVisible is true.
            // When the flag turns false, that remembered state leaves composition, so the scroll
            // position is not kept after the flag is toggled off and on again.
            val contentModifier = if (isHeaderVisible) {
                Modifier.contentScroll(rememberContentScrollState())
            } else {
                Modifier
            }
            Column(modifier = contentModifier) {
                if (onShareClicked != null) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(2131166029))
                            .background(MaterialTheme.colorScheme.background, RectangleShape)
                    )
                    // The spacer above and the spacer that always follows frame the share content
                    // on both sides.
                    onShareClicked()
                }
                // Every section break repeats the same dimension resource and background. Changing
                // the gap between sections means editing each of these spacers.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(2131166029))
                        .background(MaterialTheme.colorScheme.background, RectangleShape)
                )
                Surface {
                    renderDurationList(
                        startTime = uiState.startTime,
                        endTime = uiState.endTime,
                        duration = uiState.duration
                    )
                }
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(2131166029))
                        .background(MaterialTheme.colorScheme.background, RectangleShape)
                )
                Surface {
                    renderFeeBreakdown(
                        ticketNumber = uiState.ticketNumber,
                        onStreetFee = uiState.onStreetFee,
                        additionalFee = uiState.additionalFee,
                        extensionFee = uiState.extensionFee,
                        extraFeeContent = vehicleNumberLabel
                    )
                }
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(2131166029))
                        .background(MaterialTheme.colorScheme.background, RectangleShape)
                )
                // A null payment list becomes an empty list, so the total row still renders. The
                // total is formatted here, so renderPaymentHistory receives ready display text
                // rather than a raw amount.
                renderPaymentHistory(uiState.payments ?: emptyList(), formatPrice(uiState.totalFee))
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(2131166029))
                        .background(MaterialTheme.colorScheme.background, RectangleShape)
                )
            }
        }
    }

    /**
     * Lays out a fixed 104 dp square QR card beside a column with two labeled values, the vehicle
     * number and the location name. onQrClicked is only handed on to QrCodeContent.
     */
    @Composable
    fun renderVehicleCard(
        onQrClicked: () -> Unit,
        vehicleNumber: String,
        locationName: String
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The test tag comes first in the chain, so tests locate the card by this tag.
            val cardModifier = Modifier
                .appTestTag("elevatedCardQr")
                .padding(vertical = dimensionResource(2131166022))
                .size(104.dp)
            // Only topEnd and bottomEnd are read from the theme's card shape; the two start
            // corners are forced to 0 dp below.
            val cardShape = appShapes.card
            // Only the end corners of the QR card are rounded
            ElevatedCard(
                modifier = cardModifier,
                shape = RoundedCornerShape(
                    topStart = CornerSize(0.dp),
                    topEnd = cardShape.topEnd,
                    bottomEnd = cardShape.bottomEnd,
                    bottomStart = CornerSize(0.dp)
                )
            ) {
                QrCodeContent(onQrClicked)
            }
            Column(modifier = Modifier.padding(horizontal = dimensionResource(2131166022))) {
                // uppercase() is locale-invariant, so the label resource can be stored in any case
                // and still shows in capitals.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(2131166023)),
                    text = stringResource(2131952736).uppercase(),
                    style = AppTypography.subtitleStyle(),
                    color = labelColor()
                )
                Text(
                    text = vehicleNumber,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.headlineSmall
                )
                SectionSpacer(
                    Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(2131166022))
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(2131166023)),
                    text = stringResource(2131952111).uppercase(),
                    style = AppTypography.subtitleStyle(),
                    color = labelColor()
                )
                Text(
                    text = locationName,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.headlineSmall
                )
            }
        }
    }

    /**
     * Shows a header and three label/value rows. keys and values are parallel lists matched by
     * index, so a new row has to be added to both lists at the same position.
     */
    @Composable
    fun renderDurationList(
        startTime: String,
        endTime: String,
        duration: String
    ) {
        Column {
            Text(
                text = stringResource(2131952384).uppercase(),
                style = AppTypography.subtitleStyle(),
                color = labelColor(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(2131166022))
            )
            val keys = arrayListOf(
                2131951934,
                2131951955,
                2131951906,
            )
            val values = arrayListOf(
                startTime,
                endTime,
                duration,
            )
            // Example: with three entries lastIndex is 2. Rows 0 and 1 are each followed by a
            // spacer from one dimension resource, and row 2 by a spacer from the resource that
            // also pads the header.
            for (index in 0..keys.lastIndex) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(2131166022)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(keys[index]),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // weight(1f) makes the value fill the remaining row width, and TextAlign.End
                    // then pushes it to the edge opposite its label.
                    Text(
                        text = values[index],
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                SectionSpacer(
                    Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(if (index == keys.lastIndex) 2131166022 else 2131166029))
                )
            }
        }
    }

    /**
     * Shows a header, four label/value rows for ticket number and fees, and then the caller's
     * extraFeeContent as a fifth slot, with a spacer after each slot.
     */
    @Composable
    fun renderFeeBreakdown(
        ticketNumber: String,
        onStreetFee: String,
        additionalFee: String,
        extensionFee: String,
        extraFeeContent: ComposableLambda
    ) {
        Column {
            Text(
                text = stringResource(2131952341).uppercase(),
                style = AppTypography.subtitleStyle(),
                color = labelColor(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(2131166022))
            )
            // The trailing 0 and the empty string only keep both lists at five entries. They are
            // never read, because index 4 takes the other branch.
            val keys = listOf(
                2131952671,
                2131952342,
                2131951866,
                2131951964,
                0
            )
            val values = listOf(
                ticketNumber,
                onStreetFee,
                additionalFee,
                extensionFee,
                "",
            )
            for (index in 0..keys.lastIndex) {
                // The last slot shows the extra content instead of a label/value row
                if (index == 4) {
                    // The hard-coded 4 equals lastIndex only while the lists hold five entries.
                    // Inserting a row before the end would turn a real row into the extra-content
                    // slot.
                    ProviderHelpers.applyConfig(extraFeeContent, false)
                } else {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(2131166022)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(keys[index]),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // Unlike the duration rows, values here are clipped to a single line with
                        // an ellipsis, so a long ticket number or fee does not wrap.
                        Text(
                            text = values[index],
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                // This spacer also follows the extra content. The last slot gets the
                // header-padding dimension and every earlier slot gets the section-gap dimension.
                SectionSpacer(
                    Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(if (index == keys.lastIndex) 2131166022 else 2131166029))
                )
            }
        }
    }


    /**
     * Emits the total row and the list as two sibling Surfaces into the caller's Column. They
     * stack directly, with no spacer between them.
     */
    @Composable
    fun renderPaymentHistory(paymentHistories: List<Any>, totalFee: String) {
        Surface {
            TotalFeeRow(totalFee)
        }
        Surface {
            PaymentHistoryList(paymentHistories)
        }
    }

    /**
     * Each item's date is converted with HistoryDates.from and copied into a new ArrayList for the
     * source. The original items list goes unchanged to the merge stage, so both stages start from
     * the same entries in the same order.
     */
    fun buildHistoryFlow(
        dates: List<PaymentHistoryItem>,
        paymentSource: PaymentSource,
        dateFormatter: DateFormatter
    ): Flow<List<Any>> {
        // cachedOnly is false, and the dispatcher is fetched from DispatcherProvider.get() each
        // time this function runs.
        val flowSource = HistoryFlowSource(
            dates = ArrayList(dates.map { HistoryDates.from(it.date()) }),
            cachedOnly = false,
            dispatcher = DispatcherProvider.get()
        )
        // The source is wrapped in HistoryDelayFlow with a 5000 ms delay value and then built.
        // That built flow, not flowSource, is the input of the merge stage, so the chain runs
        // source, then delay, then merge.
        val rawFlow = FlowBuilder.build(
            HistoryDelayFlow(
                source = flowSource,
                dateFormatter = dateFormatter,
                delayMs = 5000L
            )
        )
        // The merge stage receives paymentSource and the original items. Its built result is the
        // only flow returned to the caller.
        val processed: Flow<List<Any>> = FlowBuilder.build(
            HistoryMergeFlow(
                source = rawFlow,
                paymentSource = paymentSource,
                items = dates
            )
        )
        return processed
    }

}
