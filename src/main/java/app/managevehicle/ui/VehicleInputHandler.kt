/*
 * Applies one kind of user input from the vehicle form to the activity's view model; the kind is
 * fixed when the handler is built and picks the branch. Most branches copy the incoming value into
 * currentVehicle inside a _uiState.update, usually turning an empty string into null, and then
 * call updateDirtyFlag. The other branches hand off to onSearchQueryChanged or onTypeChanged, or
 * launch a ResetPlateTask. The param is cast separately in each branch, so the caller must pass a
 * String, an Int or a Pair<String, String> that matches the kind.
 */
package app.managevehicle.ui

import androidx.lifecycle.viewModelScope
import app.attachment.picker.AttachmentModel
import com.selvinor.manage_vehicle.ManageVehicleActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VehicleInputHandler(
    val activity: ManageVehicleActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?) {
        // An unmatched kind, such as 11 or -1, falls through to the last branch and is treated as
        // a variant string.
        when (kind) {
            0 -> {
                // Kind 0 appends an identification image path and rebuilds the attachment list
                // from it.
                val path = param as String
                with(activity.viewModel) {
                    _uiState.update { it.copy(isUploadingIdentification = true) }

                    // urls is the same list object the current vehicle holds, so add changes it in
                    // place before the copy below stores it again.
                    val urls = _uiState.value.currentVehicle.identificationImageUrls
                    _uiState.update { it.copy(isDirty = true) }

                    urls.add(path)

                    // Attachment ids are list positions: the paths ["a", "b"] become
                    // AttachmentModel(0, "a") and AttachmentModel(1, "b").
                    _uiState.update { current ->
                        current.copy(
                            currentVehicle = current.currentVehicle.copy(
                                identificationImageUrls = urls,
                            ),
                            uploadedAttachments = urls.mapIndexed { index, p ->
                                AttachmentModel(index, p)
                            },
                        )
                    }
                    updateDirtyFlag()
                }
                Unit
            }
            // Kinds 1 and 3 both pass the text unchanged as the search query.
            1 -> activity.viewModel.onSearchQueryChanged(param as String)
            2 -> {
                val plate = param as String
                with(activity.viewModel) {
                    // The reset work runs in viewModelScope through launch, so the state may not
                    // show its effect yet when invoke returns.
                    viewModelScope.launch(block = ResetPlateTask(this, plate, null))
                }
                Unit
            }
            3 -> activity.viewModel.onSearchQueryChanged(param as String)
            4 -> {
                val value = param as String
                with(activity.viewModel) {
                    _uiState.update {
                        it.copy(
                            currentVehicle = it.currentVehicle.copy(
                                model = value.ifEmpty { null }
                            )
                        )
                    }
                    // After a model is chosen, the search query is reset to empty before the dirty
                    // flag is updated and onModelUpdated runs.
                    onSearchQueryChanged("")
                    updateDirtyFlag()
                    onModelUpdated()
                }
            }
            5 -> {
                val value = param as String
                with(activity.viewModel) {
                    // An empty year string is ignored, so year, the dirty flag and the loading
                    // state stay as they were; "2019" stores 2019 and then dismisses the loading.
                    if (value.isNotEmpty()) {
                        _uiState.update { it.copy(currentVehicle = it.currentVehicle.copy(year = value.toInt())) }
                        updateDirtyFlag()
                        dismissLoading()
                    }
                }
                Unit
            }
            6 -> {
                // Kind 6 expects a Pair of color name and color code, and either part is stored as
                // null when it is empty.
                val (color, colorCode) = param as Pair<String, String>
                with(activity.viewModel) {
                    _uiState.update {
                        it.copy(
                            currentVehicle = it.currentVehicle.copy(
                                color = color.ifEmpty { null },
                                colorCode = colorCode.ifEmpty { null },
                            ),
                        )
                    }
                    updateDirtyFlag()
                    dismissSnackbar()
                }
                Unit
            }
            7 -> {
                val value = param as String
                with(activity.viewModel) {
                    _uiState.update {
                        it.copy(
                            currentVehicle = it.currentVehicle.copy(
                                description = value.ifEmpty { null }
                            )
                        )
                    }
                    updateDirtyFlag()
                }
            }
            8 -> {
                val plate = param as String
                with(activity.viewModel) {
                    _uiState.update {
                        it.copy(
                            currentVehicle = it.currentVehicle.copy(
                                plate = plate.ifEmpty { null }
                            )
                        )
                    }
                    updateDirtyFlag()
                }
            }
            9 -> {
                // Kind 9 removes the image at the given index; the later images shift down, so
                // removing index 0 from three paths leaves ids 0 and 1.
                val index = param as Int
                with(activity.viewModel) {
                    val current = _uiState.value.currentVehicle
                    val urls = current.identificationImageUrls
                    if (urls != null) {
                        _uiState.update { it.copy(isDirty = true) }

                        // An index outside 0 until urls.size makes removeAt throw
                        // IndexOutOfBoundsException.
                        urls.removeAt(index.toInt())

                        _uiState.update { state ->
                            state.copy(
                                currentVehicle = state.currentVehicle.copy(
                                    identificationImageUrls = urls,
                                ),
                                uploadedAttachments = urls.mapIndexed { idx, p ->
                                    AttachmentModel(idx, p)
                                },
                            )
                        }
                    }
                    updateDirtyFlag()
                }
            }
            // Kind 10 passes the type string to onTypeChanged and does not change currentVehicle
            // here.
            10 -> activity.viewModel.onTypeChanged(param as String)
            else -> {
                // The fallback branch writes the variant, updates the dirty flag and then calls
                // onVariantUpdated.
                val value = param as String
                with(activity.viewModel) {
                    _uiState.update {
                        it.copy(
                            currentVehicle = it.currentVehicle.copy(
                                variant = value.ifEmpty { null }
                            )
                        )
                    }
                    updateDirtyFlag()
                    onVariantUpdated()
                }
            }
        }
    }
}
