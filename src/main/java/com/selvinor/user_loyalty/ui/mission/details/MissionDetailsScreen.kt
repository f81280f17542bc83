package com.selvinor.user_loyalty.ui.mission.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.Button2
import app.core.TaskList
import app.core.TopBar
import app.dialog.ErrorDialog
import app.mission.detail.ClaimMissionTaskEffect
import app.mission.detail.MissionDetailComposable
import app.mission.detail.MissionTaskModel
import app.mission.detail.ShowClaimSuccessEffect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The mission's title, summary table, description and tasks with their progress (app.core.TaskList);
 * a mission claimed by a button (verify your account) shows it, and a successful claim closes the
 * screen with RESULT_OK. A failed load or a refused claim (isError) shows its reason; OK or
 * dismissal clears it and the screen stays.
 */
@Composable
fun MissionDetailsScreen(viewModel: MissionDetailsViewModel, onBack: () -> Unit) {
    val state = viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    val model = state.value.model
    ShowClaimSuccessEffect(LocalContext.current as MissionDetailsActivity, state)
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(title = model?.title ?: "", onNavigationBackClick = onBack)
        if (state.value.isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            MissionDetailComposable(state.value, 0)()
            MissionDetailComposable(state.value, 1)()
            model?.tasks?.filterIsInstance<MissionTaskModel>()?.let { TaskList(it) }
        }
        if (model?.buttonAccountVerified == true) {
            Button2(modifier = Modifier.fillMaxWidth().padding(16.dp), text = stringResource(app.R.string.mission_claim_points)) {
                scope.launch { ClaimMissionTaskEffect(viewModel) }
            }
        }
    }
    val dismissError = { viewModel.uiState.update { it.copy(isError = null) } }
    ErrorDialog.Show(state.value.isError != null, state.value.isError, null, dismissError, dismissError)
}
