/*
 * Shows the receipt of one on-street ticket by drawing from two state flows of the view model: the
 * receipt flow, which starts as null, and the UI state flow, which carries the pending review
 * sheet. The content is set first and only then is the load started, so the screen shows a loading
 * text until the receipt flow gets a value. The review sheet lives only as long as the UI state
 * holds a review model, and dismissing it clears that model.
 */
package com.selvinor.on_street_receipt.receipt

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.util.SdkUtils.Companion.formatIdr
import app.core.ReviewDialog
import app.location.search.ActionLambda
import app.qrcode.ViewActionLambda
import app.rating.StarsRatingModel
import com.selvinor.base_features.CustomActivity
import com.selvinor.on_street_receipt.R
import components.StarsRatingSection
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update

/**
 * The receipt of an on-street ticket (the "TicketUuid" extra, as [app.core.createReceiptIntent] starts it): its
 * zone, ticket, vehicle, period and fees, once loaded, and its stars, which open the review sheet of the parking while
 * it waits for its rating (ActionLambda's on-street kind); a rating sent from the sheet lands on the receipt
 * (ViewActionLambda kind 7).
 */
@AndroidEntryPoint
class OnStreetTicketReceiptActivity : CustomActivity() {

    /**
     * viewModels() keeps this view model across configuration changes, so its flows keep their
     * last values when the activity is recreated.
     */
    val viewModel: OnStreetTicketReceiptViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Each collected value recomposes the content when its flow changes; receipt stays
            // null until the load completes.
            val receipt = viewModel.mutableReceipt.collectAsState().value
            val uiState = viewModel.mutableUiState.collectAsState().value
            // The sheet is composed only while showParkingReviewBtmSheet is non-null; dismissing
            // it copies the state with that field set to null, which removes the sheet on the next
            // recomposition.
            uiState.showParkingReviewBtmSheet?.let { review -> ReviewDialog(
                submitReviewModel = review,
                onDismissRequest = { viewModel.mutableUiState.update { it.copy(showParkingReviewBtmSheet = null) } },
                onRatingSuccess = { ViewActionLambda(this@OnStreetTicketReceiptActivity, 7)(it) },
                shouldShow = true,
            ) }
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("onStreetReceipt")) {
                // The null check is the only loading state shown here; isPageLoading in the UI
                // state is not read.
                if (receipt == null) {
                    Text(stringResource(R.string.on_street_receipt_loading))
                } else {
                    Text(receipt.locationName, style = MaterialTheme.typography.titleLarge)
                    Text(receipt.ticketNumber)
                    Text(receipt.vehiclePlateNumber)
                    // Entry and exit times are passed to the string resource exactly as the
                    // receipt holds them, with no parsing or formatting.
                    Text(stringResource(R.string.on_street_session_period, receipt.entryTime, receipt.exitTime))
                    Text(stringResource(R.string.on_street_session_duration, receipt.durationInMinutes.toInt()))
                    // Each fee is formatted with formatIdr on its own; the total is read from
                    // totalFee and is not summed from the lines above.
                    Text(stringResource(R.string.on_street_receipt_parking_fee, formatIdr(receipt.parkingFee)))
                    Text(stringResource(R.string.on_street_receipt_extension_fee, formatIdr(receipt.extensionFee)))
                    Text(stringResource(R.string.on_street_receipt_coupon, formatIdr(receipt.couponFee)))
                    Text(stringResource(R.string.on_street_receipt_total, formatIdr(receipt.totalFee)), style = MaterialTheme.typography.titleMedium)
                    // The rating model carries the receipt's reviewId and current rating with the
                    // fixed type "TICKET_ON_STREET", and a tap goes to ActionLambda kind 9 with
                    // this receipt and activity.
                    StarsRatingSection(
                        StarsRatingModel(receipt.reviewId, receipt.ticketNumber, receipt.vehiclePlateNumber, receipt.locationName,
                            receipt.rating, "TICKET_ON_STREET"),
                    ) { ActionLambda(9, receipt, this@OnStreetTicketReceiptActivity)(it) }
                }
            }
        }
        // A missing "TicketUuid" extra is passed as an empty string, not null; because onCreate
        // runs again on recreation, the load is requested again each time.
        viewModel.loadReceipt(intent.getStringExtra("TicketUuid") ?: "")
    }

    companion object {
        /** The class's stability flag as the compiled callers read it; its value is not used. */
        const val DEFAULT_INT = 0
    }
}
