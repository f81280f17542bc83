package com.selvinor.wallet_activation.create_ovo_profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CreateCyteRenActivity : CustomActivity() {

    val viewModel: CreateCyteRenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            CreateCyteRenScreen(viewModel)
        }

        // Collection runs in the ViewModel's scope, so it outlives this activity until the
        // ViewModel is cleared. Every value is discarded.
        viewModel.viewModelScope.launch {
            viewModel.profileState.collect { }
        }
    }
}
