package com.selvinor.user_loyalty.ui.mission.history.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.core.TopBar
import app.missiondetails.MissionHistoryDetailsContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.dialog.ErrorDialog
import app.missiondetails.MissionDetailsAction

/**
 * A completed mission: its title, the points summary it earned and its description. A failed load
 * shows its error; OK or dismissal clears it (MissionDetailsAction kind 0).
 */
@Composable
fun MissionHistoryDetailsScreen(viewModel: MissionHistoryDetailsViewModel, missionId: Int, onBack: () -> Unit) {
    val state = viewModel.state.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(title = state.value.model?.title ?: "", onNavigationBackClick = onBack)
        MissionHistoryDetailsContent(state.value, 0)
        MissionHistoryDetailsContent(state.value, 1)
    }
    val dismissError = MissionDetailsAction(LocalContext.current as MissionHistoryDetailsActivity, 0)
    ErrorDialog.Show(state.value.isError != null, state.value.isError, null, { dismissError() }, { dismissError() })
}
