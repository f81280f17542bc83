package com.selvinor.user_wallet.topup.ovo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.compose.screens.ScreenComposables
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TopUpOvoActivity : CustomActivity() {

    val viewModel by viewModels<TopUpOvoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ScreenComposables.ComposeTopUpOvoScreen(
                activity = this
            )
        }

        // The fetch runs in viewModelScope, so it outlives a rotation. onCreate runs again after
        // rotation, so the methods are fetched once per creation.
        val model = viewModel
        model.viewModelScope.launch {
            // update copies the current state and replaces only topUpMethods, leaving the other
            // fields as they were.
            model.state.update { it.copy(topUpMethods = model.walletApi.getTopUpMethods()) }
        }
    }
}
