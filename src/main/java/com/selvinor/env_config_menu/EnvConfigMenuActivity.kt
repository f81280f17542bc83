package com.selvinor.env_config_menu

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import callback.ActivityCallback
import com.selvinor.base_features.CustomActivity
import di.ActivityComponent
import envconfig.EnvConfigMenuEntryPoint
import app.envconfig.EnvConfigMenuUiState
import kotlinx.coroutines.launch

class EnvConfigMenuActivity : CustomActivity() {
    var initialized = false

    init {
        addOnContextAvailableListener(ActivityCallback(this, 18))
    }

    val viewModel: EnvConfigMenuViewModel by viewModels()

    companion object
    {
        const val DEFAULT_FLAG = 0
    }

    override fun inject() {
        // The flag makes repeated calls a no-op, so the component lookup and contextHolder
        // assignment happen once per instance.
        if (!initialized) {
            initialized = true
            val contextListener = generatedComponent()
            // The generated component must implement both interfaces, or this cast throws
            // ClassCastException.
            contextHolder = (contextListener as EnvConfigMenuEntryPoint as ActivityComponent).createApiService()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Content is set before the emit below, so the UI first shows the empty initial state.
        setContent {
            EnvConfigUi()
        }
        val model = viewModel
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
}
