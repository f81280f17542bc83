package com.selvinor.env_config_menu

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.callback.ActivityCallback
import com.selvinor.base_features.CustomActivity
import app.core2.ApplicationComponent
import app.envconfig.EnvConfigInjector
import app.envconfig.fetchConfig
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
            contextHolder = (contextListener as EnvConfigInjector as ApplicationComponent).createApiService()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Content is set before the fetch below, so the UI first shows the empty initial state.
        setContent {
            EnvConfigUi()
        }
        val model = viewModel
        model.viewModelScope.launch {
            // Replaces the empty initial state with the stored config values.
            model.fetchConfig()
        }
    }
}
