/*
 * Holds the onboarding state in a MutableStateFlow. The activity writes to it directly through
 * _uiState, and readers get the read-only uiState view of the same flow. It also carries the
 * analytics tracker and a mutable title.
 */
package com.selvinor.on_boarding

import androidx.lifecycle.ViewModel
import app.analytics.ProfileTracker
import app.onboarding2.OnBoardingUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class OnBoardingViewModel @Inject constructor(val analytics: ProfileTracker) : ViewModel() {
    val _uiState = MutableStateFlow(OnBoardingUiState(false, false, false))
    val uiState = _uiState.asStateFlow()

    var title = ""
}
