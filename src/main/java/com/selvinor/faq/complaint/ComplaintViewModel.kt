/*
 * Holds the complaint form state: a `MutableStateFlow` exposed both writable and read-only, plus
 * two plain lists.
 */
package com.selvinor.faq.complaint

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import app.complaint.ComplaintUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.help.articles.AttachmentSizeValidator
import app.complaint.ComplaintSubmitter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
internal class ComplaintViewModel @Inject constructor(
    val repository: ComplaintSubmitter,
    val uploadRepository: AttachmentSizeValidator,
) : ViewModel() {
    /**
     * Initial state: two empty strings, an empty list, then false, null and six booleans, of which
     * only the ninth argument is true.
     */
    val state: MutableStateFlow<ComplaintUiState> = MutableStateFlow(
        ComplaintUiState(
            "",
            "",
            listOf(),
            false,
            null,
            false,
            false,
            false,
            true,
            false,
            false
        )
    )
    val stateFlow = state.asStateFlow()

    /**
     * Plain mutable lists outside the flow, so adding to them emits nothing to `stateFlow`
     * collectors.
     */
    val photos: ArrayList<Any?> = ArrayList()
    val attachments: ArrayList<String> = ArrayList()
}
