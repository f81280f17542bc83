package com.selvinor.drabelio

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import app.core.ArticleContent
import app.core.SearchOnStreetLocationScreen
import app.dialog.ErrorDialog
import app.payment2.SelectPaymentFragment
import app.drabelio.ui.ActivityEventHandler
import app.drabelio.ui.ErrorHighlightAction
import app.drabelio.ui.ErrorMessageAction
import app.drabelio.ui.GuideOpenAction
import app.drabelio.ui.OnStreetTicketUiState
import app.drabelio.ui.PaymentRoutingAction
import app.drabelio.ui.CreateTicketNavigator
import app.drabelio.ui.ReceiptRoutingAction
import app.drabelio.ui.ScanBarcodeLaunchAction
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update
import routing.HandleOnStreetPaymentRouting
import selectvehicle.SelectVehicleFragment

/**
 * Creates an on-street ticket: the zone (from the "LocationIdKey" extra, e.g. a deep link or a scanned zone code),
 * the spot ("LocationSlotKey"), the vehicle and the duration are chosen, the price is asked, and the created
 * ticket's payment is routed on to its payment page.
 */
@AndroidEntryPoint
class CreateOnStreetTicketActivity : CustomActivity() {

    val viewModel: CreateOnStreetTicketViewModel by viewModels()

    /** Where the created ticket's payment goes next (the payment page, or the approved page once paid). */
    val handleOnStreetPaymentRouting by lazy { HandleOnStreetPaymentRouting(this) }

    /** How this screen is started again with a zone (the scanner does so for a zone's QR code). */
    val createOnStreetTicketNavigation = CreateTicketNavigator()

    /** The payment panel (app.payment2.SelectPaymentFragment); ActivityEventHandler kind 5 keeps it here once it is up. */
    var analytics: SelectPaymentFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val state = viewModel.uiState.collectAsState()
            LaunchedEffect(state.value.goToReceipt) { ReceiptRoutingAction(state, this@CreateOnStreetTicketActivity)() }
            LaunchedEffect(state.value.goToPaymentWebView) { PaymentRoutingAction(state, this@CreateOnStreetTicketActivity)() }
            LaunchedEffect(state.value.goToScanQr) { ScanBarcodeLaunchAction(state, this@CreateOnStreetTicketActivity)() }
            LaunchedEffect(state.value.goToOnStreetGuide) { GuideOpenAction(state, this@CreateOnStreetTicketActivity)() }
            LaunchedEffect(state.value.showSelectVehicle) { if (state.value.showSelectVehicle) showVehiclePicker() }
            // The payment panel follows the form: a new zone reloads its wallets, a new price goes on its pay button.
            LaunchedEffect(state.value.onStreetLocationModel) { ErrorHighlightAction(state, this@CreateOnStreetTicketActivity)() }
            LaunchedEffect(state.value.onStreetFeeDetailsModel) { ErrorMessageAction(state, this@CreateOnStreetTicketActivity)() }
            ArticleContent(
                uiState = state.value,
                onBack = ::finish,
                onSelectLocation = { viewModel.uiState.update { it.copy(showSelectLocation = true) } },
                onSelectVehicle = { viewModel.uiState.update { it.copy(showSelectVehicle = true) } },
                onSlotNumberChange = viewModel::setSlotNumber,
                onIncreaseDuration = viewModel::setDuration,
                onScanQrClick = { viewModel.uiState.update { it.copy(goToScanQr = true) } },
                onReadGuideClick = { viewModel.uiState.update { it.copy(goToOnStreetGuide = true) } },
                bottomBar = {
                    // The payment panel: its chosen wallet, coupon and points go to the view model
                    // (ActivityEventHandler kinds 6-8; its pay button, kind 9, asks the price). Once priced, the
                    // bar below confirms it and creates the ticket.
                    Column {
                        // Built with the zone the screen was opened on (found or not yet), so its wallets load once.
                        AndroidFragment<SelectPaymentFragment>(
                            arguments = bundleOf("LOCATION_ID" to (intent.getSerializableExtra("LocationIdKey") as? Int ?: state.value.onStreetLocationModel.id)),
                            onUpdate = ActivityEventHandler(this@CreateOnStreetTicketActivity, 5)
                        )
                        if (state.value.onStreetFeeDetailsModel != null) PayBar(state.value)
                    }
                },
            )
            // The zone picker: a zone found by its name replaces the one in the form.
            if (state.value.showSelectLocation) {
                SearchOnStreetLocationScreen(
                    onBackClicked = { viewModel.uiState.update { it.copy(showSelectLocation = false) } },
                    isEnabled = true,
                    onItemClicked = viewModel::selectLocation
                )
            }
            // A failed lookup or price (isGenericError) or a refused ticket (isOnStreetPaymentError); closing clears it.
            val error = state.value.isGenericError ?: state.value.isOnStreetPaymentError
            val clearError = { viewModel.uiState.update { it.copy(isGenericError = null, isOnStreetPaymentError = null) } }
            ErrorDialog.Show(error != null, error, null, clearError, clearError)
        }
        if (savedInstanceState == null) {
            viewModel.setSlotNumber(intent.getStringExtra("LocationSlotKey") ?: "")
            // The extra is an Integer put as Serializable (CreateTicketNavigator); a null id leaves the zone to choose.
            (intent.getSerializableExtra("LocationIdKey") as? Int)?.let { viewModel.lookupLocation(it) }
        }
    }

    /**
     * The vehicle sheet (selectvehicle.SelectVehicleFragment): the tapped vehicle goes to the form. The flag is
     * cleared once the sheet is up, so a later tap on the vehicle field opens it again.
     */
    private fun showVehiclePicker() {
        if (supportFragmentManager.findFragmentByTag(SelectVehicleFragment::class.simpleName) == null) {
            SelectVehicleFragment().also { it.itemClickListener = viewModel::selectVehicle }
                .show(supportFragmentManager, SelectVehicleFragment::class.simpleName)
        }
        viewModel.uiState.update { it.copy(showSelectVehicle = false) }
    }

    /** Confirms the price that the panel's pay button asked for: creates the ticket for it. */
    @Composable
    private fun PayBar(uiState: OnStreetTicketUiState) {
        val ready = uiState.onStreetLocationModel.id != 0 && uiState.currentVehicle.id != 0 && uiState.currentPaymentMethod != null
        Button(
            onClick = { viewModel.createTicket() },
            enabled = ready && uiState.isOnline && !uiState.isPaymentLoading && !uiState.showPaymentDetailsSkeleton,
            modifier = Modifier.fillMaxWidth().padding(12.dp).testTag("buttonPayOnStreet")
        ) {
            Text(stringResource(R.string.continue_txt))
        }
    }

    companion object {
        /** The class's stability flag as the compiled callers read it; its value is not used. */
        const val DEFAULT_FLAGS = 0
    }
}
