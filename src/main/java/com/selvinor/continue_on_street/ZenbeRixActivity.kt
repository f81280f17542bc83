package com.selvinor.continue_on_street

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import routing.HandleOnStreetPaymentRouting

@AndroidEntryPoint
class ZenbeRixActivity : CustomActivity() {

    private val viewModel: ZenbeRixViewModel by viewModels()

    /** Where a paid-later activity (pending or extension) goes: its payment page. */
    val handleOnStreetPaymentRouting by lazy { HandleOnStreetPaymentRouting(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The payment (url, ticket uuid) of a pending activity paid again or of an extension opens its page.
            val payment = viewModel.uiState.collectAsState().value.goToPaymentWebView
            LaunchedEffect(payment) {
                if (payment.first.isNotEmpty()) handleOnStreetPaymentRouting.navigateToPayment(
                    viewModel.uiState.value.currentPaymentMethod?.paymentMethod, payment.first, payment.second
                )
            }
            ZenbeRixScreen(
                onRetry = viewModel::reload,
                onCardDeleted = viewModel::setCard,
                viewState = viewModel.uiState,
                onSubmitClicked = viewModel::submitTicket,
                onUsePointsChanged = viewModel::setPointsUsed,
                onEndSession = viewModel::askEndSession,
                onEndSessionConfirmed = viewModel::endSession,
                onCancelPending = viewModel::cancelPending,
            )
            // An ended (or cancelled new) session closes the screen.
            val finished = viewModel.uiState.collectAsState().value.finishActivity
            LaunchedEffect(finished) { if (finished) finish() }
        }

        val model = viewModel
        // A missing extra gives null, and loadReceipt then returns without loading.
        val ticketUuid = intent.getStringExtra("OnStreetTicketUuid")
        // This runs on every onCreate, so a recreated activity loads the receipt again.
        model.viewModelScope.launch {
            model.loadReceipt(ticketUuid)
        }
    }

    companion object {
        /** Opens the continue screen of the on-street session [ticketUuid] (from the home's session-left sheet). */
        fun start(context: Context, ticketUuid: String?) =
            context.startActivity(Intent(context, ZenbeRixActivity::class.java).putExtra("OnStreetTicketUuid", ticketUuid))
    }
}
