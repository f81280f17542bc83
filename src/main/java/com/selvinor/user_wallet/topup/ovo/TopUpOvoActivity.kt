/*
 * Sets the Compose top-up screen as content and passes it this activity, then loads the top-up
 * methods into the screen's view model on that model's own scope.
 */
package com.selvinor.user_wallet.topup.ovo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.compose.screens.ScreenComposables
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import app.screen.support.LoadTopUpMethodsSuspend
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

        val model = viewModel
        // The view model survives configuration changes, so this job survives them too, yet a
        // recreated activity launches another load.
        model.viewModelScope.launch {
            // Fills the methods list and the balance, or the error, leaving the other fields as
            // they were.
            LoadTopUpMethodsSuspend(model).load()
        }
    }
}
