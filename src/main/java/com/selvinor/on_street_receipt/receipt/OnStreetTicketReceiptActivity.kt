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
import com.selvinor.base_features.CustomActivity
import com.selvinor.on_street_receipt.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The receipt of an on-street ticket (the "TicketUuid" extra, as [app.core.createReceiptIntent] starts it): its
 * zone, ticket, vehicle, period and fees, once loaded.
 */
@AndroidEntryPoint
class OnStreetTicketReceiptActivity : CustomActivity() {

    val viewModel: OnStreetTicketReceiptViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val receipt = viewModel.mutableReceipt.collectAsState().value
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("onStreetReceipt")) {
                if (receipt == null) {
                    Text(stringResource(R.string.on_street_receipt_loading))
                } else {
                    Text(receipt.locationName, style = MaterialTheme.typography.titleLarge)
                    Text(receipt.ticketNumber)
                    Text(receipt.vehiclePlateNumber)
                    Text(stringResource(R.string.on_street_session_period, receipt.entryTime, receipt.exitTime))
                    Text(stringResource(R.string.on_street_session_duration, receipt.durationInMinutes.toInt()))
                    Text(stringResource(R.string.on_street_receipt_parking_fee, formatIdr(receipt.parkingFee)))
                    Text(stringResource(R.string.on_street_receipt_extension_fee, formatIdr(receipt.extensionFee)))
                    Text(stringResource(R.string.on_street_receipt_coupon, formatIdr(receipt.couponFee)))
                    Text(stringResource(R.string.on_street_receipt_total, formatIdr(receipt.totalFee)), style = MaterialTheme.typography.titleMedium)
                }
            }
        }
        viewModel.loadReceipt(intent.getStringExtra("TicketUuid") ?: "")
    }

    companion object {
        /** The class's stability flag as the compiled callers read it; its value is not used. */
        const val DEFAULT_INT = 0
    }
}
