package app.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.dialog.DialogHelper
import app.screen.support.InstructionDetailsNavigator
import app.screen.support.TopUpOvoAction
import com.selvinor.user_wallet.topup.ovo.TopUpOvoActivity
import kotlinx.coroutines.flow.update
import androidx.compose.runtime.DisposableEffect
import app.compose2.CameraPermissionObserver
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.compose2.ScanActivityAction
import app.compose2.ScanActivityCallback
import app.compose2.ScanActivityPairCallback
import app.compose2.ShowErrorDialogAction
import app.compose2.LaunchProcessingErrorAction
import app.compose2.LaunchProcessingParkingAction
import app.compose2.LaunchProcessingTicketAction
import app.compose2.PhotoPickerAction
import app.compose2.InsertTicketDialogLauncher
import app.compose2.ProcessingTicketNavigation
import app.compose2.QiqoNavigation
import app.compose2.ReturnTicketResult
import app.compose2.ShowConfirmDialogAction
import app.core.ScanScreen
import com.selvinor.scan_barcode.ScanBarcodeActivity

/** Whole screens that activities set as their content. */
object ScreenComposables {

    /**
     * The OVO top-up screen: the wallet's balance and the top-up channels; a channel opens its
     * instructions, a load error shows the result dialog, and back closes the screen.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ComposeTopUpOvoScreen(activity: TopUpOvoActivity) {
        val uiState = activity.viewModel.uiState.collectAsState()
        val state = uiState.value
        LaunchedEffect(state.goToDetailInstruction) {
            InstructionDetailsNavigator(activity, uiState).navigate()
        }
        state.isError?.let { error ->
            DialogHelper.ResultContent(true, error, onCancel = TopUpOvoAction(activity, 0))
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.top_up_ovo_title)) },
                    navigationIcon = {
                        TextButton(onClick = TopUpOvoAction(activity, 1)) {
                            Text(stringResource(R.string.preferred_wallet_back))
                        }
                    },
                )
            },
        ) { padding ->
            LazyColumn(modifier = Modifier.padding(padding)) {
                item {
                    Text(
                        text = stringResource(R.string.top_up_ovo_balance, state.balance),
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.padding(16.dp),
                    )
                }
                items(state.topupMethods) { method ->
                    Text(
                        text = method.topUpText.orEmpty(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { activity.viewModel.state.update { it.copy(goToDetailInstruction = true to method) } }
                            .padding(16.dp),
                    )
                    HorizontalDivider()
                }
            }
        }
    }

    /** The content that [activity] sets for [kind]: 18 is the ticket scanner. */
    operator fun invoke(activity: ScanBarcodeActivity, kind: Int): @Composable () -> Unit = { ScanBarcodeScreen(activity) }

    /**
     * The ticket scanner: asks for the camera, streams it while no code is being looked up, and
     * hands each scanned code, with the photo taken of it, to the view model.
     */
    @Composable
    fun ScanBarcodeScreen(activity: ScanBarcodeActivity) {
        val uiState = activity.viewModel.uiStateFlow.collectAsState()
        val state = uiState.value
        val permissionLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ScanActivityCallback(activity, 1),
        )
        // Each time the screen starts, the camera permission is checked again (it may have been
        // granted in the app's settings meanwhile) or asked for.
        DisposableEffect(activity) {
            val observer = CameraPermissionObserver(0, activity, permissionLauncher)
            activity.lifecycle.addObserver(observer)
            onDispose { activity.lifecycle.removeObserver(observer) }
        }
        // Once the camera may be used, scanning starts afresh: streaming, with no code.
        LaunchedEffect(state.isPermissionGranted) {
            if (state.isPermissionGranted) ScanActivityAction(activity, 6)()
        }
        // A ticket that cannot be looked up shows its error; closing it scans afresh.
        LaunchedEffect(state.handleTicketErrorEvent) {
            ShowErrorDialogAction(uiState, activity)(this)
        }
        // A looked-up regular ticket opens its processing screen, which goes on to its payment.
        LaunchedEffect(state.goToRegularTicketPaymentEvent) {
            LaunchProcessingErrorAction(uiState, activity)(this)
        }
        // So does a looked-up agent or patriot ticket: its digital ticket, or (scanned already) a new one.
        LaunchedEffect(state.goToUserGalvaTixEvent) {
            LaunchProcessingParkingAction(uiState, activity)(this)
        }
        LaunchedEffect(state.goToCreateGalvaTixPaymentEvent) {
            LaunchProcessingTicketAction(uiState, activity)(this)
        }
        // A code the backend cannot read as a ticket number asks for a report with the photo taken of it.
        LaunchedEffect(state.showInvalidTicketBottomSheet) {
            PhotoPickerAction(uiState, activity)(this)
        }
        // A street parking QR code (its location and slot) opens the on-street ticket screen there.
        LaunchedEffect(state.qiqoStreetTicketEvent) {
            ReturnTicketResult(uiState, activity)(this)
        }
        // A plate with no ticket at the chosen location asks the user to check the plate.
        LaunchedEffect(state.showInvalidPlateNumberErrorEvent) {
            ShowConfirmDialogAction(uiState, activity)(this)
        }
        // A ticket found by its vehicle's plate opens its processing screen.
        LaunchedEffect(state.goToProcessingTicketEvent) {
            ProcessingTicketNavigation(uiState, activity).navigate()
        }
        // A ticket checked in through Qiqo opens its Qiqo screen (its check-out code).
        LaunchedEffect(state.goToQiqoTicketEvent) {
            QiqoNavigation(uiState, activity).navigate()
        }
        // The manual card opens the ticket entry sheet; the event's end closes it.
        LaunchedEffect(state.toggleManualTicketEvent) {
            InsertTicketDialogLauncher(uiState, activity).launch()
        }
        activity.ShowDialog(permissionLauncher, state.showCameraRequest)
        activity.ShowErrorMessage(state.showCameraException)
        ScanScreen(
            torchEnabled = state.isFlash,
            useBackLens = state.toggleStreamCameraEvent,
            takePhotoEvent = state.takePhotoEvent,
            isLoading = state.isLoading,
            onPhotoTaken = { code, uri -> ScanActivityPairCallback(activity, 1)(code, uri.path) },
            onTicketScanned = ScanActivityCallback(activity, 2),
            onNavigationBackClick = ScanActivityAction(activity, 3),
            onManualClicked = ScanActivityAction(activity, 4),
            onFlashLightClicked = ScanActivityAction(activity, 5),
            onCameraStart = {},
            onCameraStop = {},
            onCameraError = { error ->
                activity.viewModel.uiState.update { it.copy(showCameraException = error.toIntOrNull()) }
            },
        )
    }
}
