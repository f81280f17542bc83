package com.selvinor.manage_vehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ProfileTracker
import app.core.AttachmentModel
import app.managevehicle.ui.ManageVehicleModel
import app.managevehicle.ui.ManageVehicleUiState
import app.managevehicle.ui.ContactUsTask
import app.managevehicle.ui.DeleteVehicleLauncher
import app.managevehicle.ui.EditVehicleLambda
import app.managevehicle.ui.ResetPlateTask
import app.managevehicle.ui.SaveVehicleLambda
import app.managevehicle.ui.VehicleLoadingTask
import app.managevehicle.ui.VehicleLookupTask
import app.managevehicle.ui.VehicleSubmitTask
import app.renberia.list.contactUs
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ui.vehicleTypes
import app.upload.ImageUploader
import app.violations.SaveVehicleUseCase
import app.violations.ViolationDispatcher
import app.violations.ViolationQuery
import app.violations.Violations
import com.selvinor.vehicle_data.dto.VehicleDto
import coupon.CouponItemListener
import data.VehicleRepository
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The add / edit vehicle form (CreateVehicleActivity, EditVehicleActivity): holds the vehicle being edited in
 * [uiState], offers the brands, models, years and colours its pickers list, and creates, updates or deletes the
 * vehicle through the backend's VehicleApi ([repository] first) behind the repository's safe call. Its STNK
 * photos are picked as files and uploaded through [imageUploader] when the form is saved ([workDelegate]);
 * "contact us" asks [logger] (the customer-service contact use case) for the number to chat with on WhatsApp.
 * The form's actions are tracked through [profileTracker].
 */
class ManageVehicleViewModel(
    val repository: VehicleRepository,
    val profileTracker: ProfileTracker,
    val imageUploader: ImageUploader,
    val logger: CouponItemListener,
) : ViewModel() {

    /** The tracker the form's actions are sent to. */
    val preferences get() = profileTracker

    /** The brands of a vehicle type (VehicleLookupTask) and the models of a brand (VehicleSubmitTask). */
    val typeSelector = ViolationDispatcher(repository, 1)
    val colorSelector = ViolationDispatcher(repository, 1)

    /** The colours a vehicle can be given (VehicleLoadingTask). */
    val makeSource = ViolationQuery(repository)

    /** Saves the form: its picked photos uploaded, then the vehicle created or updated. */
    val workDelegate = SaveVehicleUseCase(repository, imageUploader)

    val uiState = MutableStateFlow(
        ManageVehicleUiState(
            currentVehicle = EMPTY_VEHICLE, isPhotoChange = false, oldVehicleData = null, isCanCheckChangeData = false,
            isEditMode = false, trafficViolationNotificationVisible = false, attachmentList = emptyList(),
            violations = emptyList(), toolbarTitle = "", isBtnSaveEnable = false, showVehicleBrand = false,
            showVehicleColor = false, showVehicleModel = false, showVehicleYear = false, showStnkInformation = null,
            showViolationInfo = false, openImagePicker = false, isLoadingDialog = false, openWhatsApp = null,
            isError = null, showSelectBrandFirst = false, isLoading = false, isBtnSaveVisible = true,
            isBtnDeleteVisible = false, btnSaveText = "", showMaxVehicle = Pair(false, ""), showConfirmDelete = null,
            showConfirmDiscard = false, finishActivity = false, isDataChanged = false, successCreateOrEdit = false,
            clearAllFocus = false, internetAvailable = true,
        )
    )

    /** The options of the open picker (brands, models, years or colour labels), filtered by [searchQueryState]. */
    val options = MutableStateFlow<List<String>>(emptyList())

    /** True while the open picker's options load. */
    val canSubmit = MutableStateFlow(false)

    val searchQueryState = MutableStateFlow("")

    /** Every option of the open picker, before the search filters it. */
    private var allOptions: List<String> = emptyList()

    /** The load of the open picker's options, if one is running. */
    private var optionsJob: Job? = null

    /** Colour label -> the value the backend keeps, from the last colour list. */
    private var colorValues: Map<String, String> = emptyMap()

    /**
     * Sets the screen up: its [title], the traffic-violation notice ([showStnk]), the save button's label; in
     * [manualMode] saving waits until the data changes, and [readOnly] opens the form locked (edit mode).
     */
    fun setVehicleDetails(title: String, showStnk: Boolean, buttonLabel: String, manualMode: Boolean, readOnly: Boolean) {
        uiState.update {
            it.copy(
                toolbarTitle = title, trafficViolationNotificationVisible = showStnk, btnSaveText = buttonLabel,
                isCanCheckChangeData = manualMode, isEditMode = readOnly, isBtnDeleteVisible = readOnly,
            )
        }
        updateDirtyFlag()
    }

    /** Loads the vehicle with the uuid [vehicleId] into the form (edit mode); a failure shows as the error. */
    suspend fun loadVehicleDetails(vehicleId: String?) {
        uiState.update { it.copy(isLoading = true) }
        when (val result = call { repository.first.getVehicleByUuid(vehicleId.orEmpty()) }) {
            is Success -> {
                val dto = result.value as VehicleDto
                val vehicle = dto.toManageVehicleModel()
                uiState.update {
                    it.copy(
                        currentVehicle = vehicle, oldVehicleData = vehicle,
                        attachmentList = vehicle.identificationImageUrls.filterNotNull().map(::AttachmentModel),
                        violations = dto.vehicleViolations.orEmpty().map { v -> Violations(v.captureAt, v.location, v.selvinorStatus) },
                    )
                }
            }
            is Failure -> uiState.update { it.copy(isError = result.reason as? app.error.ErrorInfo2) }
        }
        uiState.update { it.copy(isLoading = false) }
        updateDirtyFlag()
    }

    /** The type chip at [index] of vehicleTypes(); another type clears the brand and model, which depend on it. */
    fun onTypeSelected(index: Int) = onTypeChanged(vehicleTypes()[index].value)

    fun onTypeChanged(type: String) {
        uiState.update {
            val vehicle = it.currentVehicle
            it.copy(currentVehicle = if (vehicle.type == type) vehicle else vehicle.copy(type = type, brand = null, model = null))
        }
        updateDirtyFlag()
    }

    fun onPlateNumberChanged(plate: String) {
        uiState.update { it.copy(currentVehicle = it.currentVehicle.copy(plateNumber = plate.uppercase().ifEmpty { null })) }
        updateDirtyFlag()
    }

    fun onMachineNumberChanged(number: String) {
        uiState.update { it.copy(currentVehicle = it.currentVehicle.copy(machineNumber = number.ifEmpty { null })) }
        updateDirtyFlag()
    }

    fun onSkeletonNumberChanged(number: String) {
        uiState.update { it.copy(currentVehicle = it.currentVehicle.copy(skeletonNumber = number.ifEmpty { null })) }
        updateDirtyFlag()
    }

    /** Opens the brand picker with the brands of the chosen type. */
    fun onBrandClicked() {
        uiState.update { it.copy(showVehicleBrand = true) }
        loadOptions { emitted { VehicleLookupTask(this, it).run() } }
    }

    /** Opens the model picker for the chosen brand, or asks for the brand first. */
    fun onModelClicked() {
        val vehicle = uiState.value.currentVehicle
        if (vehicle.brand.isNullOrEmpty()) {
            uiState.update { it.copy(showSelectBrandFirst = true) }
            return
        }
        uiState.update { it.copy(showVehicleModel = true) }
        loadOptions { emitted { VehicleSubmitTask(this, it).run() } }
    }

    /** Opens the year picker: this year back to [FIRST_YEAR]. */
    fun onYearClicked() {
        uiState.update { it.copy(showVehicleYear = true) }
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        loadOptions { Success((thisYear downTo FIRST_YEAR).map { it.toString() }) }
    }

    fun onColorClicked() {
        uiState.update { it.copy(showVehicleColor = true) }
        loadOptions {
            when (val result = emitted { VehicleLoadingTask(this, it).run() }) {
                is Success -> {
                    @Suppress("UNCHECKED_CAST")
                    val colors = (result.value as List<com.selvinor.vehicle_data.dto.GetVehicleColorResponse>)
                        .filter { it.label != null && it.value != null }
                    colorValues = colors.associate { it.label!! to it.value!! }
                    Success(colors.map { it.label!! })
                }
                else -> result
            }
        }
    }

    /** Picks [brand]; a different brand clears the model. */
    fun onBrandSelected(brand: String) = ResetPlateTask(this, brand).run()

    fun onModelSelected(model: String) {
        uiState.update { it.copy(currentVehicle = it.currentVehicle.copy(model = model.ifEmpty { null })) }
        onSelected()
    }

    fun onYearSelected(year: String) {
        uiState.update { it.copy(currentVehicle = it.currentVehicle.copy(year = year.toIntOrNull())) }
        onSelected()
    }

    /** Picks the colour shown as [label]; the backend gets its value (the form submits it as colorCode). */
    fun onColorSelected(label: String) {
        val value = colorValues[label] ?: label
        uiState.update { it.copy(currentVehicle = it.currentVehicle.copy(color = value, colorCode = value)) }
        onSelected()
    }

    fun onSearchQueryChanged(query: String) {
        searchQueryState.value = query
        options.value = allOptions.filter { it.contains(query, ignoreCase = true) }
    }

    /** Closes every picker. */
    fun dismissDialog() {
        uiState.update {
            it.copy(showVehicleBrand = false, showVehicleModel = false, showVehicleYear = false, showVehicleColor = false, showSelectBrandFirst = false)
        }
    }

    /**
     * Recomputes whether the form differs from the loaded vehicle, and whether it can be saved: a type and a
     * plate are needed, and in manual mode a change too.
     */
    fun updateDirtyFlag() {
        uiState.update {
            val changed = it.currentVehicle != it.oldVehicleData
            val complete = !it.currentVehicle.type.isNullOrEmpty() && !it.currentVehicle.plateNumber.isNullOrBlank()
            it.copy(isDataChanged = changed, isBtnSaveEnable = complete && (changed || !it.isCanCheckChangeData))
        }
    }

    fun onStnkInfoClicked() {
        uiState.update {
            val vehicle = it.currentVehicle
            it.copy(showStnkInformation = Triple(vehicle.machineNumber.orEmpty(), vehicle.skeletonNumber.orEmpty(), vehicle.identificationImageUrls.filterNotNull()))
        }
    }

    /** Adds the picked STNK photo at [path] to the form; it is uploaded when the form is saved. */
    fun onImageSelected(path: String) {
        uiState.update {
            val urls = ArrayList(it.currentVehicle.identificationImageUrls).apply { add(path) }
            it.copy(currentVehicle = it.currentVehicle.copy(identificationImageUrls = urls), attachmentList = it.attachmentList + AttachmentModel(path))
        }
        updateDirtyFlag()
    }

    /** Takes the STNK photo [attachment] off the form. */
    fun onRemoveAttachment(attachment: AttachmentModel) {
        uiState.update {
            val urls = ArrayList(it.currentVehicle.identificationImageUrls).apply { remove(attachment.filePath) }
            it.copy(currentVehicle = it.currentVehicle.copy(identificationImageUrls = urls), attachmentList = it.attachmentList - attachment)
        }
        updateDirtyFlag()
    }

    /** Closes the STNK information sheet. */
    fun onLoadingStnk() = uiState.update { it.copy(showStnkInformation = null) }

    fun onViolationsInfoClicked() = uiState.update { it.copy(showViolationInfo = true) }

    fun dismissViolationInfo() = uiState.update { it.copy(showViolationInfo = false) }

    fun dismissError() = uiState.update { it.copy(isError = null, showMaxVehicle = Pair(false, "")) }

    /** Saves the form: updates the loaded vehicle in edit mode, else creates one. */
    fun onSaveVehicle() {
        if (!uiState.value.isBtnSaveEnable) return
        viewModelScope.launch(block = if (uiState.value.isEditMode) EditVehicleLambda(this) else SaveVehicleLambda(this))
    }

    /** Contact us: fetches customer service's number; the screen then opens a WhatsApp chat about the vehicle. */
    fun onContactUsClicked() {
        viewModelScope.launch { ContactUsTask(this@ManageVehicleViewModel).run() }
    }

    /** The delete button: asks first; a verified vehicle gets the stronger warning. */
    fun onDeleteClicked() {
        viewModelScope.launch { DeleteVehicleLauncher(this@ManageVehicleViewModel).run() }
    }

    fun onDismissConfirmDelete() = uiState.update { it.copy(showConfirmDelete = null) }

    /** Deletes the loaded vehicle; the screen closes once it is gone. */
    fun onDeleteVehicle() {
        onDismissConfirmDelete()
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }
            val result = call { repository.first.deleteVehicle(uiState.value.currentVehicle.id) }
            uiState.update {
                when (result) {
                    is Success -> it.copy(isLoading = false, finishActivity = true)
                    is Failure -> it.copy(isLoading = false, isError = result.reason as? app.error.ErrorInfo2)
                    else -> it.copy(isLoading = false)
                }
            }
        }
    }

    /** Back: asks before dropping changes, or closes at once when there are none. */
    fun onConfirmDiscardDialog() = uiState.update {
        if (it.isDataChanged && it.oldVehicleData != null) it.copy(showConfirmDiscard = true) else it.copy(finishActivity = true)
    }

    fun onDismissConfirmDiscard() = uiState.update { it.copy(showConfirmDiscard = false) }

    private fun onSelected() {
        onSearchQueryChanged("")
        updateDirtyFlag()
        dismissDialog()
    }

    private fun loadOptions(load: suspend () -> Result2) {
        allOptions = emptyList()
        onSearchQueryChanged("")
        optionsJob?.cancel()
        optionsJob = viewModelScope.launch {
            canSubmit.value = true
            val result = load()
            @Suppress("UNCHECKED_CAST")
            allOptions = if (result is Success) (result.value as List<String>) else emptyList()
            if (result is Failure) uiState.update { it.copy(isError = result.reason as? app.error.ErrorInfo2) }
            onSearchQueryChanged("")
            canSubmit.value = false
        }
    }

    private suspend fun call(request: suspend () -> Response<*>): Result2 = workDelegate.call(request)

    /** The options list [task] emits; a failed call, which the task tracks, emits an empty list. */
    private suspend fun emitted(task: suspend (FlowCollector<Any?>) -> Unit): Result2 {
        var options: Any? = null
        task(FlowCollector { options = it })
        return Success(options)
    }

    private fun VehicleDto.toManageVehicleModel() = ManageVehicleModel(
        // The colour goes back as the value it came as.
        id, color, color, plateNumber, make, nickname, defaultVehicle, vehicleType, model, year,
        ArrayList(identificationImageUrls.orEmpty()), isVerified, isVehicleRegisteredInSmartTag, skeletonNumber,
        machineNumber, status,
    )

    private companion object {
        const val FIRST_YEAR = 1980
        val EMPTY_VEHICLE = ManageVehicleModel(
            null, null, null, null, null, null, null, null, null, null, arrayListOf(), null, null, null, null, null,
        )
    }
}
