/*
 * Draws the on-street ticket body for a CreateOnStreetTicketActivity. Each drawing pass first
 * writes connectivity into mutableUiState, then draws the overlay, banner, vehicle sheet, plate
 * and photo dialogs, five event effects, the error and parking dialogs, a parkingNavigation effect
 * and finally CreateOnStreetTicketScreen.render. Callbacks are CreateTicketAction and
 * CreateTicketCallback instances on one activity, told apart by an integer index, plus one
 * ActivityBiCallback. Each is the value from composer.G(), rebuilt only when its key check returns
 * true or G() returns k_2.a. Fields are read by casting uiState.value again at each use, not from
 * one kept snapshot.
 */
package app.ui2

import G0.N_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import app.bicallbacks.ActivityBiCallback
import app.components.CreateOnStreetTicketScreen
import app.components.PlateNumberDialog
import app.createonstreetticket.CreateOnStreetTicketUiState
import app.drabelio.ui.CreateTicketAction
import app.createonstreetticket.CreateTicketCallback
import app.createonstreetticket.CreateTicketFinishEffect
import app.createonstreetticket.CreateTicketNavigationEffect
import app.createonstreetticket.CreateTicketParkingEventEffect
import app.createonstreetticket.CreateTicketParkingNavigationEffect
import app.createonstreetticket.CreateTicketRefreshEffect
import app.createonstreetticket.CreateTicketResultEffect
import app.dialog.DialogHost
import app.loading.LoadingIndicators
import app.parkingdialogs.ParkingDialogs
import app.photo.PhotoSourceDialog
import app.screens.ConnectionBanner
import app.statedialog.StateDialogContent
import com.selvinor.drabelio.CreateOnStreetTicketActivity

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object CreateOnStreetTicketPiece {

    /**
     * Create-ticket body. target must be a CreateOnStreetTicketActivity. Connectivity is written
     * into the state before the sheets, dialogs and effects.
     */
    fun renderCreateOnStreetTicket(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        // This is the same early exit as the other pieces. When changedArg and 3 equals 2, as for
        // 2 or 6, and composer.x() is true, only composer.K() runs, and nothing below is drawn or
        // written.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val activity = target as CreateOnStreetTicketActivity
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            val viewModel = activity.viewModel
            // The cast to Boolean throws if the value from I8.j_2.I on activity.connectivity,
            // called with true and 56, has another type.
            val isOnline = I8.j_2.I(activity.connectivity, true, composer, 56).value as Boolean
            // Writes the current connectivity into the view model state.
            do {
                // Same retry rule as the other connectivity loops: the copy always comes from the
                // value read in the same pass, with only isOnline replaced.
                val stateFlow = viewModel.mutableUiState
                val current = stateFlow.value
            } while (!stateFlow.l(current, (current as CreateOnStreetTicketUiState).copy(isOnline = isOnline)))
            // The overlay, banner and sheet each cast uiState.value separately, so isLoading,
            // connectionState and vehicleSheetState come from whichever value is current at each
            // read.
            LoadingIndicators.overlay.show(48, composer, (uiState.value as CreateOnStreetTicketUiState).isLoading)
            ConnectionBanner.render(null, (uiState.value as CreateOnStreetTicketUiState).connectionState, composer, 0)
            // vehicleSheet is a method of the activity itself and takes 0, the composer and the
            // sheet state, in that order.
            activity.vehicleSheet(0, composer, (uiState.value as CreateOnStreetTicketUiState).vehicleSheetState)
            composer.Q(-1311933215)
            var changed = composer.h(activity)
            var remembered = composer.G()
            val empty = k_2.a
            if (changed || remembered === empty) {
                // CreateTicketAction indices built in this method are 1, 10, 2, 3, 4, 5, 6, 7, 8
                // and 9, and CreateTicketCallback indices are 3, 4, 0, 1 and 2, each in its own
                // block. Within a class the index is the only difference, so changing a number
                // here hands that slot to another action.
                remembered = CreateTicketAction(activity, 1)
                composer.a0(remembered)
            }
            val onPlateDialogDismiss = remembered as () -> Unit
            composer.p(false)
            // showPlateDialog goes straight to PlateNumberDialog.render as its third argument,
            // between the dismiss callback and the submit callback.
            val showPlateDialog = (uiState.value as CreateOnStreetTicketUiState).showPlateDialog
            composer.Q(-1311926863)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 3)
                composer.a0(remembered)
            }
            val onPlateNumberSubmit = remembered as (Any?) -> Unit
            composer.p(false)
            // The plate dialog is dismissed by CreateTicketAction 1 and submits through
            // CreateTicketCallback 3.
            PlateNumberDialog.render(null, onPlateDialogDismiss, showPlateDialog, onPlateNumberSubmit, composer, 0)
            composer.Q(-1311921227)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 10)
                composer.a0(remembered)
            }
            val onPhotoDialogDismiss = remembered as () -> Unit
            composer.p(false)
            val showPhotoDialog = (uiState.value as CreateOnStreetTicketUiState).showPhotoDialog
            composer.Q(-1311915312)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 4)
                composer.a0(remembered)
            }
            val onCameraSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-1311910992)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 0)
                composer.a0(remembered)
            }
            val onGallerySelected = remembered as (Any?) -> Unit
            composer.p(false)
            // Camera and gallery choices are CreateTicketCallback indices 4 and 0. The dialog is
            // dismissed by CreateTicketAction 10.
            PhotoSourceDialog.render(null, onPhotoDialogDismiss, showPhotoDialog, onCameraSelected, onGallerySelected, composer, 0)
            val parkingEvent = (uiState.value as CreateOnStreetTicketUiState).parkingEvent
            composer.Q(-1311905418)
            // Every event effect is keyed on both uiState and activity. Each gets the uiState
            // holder rather than a snapshot, plus a null last argument, and is passed to N_2.d
            // with the event value read just before its block.
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketParkingEventEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onParkingEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, parkingEvent, onParkingEvent)
            // The five event effects run in the fixed order parkingEvent, ticketEvent,
            // finishEvent, refreshEvent and navigationEvent, and each event read casts
            // uiState.value afresh.
            val ticketEvent = (uiState.value as CreateOnStreetTicketUiState).ticketEvent
            composer.Q(-1311893368)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketResultEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onTicketEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, ticketEvent, onTicketEvent)
            val finishEvent = (uiState.value as CreateOnStreetTicketUiState).finishEvent
            composer.Q(-1311885632)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketFinishEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onFinishEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, finishEvent, onFinishEvent)
            val refreshEvent = (uiState.value as CreateOnStreetTicketUiState).refreshEvent
            composer.Q(-1311871530)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketRefreshEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onRefreshEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, refreshEvent, onRefreshEvent)
            val navigationEvent = (uiState.value as CreateOnStreetTicketUiState).navigationEvent
            composer.Q(-1311860344)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketNavigationEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onNavigationEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, navigationEvent, onNavigationEvent)
            val dialogs = DialogHost
            // hasError and error come from two separate reads of uiState.value, so they agree only
            // when the value does not change between them. A null error gives hasError false.
            val hasError = (uiState.value as CreateOnStreetTicketUiState).error != null
            val error = (uiState.value as CreateOnStreetTicketUiState).error
            composer.Q(-1311841505)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // The error dialog is dismissed through CreateTicketAction 2, keyed like the other
                // no-argument actions on activity alone.
                remembered = CreateTicketAction(activity, 2)
                composer.a0(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            val parkingDialogs = ParkingDialogs
            // hasParkingDialog, like hasError, is a null check on a separate read from the
            // parkingDialog value passed next to it.
            val hasParkingDialog = (uiState.value as CreateOnStreetTicketUiState).parkingDialog != null
            val parkingDialog = (uiState.value as CreateOnStreetTicketUiState).parkingDialog
            composer.Q(-1311830510)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // ActivityBiCallback index 9 is the only two-argument callback built here, which
                // is why it is cast to Function2. It goes to ParkingDialogs.show as the third
                // argument, while dismissal uses CreateTicketAction 3.
                remembered = ActivityBiCallback(activity, 9)
                composer.a0(remembered)
            }
            val onParkingDialogAction = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            composer.Q(-1311822400)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 3)
                composer.a0(remembered)
            }
            val onParkingDialogDismiss = remembered as () -> Unit
            composer.p(false)
            parkingDialogs.show(hasParkingDialog, parkingDialog, onParkingDialogAction, onParkingDialogDismiss, composer, 0)
            val parkingNavigation = (uiState.value as CreateOnStreetTicketUiState).parkingNavigation
            composer.Q(-1311816792)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketParkingNavigationEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onParkingNavigation = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            // The parkingNavigation effect comes after both dialogs rather than with the other
            // five, and it uses the same uiState and activity keys.
            N_2.d(composer, parkingNavigation, onParkingNavigation)
            // state is one snapshot taken after all dialogs and effects, and the main screen draws
            // only from it.
            val state = uiState.value as CreateOnStreetTicketUiState
            composer.Q(-1311805531)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // onBack is CreateTicketAction 4. Like every screen callback below, it is keyed
                // only on activity, so a new uiState alone never rebuilds it.
                remembered = CreateTicketAction(activity, 4)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1311802728)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 5)
                composer.a0(remembered)
            }
            val onPlateNumberClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1311798057)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 6)
                composer.a0(remembered)
            }
            val onVehicleTypeClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1311793549)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 7)
                composer.a0(remembered)
            }
            val onPhotoClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1311789396)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 8)
                composer.a0(remembered)
            }
            val onRemovePhotoClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1311785326)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 1)
                composer.a0(remembered)
            }
            // The cast checks only that the value is a one-argument function. onDurationSelected
            // and onPaymentSelected are the two such callbacks handed to the screen.
            val onDurationSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-1311780973)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 9)
                composer.a0(remembered)
            }
            val onCreateClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1311776752)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 2)
                composer.a0(remembered)
            }
            val onPaymentSelected = remembered as (Any?) -> Unit
            // After state, the screen gets eight callbacks in the order back, plate number,
            // vehicle type, photo, remove photo, duration, create and payment. The six no-argument
            // ones share one type, so their order here alone decides which action each parameter
            // receives.
            composer.p(false)
            // The last content argument is a dialog slot built from StateDialogContent(22,
            // activity, uiState) on every pass.
            CreateOnStreetTicketScreen.render(
                state, onBack, onPlateNumberClick, onVehicleTypeClick, onPhotoClick, onRemovePhotoClick,
                onDurationSelected, onCreateClick, onPaymentSelected,
                O0.h_2.b(-1183286136, StateDialogContent(22, activity, uiState), composer), composer, 805306368, 0
            )
        }
        // Both branches end here, so the method returns Unit whether the body was drawn or
        // skipped.
        return Unit
    }
}
