package app.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.dialog.DialogHelper
import app.screen.support.InstructionDetailsNavigator
import app.screen.support.TopUpOvoAction
import com.selvinor.user_wallet.topup.ovo.TopUpOvoActivity
import kotlinx.coroutines.flow.update

/** Whole screens that activities set as their content. */
object ScreenComposables {

    /**
     * The OVO top-up screen: the wallet's balance and the top-up channels; a channel opens its
     * instructions, a load error shows the result dialog, and back closes the screen.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ComposeTopUpOvoScreen(activity: TopUpOvoActivity) {
        val uiState = activity.viewModel.uiState.collectAsState()
        val state = uiState.value
        LaunchedEffect(state.goToDetailInstruction) {
            InstructionDetailsNavigator(activity, uiState).navigate()
        }
        state.isError?.let { error ->
            DialogHelper.ResultContent(true, error, onCancel = TopUpOvoAction(activity, 0))
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.top_up_ovo_title)) },
                    navigationIcon = {
                        TextButton(onClick = TopUpOvoAction(activity, 1)) {
                            Text(stringResource(R.string.preferred_wallet_back))
                        }
                    },
                )
            },
        ) { padding ->
            LazyColumn(modifier = Modifier.padding(padding)) {
                item {
                    Text(
                        text = stringResource(R.string.top_up_ovo_balance, state.balance),
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.padding(16.dp),
                    )
                }
                items(state.topupMethods) { method ->
                    Text(
                        text = method.topUpText.orEmpty(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { activity.viewModel.state.update { it.copy(goToDetailInstruction = true to method) } }
                            .padding(16.dp),
                    )
                    HorizontalDivider()
                }
            }
        }
    }
}
