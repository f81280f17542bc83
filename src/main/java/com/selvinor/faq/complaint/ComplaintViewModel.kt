package com.selvinor.faq.complaint

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import app.complaint.ComplaintUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import helpcenter.ArticleSectionRepository
import io.sentry.internal.debugmeta.c_2
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
internal class ComplaintViewModel @Inject constructor(
    private val complaintRepository: c_2,
    private val articleSectionRepository: ArticleSectionRepository,
) : ViewModel() {
    private val _state: MutableStateFlow<ComplaintUiState> = MutableStateFlow(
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
    val stateFlow = _state.asStateFlow()

    /**
     * Held in the view model, these lists outlive configuration changes and are not exposed
     * through stateFlow.
     */
    private val photos: ArrayList<List<Bitmap?>> = ArrayList()
    private val attachments: ArrayList<Attachment> = ArrayList()
}
