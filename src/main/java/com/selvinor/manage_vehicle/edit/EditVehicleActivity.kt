/*
 * Shows an existing vehicle in the shared vehicle form, read-only and in manual mode, and loads
 * its details using the id carried by the launching intent. Content draws the base form, then adds
 * a delete confirmation, a discard confirmation, an stnk bottom sheet and a back handler on top of
 * it. Each of these is driven by a field of ManageVehicleUiState and closes by calling back into
 * the view model. createIntent and start in the companion build the intent whose two extras
 * onCreate reads.
 */
package com.selvinor.manage_vehicle.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import app.dialog.ComposeDialogBuilder
import app.core.VehicleNumbersAndPhotos
import app.managevehicle.ui.ManageVehicleUiState
import app.db.statements.AppModalBottomSheet
import com.selvinor.manage_vehicle.ManageVehicleActivity
import com.selvinor.manage_vehicle.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditVehicleActivity : ManageVehicleActivity() {
    override val isEditMode: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setVehicleDetails(
            title = getString(R.string.view_vehicle_menu_title),
            showStnk = intent.getBooleanExtra("Violation Notification Warning", false),
            buttonLabel = getString(R.string.vehicle_detail_edit_description),
            manualMode = true,
            readOnly = true,
        )
        val vehicleViewModel = viewModel
        // This is null when the intent lacks the extra, which createIntent always writes.
        val vehicleId = intent.getStringExtra("VEHICLE_ID")
        // The load runs in the view model's scope rather than the activity's, so it is tied to the
        // view model's lifetime.
        vehicleViewModel.viewModelScope.launch {
            vehicleViewModel.loadVehicleDetails(vehicleId = vehicleId)
        }
    }

    @Composable
    override fun Content(uiState: ManageVehicleUiState) {
        // The base form is drawn first, and the dialogs, sheet and back handler below are layered
        // over it.
        super.Content(uiState = uiState)
        // This is a nullable flag: null hides the dialog, while true and false only choose between
        // the two messages. For example, false shows the dialog with the second message.
        val showConfirmDelete = uiState.showConfirmDelete
        val deleteDialog = ComposeDialogBuilder()
        deleteDialog.setTitle(getString(2131951844), null)
        deleteDialog.setMessage(
            if (showConfirmDelete == true) getString(2131951686) else getString(2131951688),
            null,
        )
        // Dismissing the dialog and declining it both end in the view model, because no cancel
        // listener is set.
        deleteDialog.setDismissListener { viewModel.onDismissConfirmDelete() }
        deleteDialog.positiveText = getString(2131951889)
        deleteDialog.okListener = { viewModel.onDeleteVehicle() }
        deleteDialog.negativeText = getString(2131951746)
        deleteDialog.cancelListener = null
        deleteDialog.Content(showConfirmDelete != null, false, false)

        val discardDialog = ComposeDialogBuilder()
        discardDialog.setTitle(resources.getString(2131952053), null)
        discardDialog.setMessage(resources.getString(2131951897), null)
        discardDialog.setDismissListener { viewModel.onDismissConfirmDiscard() }
        discardDialog.positiveText = resources.getString(2131952793)
        // Confirming the discard finishes the activity directly, without going through the view
        // model.
        discardDialog.okListener = { finish() }
        discardDialog.negativeText = resources.getString(2131952317)
        discardDialog.cancelListener = null
        discardDialog.Content(uiState.showConfirmDiscard, false, false)

        val stnkNameNumber = uiState.showStnkInformation
        // The empty fallback only supplies values to destructure, because the sheet stays hidden
        // whenever showStnkInformation is null.
        val (stnkName, stnkNumber, stnkExpiryDate) = stnkNameNumber ?: Triple("", "", emptyList())
        AppModalBottomSheet(
            onDismiss = {
                viewModel.onLoadingStnk()
            },
            isShow = stnkNameNumber != null, isCanCancel = true,
        ) {
            // The triple's parts go, in order, to machineNumber, skeletonNumber and photoUrl, and
            // the third part is a list.
            VehicleNumbersAndPhotos(
                machineNumber = stnkName,
                skeletonNumber = stnkNumber,
                photoUrl = stnkExpiryDate,
                onBtnCloseClicked = { viewModel.onLoadingStnk() },
            )
        }
        // Keyed on finishActivity, so the check reruns only when that value changes. Only true
        // ends the activity, while false or null leave it open.
        LaunchedEffect(uiState.finishActivity) {
            if (uiState.finishActivity == true) {
                finish()
            }
        }
        // Back never leaves the screen directly. It asks the view model for the discard dialog,
        // whose positive button then finishes the activity.
        BackHandler {
            viewModel.onConfirmDiscardDialog()
        }
    }

    companion object {
        /** Opens the vehicle with the uuid [vehicleId]; [showViolationWarning] shows its traffic-violation notice. */
        fun createIntent(context: Context, vehicleId: String, showViolationWarning: Boolean): Intent =
            Intent(context, EditVehicleActivity::class.java)
                .putExtra("VEHICLE_ID", vehicleId)
                .putExtra("Violation Notification Warning", showViolationWarning)

        /**
         * Builds the intent through createIntent, so both extras are always present.
         */
        fun start(context: Context, vehicleId: String, showViolationWarning: Boolean) =
            context.startActivity(createIntent(context, vehicleId, showViolationWarning))
    }
}
