package com.selvinor.env_config_menu

import app.account.AppStateRepository
import app.account.ConfigValueProvider
import app.account.ProfileRepository
import androidx.lifecycle.ViewModel
import app.envconfig.EnvConfigMenuUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class EnvConfigMenuViewModel(
    val valueProvider: ConfigValueProvider,
    val prefsStore: AppStateRepository,
    val logger: ProfileRepository
) : ViewModel() {
    /**
     * Every field starts empty with no success shown, and stays that way until fetchConfig loads the
     * stored values.
     */
    val _configState = MutableStateFlow(
        EnvConfigMenuUiState(
            auth = "",
            configuration = "",
            coupon = "",
            customer = "",
            location = "",
            loyalty = "",
            place = "",
            ppob = "",
            syncTicket = "",
            ticket = "",
            membership = "",
            quickbook = "",
            webMembership = "",
            wuzzOrder = "",
            showSuccess = false
        )
    )
    /** The state the screen reads and its field editors update. */
    val uiState get() = _configState
    /**
     * Read-only view for collectors; updates go through configState.
     */
    val configFlow = _configState.asStateFlow()
}
