package com.selvinor.wallet_activation.create_ovo_profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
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

        // Collection runs in the activity's lifecycle scope, so it ends when this activity
        // is destroyed. Every value is discarded.
        lifecycleScope.launch {
            viewModel.profileState.collect { }
        }
    }
}
