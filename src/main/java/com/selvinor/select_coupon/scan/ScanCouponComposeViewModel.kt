/*
 * Keeps the Compose scanner's UI state in one MutableStateFlow and exposes it read-only as state.
 * Each setter replaces the state with a copy that changes one field, and update applies that copy
 * atomically, even with concurrent callers.
 */
package com.selvinor.select_coupon.scan

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import coupon.GetCouponListUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import scan.ScanCouponUiState

@HiltViewModel
class ScanCouponComposeViewModel @Inject constructor(val repository: GetCouponListUseCase) :
    ViewModel() {

    val stateFlow = MutableStateFlow(
        ScanCouponUiState(false, false, false, false, false, null, null, null, null)
    )
    val state = stateFlow.asStateFlow()

    @JvmField var isLoading = false

    fun setFlashEnabled(isFlash: Boolean) = stateFlow.update { it.copy(isFlash = isFlash) }

    fun setPaused(isCameraStart: Boolean) =
        stateFlow.update { it.copy(isCameraStart = isCameraStart) }

    /**
     * Only sets isPermissionGranted; every other field keeps its current value.
     */
    fun reset() = stateFlow.update { it.copy(isPermissionGranted = true) }
}
