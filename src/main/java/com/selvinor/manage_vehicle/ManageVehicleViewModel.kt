package com.selvinor.manage_vehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ProfileTracker
import app.core.AttachmentModel
import app.core.toErrorState
import app.core2.ProviderHelpers
import app.error.ErrorInfo
import app.managevehicle.ui.ManageVehicleModel
import app.managevehicle.ui.ManageVehicleUiState
import app.managevehicle.ui.ResetPlateTask
import app.renberia.list.contactUs
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ui.vehicleTypes
import app.upload.ImageUploader
import app.violations.MaxVehicleException
import app.violations.Violations
import com.selvinor.vehicle_data.dto.CreateVehicleRequest
import com.selvinor.vehicle_data.dto.VehicleDto
import coupon.CouponItemListener
import data.VehicleRepository
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The add / edit vehicle form (CreateVehicleActivity, EditVehicleActivity): holds the vehicle being edited in
 * [uiState], offers the brands, models, years and colours its pickers list, and creates, updates or deletes the
 * vehicle through the backend's VehicleApi ([repository] first) behind the repository's safe call. Its STNK
 * photos are picked as files and uploaded through [imageUploader] when the form is saved; "contact us" asks
 * [logger] (the customer-service contact use case) for the number to chat with on WhatsApp.
 */
class ManageVehicleViewModel(
    val repository: VehicleRepository,
    val profileTracker: ProfileTracker,
    val imageUploader: ImageUploader,
    val logger: CouponItemListener,
) : ViewModel() {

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
        loadOptions { call { repository.first.getVehicleBrands(uiState.value.currentVehicle.type.orEmpty()) } }
    }

    /** Opens the model picker for the chosen brand, or asks for the brand first. */
    fun onModelClicked() {
        val vehicle = uiState.value.currentVehicle
        if (vehicle.brand.isNullOrEmpty()) {
            uiState.update { it.copy(showSelectBrandFirst = true) }
            return
        }
        uiState.update { it.copy(showVehicleModel = true) }
        loadOptions { call { repository.first.getVehicleModels(vehicle.brand, vehicle.type.orEmpty()) } }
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
            when (val result = call { repository.first.getVehicleColors() }) {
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

    /** Picks the colour shown as [label]; the backend gets its value. */
    fun onColorSelected(label: String) {
        uiState.update { it.copy(currentVehicle = it.currentVehicle.copy(color = colorValues[label] ?: label)) }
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
            it.copy(showStnkInformation = Triple(vehicle.machineNumber.toString(), vehicle.skeletonNumber.toString(), vehicle.identificationImageUrls.filterNotNull()))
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
        viewModelScope.launch {
            val vehicle = uiState.value.currentVehicle
            uiState.update { it.copy(isLoading = true) }
            // Picked photos (files) are uploaded first, in order; the stored ones keep their URLs.
            val images = ArrayList<String>()
            var upload: Result2? = null
            for (image in vehicle.identificationImageUrls.filterNotNull()) {
                if (image.startsWith("http")) { images.add(image); continue }
                upload = safely { imageUploader.upload(image, "VEHICLE_IDENTIFICATION_IMAGE") }
                if (upload is Success) images.add(upload.value.toString()) else break
            }
            val request = CreateVehicleRequest(
                vehicle.type, vehicle.color, vehicle.year, vehicle.brand, vehicle.model, vehicle.plateNumber,
                images, vehicle.skeletonNumber, vehicle.machineNumber,
            )
            val result = if (upload != null && upload !is Success) upload
                else if (vehicle.id != null) call { repository.first.updateVehicle(request, vehicle.id) }
                else call { repository.first.createVehicle(request) }
            uiState.update {
                when (result) {
                    is Success -> it.copy(isLoading = false, successCreateOrEdit = true)
                    is Failure -> when (val error = result.reason) {
                        is MaxVehicleException -> it.copy(isLoading = false, showMaxVehicle = Pair(true, error.message))
                        else -> it.copy(isLoading = false, isError = error as? app.error.ErrorInfo2)
                    }
                    else -> it.copy(isLoading = false)
                }
            }
        }
    }

    /** Contact us: fetches customer service's number; the screen then opens a WhatsApp chat about the vehicle. */
    fun onContactUsClicked() {
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }
            val result = safely { logger.contactUs() }
            uiState.update {
                when (result) {
                    is Success -> it.copy(isLoading = false, openWhatsApp = Pair(it.currentVehicle, result.value as String))
                    is Failure -> it.copy(isLoading = false, isError = result.reason as? app.error.ErrorInfo2)
                    else -> it.copy(isLoading = false)
                }
            }
        }
    }

    /** The delete button: asks first; a verified vehicle gets the stronger warning. */
    fun onDeleteClicked() = uiState.update { it.copy(showConfirmDelete = it.currentVehicle.isVerified == true) }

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
        viewModelScope.launch {
            canSubmit.value = true
            val result = load()
            @Suppress("UNCHECKED_CAST")
            allOptions = if (result is Success) (result.value as List<String>) else emptyList()
            if (result is Failure) uiState.update { it.copy(isError = result.reason as? app.error.ErrorInfo2) }
            onSearchQueryChanged("")
            canSubmit.value = false
        }
    }

    /**
     * One VehicleApi call behind the repository's safe call: the body on success, else the backend's error as
     * the app's error state (MaxVehicleException, GenericError...).
     */
    private suspend fun call(request: suspend () -> Response<*>): Result2 =
        safely {
            val response = request()
            if (response.isSuccessful) Success(response.body() ?: Unit)
            else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }

    /** [block] behind the repository's safe call; the backend's error comes back as the app's error state. */
    private suspend fun safely(block: suspend () -> Result2): Result2 =
        repository.third.callSafely(block).let { result ->
            if (result is Failure && result.reason is ErrorInfo) (result.reason as ErrorInfo).toErrorState() else result
        }

    private fun VehicleDto.toManageVehicleModel() = ManageVehicleModel(
        id, color, colorCode, plateNumber, make, nickname, defaultVehicle, vehicleType, model, year,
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
