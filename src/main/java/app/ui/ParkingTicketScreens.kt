/*
 * Builds a parking ticket's payment details screen from stacked sections: a QR card beside vehicle
 * and location captions, a fee table, contact rows, and a payment history with an optional refund
 * line. PaymentDetailsContent reads a PaymentDetailsUiState, passes plain strings down to the
 * section composables, and separates the sections with full-width spacer strips painted in the
 * theme background colour. The label/value sections use the same pattern. Parallel lists of string
 * resource ids and values are walked by index, and each row is followed by a spacer whose height
 * differs after the last row.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.core2.ProviderHelpers
import app.items.ItemListContent
import paymentdetails.ParkingDetailsLambda
import app.payment3.PaymentDetailsUiState
import app.payment3.PaymentHistory
import app.theme.AppShapes
import app.theme.AppTypography
import app.theme.DefaultPadding
import app.theme.subtitleColor
import java.util.Locale

/**
 * Places a fixed 104dp QR card at the row's start and a column beside it with two uppercase
 * captions, each above its value.
 */
@Composable
fun VehicleQrSection(
    onQrClicked: () -> Unit,
    vehicleNumber: String,
    locationName: String,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        ElevatedCard(
            modifier = Modifier
                .testTag("elevatedCardQr")
                .padding(vertical = dimensionResource(2131166022))
                .size(104.dp),
            shape = AppShapes.medium.copy(
                topStart = CornerSize(0.dp),
                bottomStart = CornerSize(0.dp),
            ),
        ) {
            QrCodeImage(onQrClicked)
        }
        Column(Modifier.padding(horizontal = dimensionResource(2131166022))) {
            Text(
                text = stringResource(2131952736).uppercase(Locale.ROOT),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(2131166023)),
                color = subtitleColor(),
                style = AppTypography.subtitleStyle(),
            )
            Text(
                text = vehicleNumber,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headlineSmall,
            )
            VerticalSpace(
                Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(2131166022)),
            )
            Text(
                text = stringResource(2131952111).uppercase(Locale.ROOT),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(2131166023)),
                color = subtitleColor(),
                style = AppTypography.subtitleStyle(),
            )
            Text(
                text = locationName,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headlineSmall,
            )
        }
    }
}

/**
 * Renders a captioned table in which feeLabels[i] and feeValues[i] form row i. Both lists must
 * keep the same length and order, because the loop takes its bounds from feeLabels alone and
 * indexes feeValues directly.
 */
@Composable
fun TicketFeeSummary(
    ticketNumber: String,
    entryTime: String,
    exitTime: String,
    parkingFee: String,
    serviceFee: String,
    insuranceFee: String,
    context: ComposableLambda,
) {
    val feeLabels = listOf(
        startup.R.string.interactive_not_loading_detail_payment,
        startup.R.string.autosync_status_WAITING_INTERNET,
        startup.R.string.autosync_status_PENDING,
        startup.R.string.autosync_status_source_login,
        startup.R.string.autosync_status_PROCESSING,
        0,
        startup.R.string.autosync_backoff_dialog_title,
    )
    // The empty string at index 5 keeps each later value lined up with its label, so insuranceFee
    // stays at index 6 beside its label id.
    val feeValues = listOf(
        ticketNumber, entryTime, exitTime, parkingFee, serviceFee, "", insuranceFee,
    )
    Column {
        Text(
            text = stringResource(2131952475).uppercase(Locale.ROOT),
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(2131166022)),
            color = subtitleColor(),
            style = AppTypography.subtitleStyle(),
        )
        // With seven entries the loop runs over indices 0..6. Index 5 takes the ProviderHelpers
        // branch. The spacer after index 6 uses 2131166022, and the spacers after every other
        // index use 2131166029.
        for (index in 0..feeLabels.lastIndex) {
            // Index 5 holds the insurance row instead of a label/value pair.
            if (index == 5) {
                // At this index the label id 0 and the empty value are never read, so
                // stringResource is not called with id 0.
                ProviderHelpers.applyConfig(context, false)
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(2131166022)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = stringResource(feeLabels[index]), style = MaterialTheme.typography.bodyMedium)
                    Text(
                        text = feeValues[index],
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // A spacer follows every index, including index 5, so the gap after that row matches
            // the gaps between the ordinary rows.
            VerticalSpace(
                Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(if (index == feeLabels.lastIndex) 2131166022 else 2131166029)),
            )
        }
    }
}

/**
 * Draws two caption-less rows under one heading. The value under the contact_email label is
 * isInsuranceVisible, and the value under contact_phone is parkingTicketNumber, as the two
 * parallel lists pair them.
 */
@Composable
fun ContactInfoRows(isInsuranceVisible: String, parkingTicketNumber: String) {
    Column {
        Text(
            text = stringResource(2131952384).uppercase(Locale.ROOT),
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(2131166022)),
            color = subtitleColor(),
            style = AppTypography.subtitleStyle(),
        )
        val infoLabels = arrayListOf(startup.R.string.contact_email, startup.R.string.contact_phone)
        val infoValues = arrayListOf(isInsuranceVisible, parkingTicketNumber)
        for (index in 0..infoLabels.lastIndex) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(2131166022)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = stringResource(infoLabels[index]), style = MaterialTheme.typography.bodyMedium)
                // Unlike the fee table, this value sets no maxLines or overflow, so a long value
                // wraps onto more lines.
                Text(
                    text = infoValues[index],
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            VerticalSpace(
                Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(if (index == infoLabels.lastIndex) 2131166022 else 2131166029)),
            )
        }
    }
}

/**
 * Emits its Surfaces without a container of its own, so the caller's Column stacks them in order:
 * the total, the item list, and then the refund row.
 */
@Composable
fun PaymentHistoryList(
    paymentHistories: List<PaymentHistory>,
    totalFee: String,
    refundText: String,
    isRefunded: Boolean,
) {
    Surface {
        TotalFeeRow(totalFee)
    }
    Surface {
        ItemListContent(paymentHistories)
    }
    // The background-coloured gap and the refund row are added only for refunded tickets.
    // Otherwise the section ends after the item list.
    if (isRefunded) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(dimensionResource(2131166029))
                .background(MaterialTheme.colorScheme.background),
        )
        Surface {
            RefundFeeRow(refundText)
        }
    }
}

/**
 * Lays out the whole screen top to bottom: the QR header, an optional slot, the parking details,
 * the error section and the payment history. Each section below the header is preceded by a
 * background-coloured spacer, and one more spacer ends the list.
 */
@Composable
fun PaymentDetailsContent(
    uiState: PaymentDetailsUiState,
    qrTitle: ComposableLambda,
    hasLoadedOnce: Boolean,
    onQrCodeClick: (@Composable () -> Unit)?,
    onQrClicked: () -> Unit,
) {
    Column {
        Surface {
            VehicleQrSection(onQrClicked, uiState.vehicleNumber, uiState.locationName)
        }
        // Inset padding is applied only once hasLoadedOnce is true, so the first render lays out
        // these sections without it.
        Column(
            modifier = if (hasLoadedOnce) Modifier.insetPadding(DefaultPadding.defaultPadding()) else Modifier,
        ) {
            // When onQrCodeClick is null, both the spacer and the slot are skipped, so no empty
            // gap appears above the parking details.
            if (onQrCodeClick != null) {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(2131166029))
                        .background(MaterialTheme.colorScheme.background),
                )
                onQrCodeClick()
            }
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(2131166029))
                    .background(MaterialTheme.colorScheme.background),
            )
            Surface {
                ParkingDetailsLambda(uiState)
            }
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(2131166029))
                    .background(MaterialTheme.colorScheme.background),
            )
            Surface {
                PaymentDetailError(uiState, qrTitle)
            }
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(2131166029))
                    .background(MaterialTheme.colorScheme.background),
            )

            // A null paymentList becomes an empty list. If formatIdr returns "X" for the refund
            // amount, the refund text is "-X". isRefunded is true only when status is exactly
            // "REFUNDED", and the match is case-sensitive.
            PaymentHistoryList(
                paymentHistories = uiState.paymentList ?: emptyList(),
                totalFee = formatIdr(uiState.totalFee),
                refundText = "-%s".format(formatIdr(uiState.refundAmount)),
                isRefunded = uiState.status == "REFUNDED"
            )

            // The trailing spacer leaves a background-coloured strip after the history, even when
            // no refund row is shown.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(2131166029))
                    .background(MaterialTheme.colorScheme.background),
            )
        }
    }
}
