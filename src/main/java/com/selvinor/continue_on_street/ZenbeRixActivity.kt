package com.selvinor.continue_on_street

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ZenbeRixActivity : CustomActivity() {

    private val viewModel: ZenbeRixViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ZenbeRixScreen(
                onRetry = viewModel::reload,
                onCardDeleted = viewModel::setCard,
                viewState = viewModel.uiState,
                onSubmitClicked = viewModel::submitTicket,
                onUsePointsChanged = viewModel::setPointsUsed,
            )
        }

        val model = viewModel
        // A missing extra gives null, and loadReceipt then returns without loading.
        val ticketUuid = intent.getStringExtra("OnStreetTicketUuid")
        // This runs on every onCreate, so a recreated activity loads the receipt again.
        model.viewModelScope.launch {
            model.loadReceipt(ticketUuid)
        }
    }
}
