/*
 * Holds one immutable snapshot of the vehicle-management screen: the vehicle being edited, its
 * earlier copy for comparison, field and button visibility, dialog and navigation triggers, and
 * loading, error and connectivity status. Being a data class, a new state is usually made with
 * copy() on the fields that changed.
 */
package app.managevehicle.ui

import app.error.ErrorInfo2

/**
 * No property has a default, so every value must be given at construction. Equality compares all
 * of them. Nullable fields such as oldVehicleData, showStnkInformation, openWhatsApp, isError and
 * showConfirmDelete can carry null as a state distinct from any value.
 */
data class ManageVehicleUiState(
    val currentVehicle: ManageVehicleModel,
    val isPhotoChange: Boolean,
    val oldVehicleData: ManageVehicleModel?,
    val isCanCheckChangeData: Boolean,
    val isEditMode: Boolean,
    val trafficViolationNotificationVisible: Boolean,
    val attachmentList: List<Any>,
    val violations: List<Any>,
    val toolbarTitle: String,
    val isBtnSaveEnable: Boolean,
    val showVehicleBrand: Boolean,
    val showVehicleColor: Boolean,
    val showVehicleModel: Boolean,
    val showVehicleYear: Boolean,
    val showStnkInformation: Triple<String, String, List<String>>?,
    val showViolationInfo: Boolean,
    val openImagePicker: Boolean,
    val isLoadingDialog: Boolean,
    val openWhatsApp: Pair<ManageVehicleModel, String?>?,
    val isError: ErrorInfo2?,
    val showSelectBrandFirst: Boolean,
    val isLoading: Boolean,
    val isBtnSaveVisible: Boolean,
    val isBtnDeleteVisible: Boolean,
    val btnSaveText: String,
    val showMaxVehicle: Pair<Boolean, String>,
    val showConfirmDelete: Boolean?,
    val showConfirmDiscard: Boolean,
    val finishActivity: Boolean,
    val isDataChanged: Boolean,
    val successCreateOrEdit: Boolean,
    val clearAllFocus: Boolean,
    val internetAvailable: Boolean
)
