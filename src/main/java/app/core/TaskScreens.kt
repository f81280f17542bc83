/*
 * Builds the mission detail screens. TaskScreenContent shows the details on a bare Surface with no
 * button action. TaskDetailScreen places them under a back toolbar in a Scaffold and wires the
 * claim button. Both delegate to MissionDetailComposable, which puts two sections from
 * app.mission.detail, a bordered task card and the claim button into one scrolling column.
 * TaskListItem shows one numbered task and, for unverified tasks, its activity progress.
 */
@file:JvmName("TaskScreens")

package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.ui.res.stringResource
import app.theme.AppShapes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.error.ErrorInfo
import app.error.GenericError
import app.error.NoInternetError
import app.error.OtherError
import app.error.TimeOutError
import app.error.UpdateAppRequiredError
import app.mission.detail.MissionDetailsUiState
import app.mission.detail.MissionTaskModel
import app.ovo.CyteRenIncompleteError
import app.ovo.DeleteWalletPendingTrxException
import app.ovo.OvoActiveNoPinError
import app.ovo.OvoBlockMsisdnError
import app.ovo.OvoNotExistError
import app.result.Failure

@Composable
fun TaskScreenContent(uiState: MissionDetailsUiState) {
    // Relies on the default no-op onButtonClicked, so the claim button here is shown and enabled
    // but triggers nothing.
    Surface(
        content = {
            MissionDetailComposable(uiState)
        }
    )
}

@Composable
fun TaskDetailScreen(
    uiState: MissionDetailsUiState,
    onNavigationBack: () -> Unit,
    onButtonClicked: () -> Unit
) {
    Scaffold(
        topBar = {
            GeneralToolbar(
                onBackPressed = onNavigationBack,
                stringRes = R.string.tasks_toolbar_title
            )
        },
        content = { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // The Box applies the Scaffold's insets, so the scrolling column starts below the
                // toolbar.
                MissionDetailComposable(
                    uiState = uiState,
                    onButtonClicked = onButtonClicked
                )
            }
        }
    )
}

/**
 * The mission's header and description, its tasks, and the button that claims its points, which
 * stays off while a load or claim is running.
 */
@Composable
fun MissionDetailComposable(uiState: MissionDetailsUiState, onButtonClicked: () -> Unit = {}) {
    // The whole column scrolls as one, task card included. The task list is not lazy, so every
    // task is composed at once.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // Each call with the state and an index returns a composable lambda that is invoked right
        // away, index 0 before index 1.
        app.mission.detail.MissionDetailComposable(uiState, 0)()
        app.mission.detail.MissionDetailComposable(uiState, 1)()
        // No card is drawn when the model or its task list is null. Entries that are not
        // MissionTaskModel are dropped, and an empty result still draws the empty bordered card.
        uiState.model?.tasks?.filterIsInstance<MissionTaskModel>()?.let { TaskList(it) }
        Button(
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing16)),
            enabled = !uiState.isLoading,
            onClick = onButtonClicked
        ) {
            Text(text = stringResource(R.string.mission_claim_points))
        }
    }
}

@Composable
fun TaskList(tasks: List<MissionTaskModel>) {
    Card(
        shape = AppShapes.card,
        border = BorderStroke(1.dp, DesignTokens.colorRed),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = dimensionResource(R.dimen.spacing16),
                        vertical = dimensionResource(R.dimen.spacing11)
                    )
            ) {
                // A 16 dp spacer follows every task, the last one included, so the card ends with
                // that gap plus its own 11 dp vertical padding.
                tasks.forEachIndexed { index, value ->
                    TaskListItem(index, value)
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing16)))
                }
            }
        }
    )
}

@Composable
fun TaskListItem(index: Int, model: MissionTaskModel) {
    Row(modifier = Modifier.padding(dimensionResource(R.dimen.spacing16))) {
        // The index is zero-based, so the first task reads "1. " followed by its title.
        Text(
            text = "%s. %s".format((index + 1), model.title),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing16)))
        // Verified tasks show only the title. Other tasks show progress such as "2/5" for
        // activityCounter 2 and minimumActivities 5, coloured with the secondary token once
        // isTaskComplete is true.
        if (!model.isVerified) {
            Text(
                text = "%s/%s".format(
                    model.activityCounter.toString(),
                    model.minimumActivities.toString()
                ),
                style = MaterialTheme.typography.bodyMedium,
                color = if (model.isTaskComplete) DesignTokens.colorSecondary else MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
