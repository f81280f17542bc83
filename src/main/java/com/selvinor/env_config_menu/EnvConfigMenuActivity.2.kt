package com.selvinor.env_config_menu

// EnvConfigMenuActivity.onCreate's first load in an older shape of the menu's state (base URL, payment server,
// mini-app, Onfido, Mixpanel, Zendesk, maintenance and promo fields, edit mode), moved out of
// EnvConfigMenuActivity.kt unchanged: neither EnvConfigMenuUiState nor ConfigValueProvider has those fields. The
// activity loads the form's state with the view model's fetchConfig() instead. This file stays out of the build.

import app.envconfig.EnvConfigMenuUiState
import kotlinx.coroutines.launch

private fun EnvConfigMenuActivity.loadInOlderShape(model: EnvConfigMenuViewModel) {
        model.viewModelScope.launch {
            // Replaces the empty, non-edit initial state with the provider's current values and
            // turns edit mode on.
            model.configState.emit(
                EnvConfigMenuUiState(
                    baseUrl = model.valueProvider.baseUrl,
                    paymentServer = model.valueProvider.paymentServerUrl,
                    apMiniApp = model.valueProvider.apMiniApp,
                    apMiniAppSecret = model.valueProvider.apMiniAppSecret,
                    onfidoKey = model.valueProvider.onfidoKey,
                    mixpanelKey = model.valueProvider.mixpanelKey,
                    mixpanelKeyDebug = model.valueProvider.mixpanelKeyDebug,
                    googleAuth = model.valueProvider.googleAuth,
                    zendeskKey = model.valueProvider.zendeskKey,
                    zendeskId = model.valueProvider.zendeskId,
                    webViewUrl = model.valueProvider.webViewUrl,
                    maintenanceInfo = model.valueProvider.maintenanceInfo,
                    maintenaceEnd = model.valueProvider.maintenanceEnd,
                    promoInfo = model.valueProvider.promoInfo,
                    isEditMode = true
                )
            )
        }
}
