package com.selvinor.continue_on_street

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import app.charging.session.ActivityCountDownTimer
import app.dialog.ErrorDialog
import app.zenberix.CountdownStarter
import app.zenberix.ErrorMessageCollector
import app.zenberix.FinishOnDoneCollector
import app.zenberix.PaymentRoutingCollector
import app.payment2.SelectPaymentFragment
import app.zenberix.ExtendTimeCoroutine
import app.zenberix.ZenbeRixCallbacks
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import routing.HandleOnStreetPaymentRouting

@AndroidEntryPoint
class ZenbeRixActivity : CustomActivity() {

    val viewModel: ZenbeRixViewModel by viewModels()

    /** The payment panel (app.payment2.SelectPaymentFragment); ZenbeRixCallbacks kind 2 keeps it here once it is up. */
    var paymentFragment: SelectPaymentFragment? = null

    /** The countdown of the session's time left (ActivityCountDownTimer kind 6, started by CountdownStarter). */
    var countDownTimer: ActivityCountDownTimer? = null

    /** Where a paid-later activity (pending or extension) goes: its payment page. */
    val handleOnStreetPaymentRouting by lazy { HandleOnStreetPaymentRouting(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val state = viewModel.uiState.collectAsState()
            // The payment of a pending activity paid again or of an extension opens its page, or its receipt when paid at once.
            LaunchedEffect(state.value.goToReceipt) { PaymentRoutingCollector(state, this@ZenbeRixActivity).collect() }
            ZenbeRixScreen(
                onRetry = viewModel::reload,
                onCardDeleted = viewModel::setCard,
                viewState = viewModel.uiState,
                onSubmitClicked = viewModel::submitTicket,
                onUsePointsChanged = viewModel::setPointsUsed,
                onEndSession = viewModel::askEndSession,
                onEndSessionConfirmed = viewModel::endSession,
                onCancelPending = viewModel::cancelPending,
                // The wallet, coupon and points of the payment, on the session's zone; its pay button prices them.
                paymentPanel = {
                    val locationId = viewModel.uiState.collectAsState().value.locationId
                    if (locationId != 0) AndroidFragment<SelectPaymentFragment>(
                        arguments = bundleOf("LOCATION_ID" to locationId), onUpdate = ZenbeRixCallbacks(this, 2)
                    )
                },
            )
            // A paid session counts its time down (again as its check-out moves); an ended (or cancelled new) one closes the screen.
            LaunchedEffect(state.value.startTimer, state.value.checkOutTime) {
                countDownTimer?.cancel()
                CountdownStarter(state, this@ZenbeRixActivity).collect()
            }
            LaunchedEffect(state.value.finishActivity) { FinishOnDoneCollector(state, this@ZenbeRixActivity).collect() }
            // The priced fee goes on the payment panel's pay button.
            LaunchedEffect(state.value.onStreetFeeDetailsModel, paymentFragment) { ErrorMessageCollector(state, this@ZenbeRixActivity).collect() }
            // A failed load, end or cancel (isGenericError) or a refused payment (isOnStreetPaymentError); closing clears it.
            val error = state.value.isGenericError ?: state.value.isOnStreetPaymentError
            val clearError = { viewModel.state.update { it.copy(isGenericError = null, isOnStreetPaymentError = null) } }
            ErrorDialog.Show(error != null, error, null, clearError, clearError)
        }

        val model = viewModel
        // A missing extra gives null, and loadReceipt then returns without loading.
        val ticketUuid = intent.getStringExtra("OnStreetTicketUuid")
        // This runs on every onCreate, so a recreated activity loads the receipt again.
        model.viewModelScope.launch {
            model.loadReceipt(ticketUuid)
            // A loaded session's extension (or its activity waiting for payment) is priced for the screen.
            if (model.uiState.value.ticketUuid != null) ExtendTimeCoroutine(model).extendTime()
        }
    }

    /** Back from the payment page: the session is read again (its extension paid, or still waiting for its payment). */
    override fun onRestart() {
        super.onRestart()
        viewModel.viewModelScope.launch {
            viewModel.loadReceipt(intent.getStringExtra("OnStreetTicketUuid"))
            if (viewModel.uiState.value.ticketUuid != null) ExtendTimeCoroutine(viewModel).extendTime()
        }
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        /** Opens the continue screen of the on-street session [ticketUuid] (from the home's session-left sheet). */
        fun start(context: Context, ticketUuid: String?) =
            context.startActivity(Intent(context, ZenbeRixActivity::class.java).putExtra("OnStreetTicketUuid", ticketUuid))
    }
}
