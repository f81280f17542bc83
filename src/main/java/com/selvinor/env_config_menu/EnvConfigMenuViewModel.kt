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
     * Every field starts empty with edit mode off, and stays that way until the activity emits the
     * provider values.
     */
    val configState = MutableStateFlow(
        EnvConfigMenuUiState(
            baseUrl = "",
            paymentServer = "",
            apMiniApp = "",
            apMiniAppSecret = "",
            onfidoKey = "",
            mixpanelKey = "",
            mixpanelKeyDebug = "",
            googleAuth = "",
            zendeskKey = "",
            zendeskId = "",
            webViewUrl = "",
            maintenanceInfo = "",
            maintenaceEnd = "",
            promoInfo = "",
            isEditMode = false
        )
    )
    /**
     * Read-only view for collectors; updates go through configState.
     */
    val configFlow = configState.asStateFlow()
}
