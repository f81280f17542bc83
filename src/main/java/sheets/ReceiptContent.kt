/*
 * Lays out the quick book receipt in compiled form. show takes the caller's Composer and changed
 * value and runs its body through app.compose's call. The fee and rating slots are
 * ComposableLambda values invoked with currentComposer and 0. Amounts pass through
 * SdkUtils.formatIdr before they reach FeeBreakdown and PaymentHistory.
 */
package sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.common.util.SdkUtils
import app.compose.call
import app.core.FeeBreakdown
import app.core.PaymentHistory
import components.QuickBookVehicleQrCard
import quickbook.QuickBookTicketReceiptUiState

/**
 * The body of the quick book receipt: the booked vehicle's QR card (its button runs [onQrClick]), the booking id with
 * its copy button ([onCopyClick]), the place, slot and times, the fees ([feeContent] inside the fee section), the
 * rating row when the booking has a review to rate ([ratingContent]) and the payments with the total.
 */
object ReceiptContent {

    /**
     * onCopyClick and onQrClick are untyped Function0 values, called only for their effect, and
     * any result is dropped.
     */
    fun show(
        ticket: QuickBookTicketReceiptUiState,
        onCopyClick: Function0<*>,
        feeContent: ComposableLambda,
        scrollable: Boolean,
        ratingContent: ComposableLambda?,
        onQrClick: Function0<*>,
        composer: Composer,
        changed: Int
    ) {
        composer.call {
            // rememberScrollState is only called when scrollable is true, so it keeps the offset
            // across recompositions, but turning the flag off drops the remembered position.
            Column(modifier = if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier) {
                QuickBookVehicleQrCard(ticket.ticketUuid, ticket.vehiclePlateNumber) { onQrClick() }
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    Text(text = ticket.ticketUuid, modifier = Modifier.weight(1f).testTag("textReceiptTicketUuid"))
                    TextButton(onClick = { onCopyClick() }, modifier = Modifier.testTag("buttonCopyTicketUuid")) {
                        Text(text = stringResource(R.string.quick_book_receipt_copy))
                    }
                }
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(text = ticket.locationName, modifier = Modifier.testTag("textReceiptLocation"))
                    Text(text = stringResource(R.string.quick_book_receipt_slot, ticket.slotNumber))
                    Text(text = ticket.paymentStatusMessage)
                    Text(text = stringResource(R.string.quick_book_receipt_entry, ticket.entryTime))
                    // Shows actualCheckOutTime when it is set; when it is null, exitTime is shown
                    // instead.
                    Text(text = stringResource(R.string.quick_book_receipt_exit, ticket.actualCheckOutTime ?: ticket.exitTime))
                    Text(text = stringResource(R.string.quick_book_receipt_duration, ticket.durationInMinutes))
                }
                // Insurance always shows formatIdr(0). A couponFee of 0 shows "-", while 5000
                // shows formatIdr(5000). A null refundAmount is formatted as 0.
                FeeBreakdown(
                    parkingFee = SdkUtils.formatIdr(ticket.parkingFee),
                    insuranceFee = SdkUtils.formatIdr(0),
                    couponCode = if (ticket.couponFee != 0) SdkUtils.formatIdr(ticket.couponFee) else "-",
                    refundFeeValue = SdkUtils.formatIdr(ticket.refundAmount ?: 0),
                    additionalFee = SdkUtils.formatIdr(ticket.convenienceFee),
                    content = { feeContent.invoke(currentComposer, 0) }
                )
                // With a null ratingContent the rating row is skipped and nothing takes its place.
                ratingContent?.invoke(currentComposer, 0)
                // A null payments list shows an empty history. The refund line puts "-" before the
                // formatted amount. isRefunded is true only when the status is exactly "REFUNDED".
                PaymentHistory(
                    paymentHistories = ticket.payments ?: emptyList(),
                    totalFee = SdkUtils.formatIdr(ticket.totalFee),
                    refundFee = "-%s".format(SdkUtils.formatIdr(ticket.refundAmount)),
                    isRefunded = ticket.status == "REFUNDED",
                )
            }
        }
    }
}
