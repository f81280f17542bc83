/*
 * Shows the vehicle form that the create and edit screens share, driven entirely by the view
 * model's uiState. onCreate collects that state and recomposes Content on each emission. Content
 * routes every form callback to the view model, shows one bottom-sheet picker per showVehicle
 * flag, and shows an error dialog and a violation-info dialog whose visibility also comes from the
 * state. The pickers read one shared options list, loading flag and search query, which the view
 * model resets each time a picker opens. Two LaunchedEffects react to changes in openWhatsApp and
 * successCreateOrEdit.
 */
package com.selvinor.manage_vehicle

import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.core.PropertyListSection
import app.core.PropertyOptionSelector
import app.core.VehicleFormScreen
import app.attachment.picker.PickedUriHandler
import app.db.statements.AppModalBottomSheet
import app.dialog.ComposeDialogBuilder
import app.error.OtherError
import app.managevehicle.ui.FinishWithResult
import app.managevehicle.ui.ManageVehicleUiState
import app.managevehicle.ui.ShowResultDialog
import com.selvinor.attachment_picker.AttachmentPickerViewModel
import com.selvinor.base_features.CustomActivity

/**
 * The vehicle form screen that CreateVehicleActivity and EditVehicleActivity share: the form, its pickers and
 * its error dialog, all driven by [viewModel]. A create or edit that succeeds closes the screen with RESULT_OK.
 */
abstract class ManageVehicleActivity : CustomActivity() {

    /** True on the edit screen, false on the create screen. */
    abstract val isEditMode: Boolean

    /**
     * This is public so that subclasses can read and drive the same state for the dialogs they add
     * around Content.
     */
    val viewModel: ManageVehicleViewModel by viewModels()

    /** The photo picker's state (PickedUriHandler clears its request once a photo is picked). */
    private val picker: AttachmentPickerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The by delegate reads the StateFlow's current value on each emission, so every state
            // update recomposes Content with the latest form.
            val uiState by viewModel.uiState.collectAsState()
            Content(uiState = uiState)
        }
    }

    /** The form and what it opens; subclasses add their own dialogs around it. */
    @Composable
    open fun Content(uiState: ManageVehicleUiState) {
        // A picked STNK photo is saved as a small JPEG in the cache and added to the form.
        val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            PickedUriHandler(picker, this, viewModel::onImageSelected, {})(uri)
        }
        // Each field callback goes straight to the view model, which updates uiState and, for
        // edits, recomputes isBtnSaveEnable through updateDirtyFlag. The new state then flows back
        // through setContent.
        VehicleFormScreen(
            uiState = uiState,
            onNavigationBack = { onBackPressedDispatcher.onBackPressed() },
            onVehicleTypeSelected = viewModel::onTypeSelected,
            onVehicleNumberChanged = viewModel::onPlateNumberChanged,
            onBrandClicked = viewModel::onBrandClicked,
            onModelClicked = viewModel::onModelClicked,
            onYearClicked = viewModel::onYearClicked,
            onColorClicked = viewModel::onColorClicked,
            onMachineNumberChanged = viewModel::onMachineNumberChanged,
            onSkeletonNumberChanged = viewModel::onSkeletonNumberChanged,
            onRemoveAttachment = viewModel::onRemoveAttachment,
            onStnkInfoClicked = viewModel::onStnkInfoClicked,
            onViolationsInfoClicked = viewModel::onViolationsInfoClicked,
            onContactUsClicked = viewModel::onContactUsClicked,
            onDeleteVehicle = viewModel::onDeleteClicked,
            onSaveVehicle = viewModel::onSaveVehicle,
            onAddAttachment = { pickImage.launch("image/*") },
        )
        // All four pickers share these flows. options holds the search-filtered list, canSubmit is
        // true while the options load, and query is the search text.
        val options by viewModel.options.collectAsState()
        val loading by viewModel.canSubmit.collectAsState()
        val query by viewModel.searchQueryState.collectAsState()
        // Each sheet shows while its own uiState flag is true. Dismissing any sheet calls
        // dismissDialog, which clears all four flags together with showSelectBrandFirst.
        AppModalBottomSheet(viewModel::dismissDialog, uiState.showVehicleBrand, true) {
            PropertyOptionSelector(R.string.vehicle_menu_brand, options, loading, viewModel::onSearchQueryChanged, viewModel::onBrandSelected, query)
        }
        AppModalBottomSheet(viewModel::dismissDialog, uiState.showVehicleModel, true) {
            PropertyOptionSelector(R.string.vehicle_menu_model, options, loading, viewModel::onSearchQueryChanged, viewModel::onModelSelected, query)
        }
        AppModalBottomSheet(viewModel::dismissDialog, uiState.showVehicleYear, true) {
            // The year sheet has no search field, because its options are a fixed range counting
            // down from the current year.
            PropertyListSection(options, loading, viewModel::onYearSelected)
        }
        AppModalBottomSheet(viewModel::dismissDialog, uiState.showVehicleColor, true) {
            PropertyOptionSelector(R.string.vehicle_menu_color, options, loading, viewModel::onSearchQueryChanged, viewModel::onColorSelected, query)
        }

        // One dialog covers four cases, and the when takes the first that applies. With
        // showMaxVehicle = Pair(true, text) and an error also set, the message is text. The
        // select-brand prompt comes next, then an OtherError's own message, then the generic text.
        val error = uiState.isError
        val errorDialog = ComposeDialogBuilder()
        errorDialog.setTitle(stringResource(R.string.manage_vehicle_error_title), null)
        errorDialog.setMessage(
            when {
                uiState.showMaxVehicle.first -> uiState.showMaxVehicle.second
                uiState.showSelectBrandFirst -> stringResource(R.string.manage_vehicle_select_brand_first)
                error is OtherError -> error.message
                else -> stringResource(R.string.manage_vehicle_error_message)
            },
            null,
        )
        errorDialog.positiveText = stringResource(R.string.ok)
        // Both the OK button and dismissal clear the error and the max-vehicle pair, then close
        // the pickers and the select-brand prompt, so the visibility condition below becomes
        // false.
        errorDialog.okListener = { viewModel.dismissError(); viewModel.dismissDialog() }
        errorDialog.setDismissListener { viewModel.dismissError(); viewModel.dismissDialog() }
        // The dialog is visible while any of its three triggers is set.
        errorDialog.Content(error != null || uiState.showMaxVehicle.first || uiState.showSelectBrandFirst, true, true)

        // The violation-info dialog is tied only to showViolationInfo, and both of its closing
        // paths reset that flag.
        val violationInfo = ComposeDialogBuilder()
        violationInfo.setTitle(stringResource(R.string.title_human_validation_violation), null)
        violationInfo.setMessage(stringResource(R.string.manage_vehicle_violation_info), null)
        violationInfo.positiveText = stringResource(R.string.ok)
        violationInfo.okListener = { viewModel.dismissViolationInfo() }
        violationInfo.setDismissListener { viewModel.dismissViolationInfo() }
        violationInfo.Content(uiState.showViolationInfo, true, true)

        // Because it is keyed on openWhatsApp, this runs at first composition and again each time
        // that value changes, not on every recomposition.
        LaunchedEffect(uiState.openWhatsApp) {
            ShowResultDialog(uiState, this@ManageVehicleActivity)(this)
        }
        // Keyed on successCreateOrEdit, this hands FinishWithResult the current state and the
        // activity at first composition and whenever that flag changes.
        LaunchedEffect(uiState.successCreateOrEdit) {
            FinishWithResult(uiState, this@ManageVehicleActivity)(this)
        }
    }
}
