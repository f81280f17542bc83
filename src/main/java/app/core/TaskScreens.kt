@file:JvmName("TaskScreens")

package app.core

import androidx.compose.foundation.layout.Column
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

@Composable
fun TaskScreenContent(uiState: MissionDetailsUiState) {
    // Passes no button callback, unlike TaskDetailScreen.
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
        content = {
            MissionDetailComposable(
                uiState = uiState,
                onButtonClicked = onButtonClicked
            )
        }
    )
}

@Composable
fun TaskList(tasks: List<MissionTaskModel>) {
    Card(
        shape = ContainerDefaults.cardShape(0),
        border = createBorder(1.dp, colorRed),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = dimensionResource(R.dimen.spacing16),
                        vertical = dimensionResource(R.dimen.spacing11)
                    )
            ) {
                // A spacer follows every item, including the last, so the list ends with an extra
                // spacing16 gap.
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
        // The index is zero-based, so index 0 shows as "1. <title>".
        Text(
            text = "%s. %s".format((index + 1), model.title),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing16)))
        // Progress shows only until the task is verified, as "counter/minimum" (for example
        // "2/5"). It turns the secondary colour once isTaskComplete is true.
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

/**
 * Matches the server title exactly and case-sensitively, and always returns Either.Left. Unknown
 * titles become OtherError with the message. The no-PIN and blocked cases carry phoneNumber
 * instead of the message.
 */
internal fun ErrorInfo.mapToFailure(
    phoneNumber: String
) = Either.Left(
    when (title) {
        "OvoCustomerDoesNotExistsException" -> Failure.OvoNotExistError(message)
        "DeleteWalletPendingTrxException" -> Failure.DeleteWalletPendingTrxException(message)
        "OvoCustomerHasntSetPinException" -> OvoActiveNoPinError(phoneNumber)
        "CyteRenIncompleteException" -> Failure.CyteRenIncompleteError(message)
        "OvoCustomerHasBeenBlockedException" -> Failure.OvoBlockMsisdnError(phoneNumber)
        "UpdateAppRequiredException" -> Failure.UpdateAppRequiredError
        "GenericException" -> Failure.GenericError
        "TimeOutException" -> Failure.TimeOutError
        "NoInternetException" -> Failure.NoInternetError
        else -> Failure.OtherError(message)
    }
)
