/*
 * Keeps the referral screen's state as one ReferralUiState in a MutableStateFlow, plus a separate
 * flow of paged history items. Each setter rewrites a single field through update, which retries
 * its copy against the latest value, so concurrent setters do not drop each other's changes.
 * Several setters write a field whose name differs from the setter's, as noted at each one.
 */
package com.selvinor.referral.ui

import app.account.AccountRefresher
import app.account.ConfigValueProvider
import app.account.ProfileInfoProvider
import app.account.ProfileRepository
import app.account.SignupActions
import app.account2.AccountError
import app.analytics.ProfileTracker
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.error.ErrorInfo2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mission.MissionRepository
import app.mission.TicketQueryService
import app.compose.screens.ReferralUiState

class ReferralViewModel (
    private val profileRepository: ProfileRepository,
    val userRepository: SignupActions,
    val couponRepository: MissionRepository,
    val analytics: ProfileTracker,
    val rewardsRepository: AccountRefresher,
    val shareRepository: ConfigValueProvider,
    private val configRepository: ProfileInfoProvider,
    val ticketQueryService: TicketQueryService
) : ViewModel() {
    private val _uiState = MutableStateFlow<ReferralUiState>(
        ReferralUiState(0, false, null, null, null, null, false, false, false, false, null, null, null, false, false,
            null, false)
    )
    val uiStateFlow: StateFlow<ReferralUiState> = _uiState.asStateFlow()
    /**
     * Exposes the mutable flow itself, so holders of the view model can change state without going
     * through the setters.
     */
    val uiState: MutableStateFlow<ReferralUiState> get() = _uiState
    
    /**
     * Starts empty until submitList is called.
     */
    private val _listState = MutableStateFlow<PagingData<Any>>(PagingData.empty())
    val listStateFlow: StateFlow<PagingData<Any>> = _listState.asStateFlow()

    /** The referral history pages as the history flow (ReferralFlowStarter) hands them over. */
    fun submitList(data: PagingData<Any>) {
        // Each call replaces the whole previous paging data.
        _listState.value = data
    }
    
    fun updateLoading(isLoading: Boolean) {
        _uiState.update { it.copy(loadingEvent = isLoading) }
    }

    fun setDialogShown(value: Boolean) {
        _uiState.update { it.copy(dialogShownEvent = value) }
    }
    
    fun setError(error: AccountError?) {
        _uiState.update { it.copy(errorEvent = error) }
    }
    
    /**
     * Writes shareClickedEvent.
     */
    fun setBannerVisible(value: Boolean) {
        _uiState.update { it.copy(shareClickedEvent = value) }
    }
    
    /**
     * Writes facebookClickedEvent.
     */
    fun setFullScreen(value: Boolean) {
        _uiState.update { it.copy(facebookClickedEvent = value) }
    }
    
    /**
     * Writes emailClickedEvent.
     */
    fun setSheetVisible(value: Boolean) {
        _uiState.update { it.copy(emailClickedEvent = value) }
    }

    /**
     * Writes whatsappClickedEvent.
     */
    fun setEnabled(value: Boolean) {
        _uiState.update { it.copy(whatsappClickedEvent = value) }
    }
    
    /**
     * Writes navigateToLearnMoreEvent.
     */
    fun setCodeCopied(value: Boolean) {
        _uiState.update { it.copy(navigateToLearnMoreEvent = value) }
    }
    
    /**
     * Only whether query is non-null is kept, as copyClickedEvent, and the text itself is dropped.
     */
    fun setSearchQuery(query: String?) {
        _uiState.update { it.copy(copyClickedEvent = query != null) }
    }
    
    fun setLoadingComplete(value: Boolean) {
        _uiState.update { it.copy(loadingComplete = value) }
    }
    
    /**
     * Writes genericError, and ReferralActivity shows the retry dialog whenever it is non-null.
     */
    fun setSelectedItem(error: ErrorInfo2?) {
        _uiState.update { it.copy(genericError = error) }
    }
}
