package com.selvinor.attachment_picker

import androidx.lifecycle.ViewModel
import app.attachment.picker.AttachmentPickerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AttachmentPickerViewModel : ViewModel() {

    /**
     * This flow is public, so callers can write state directly. uiState is the read-only view.
     */
    val mutableUiState: MutableStateFlow<AttachmentPickerState> = MutableStateFlow(createInitialState())

    val uiState: StateFlow<AttachmentPickerState> = mutableUiState.asStateFlow()

    /**
     * All five flags start false.
     */
    private fun createInitialState() = AttachmentPickerState(
        false,
        false,
        false,
        false,
        false,
    )
}
