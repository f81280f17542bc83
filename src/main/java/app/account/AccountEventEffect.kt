/*
 * Turns the one-shot launch event that AccountAction stores (the profile page or the notification
 * settings) into a single activity start, clearing it from the view model's state first.
 */
package app.account

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import app.profile.ui.AccountUiState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Opens the screen of the account tab's launch event through [launcher], once. */
class AccountEventEffect(
    private val screen: AccountScreen,
    private val launcher: ActivityResultLauncher<Intent>,
    private val uiState: State<AccountUiState>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent = uiState.value.launchEvent.first ?: return
        // Cleared before launching, so a rerun that still sees this state finds null and opens
        // nothing twice.
        screen.viewModel._uiState.update { it.copy(launchEvent = null to 0) }
        launcher.launch(intent)
    }
}
