package app.account

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.profile.ui.AccountSubmitCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The account tab's actions, chosen by [kind]: 0 reloads the profile (pull to refresh), 1 opens the
 * profile page, 2 opens it to verify the account, 3 asks to sign out, 4 retries the load, 5 signs
 * out, 6 closes the sign-out question, 7 closes the error dialog, 8 opens the app's notification
 * settings.
 */
class AccountAction(private val screen: AccountScreen, private val kind: Int) : () -> Unit {

    override fun invoke() {
        val viewModel = screen.viewModel
        val state = viewModel._uiState
        when (kind) {
            0 -> viewModel.viewModelScope.launch { AccountSubmitCoroutine(viewModel).invoke(this) }
            1 -> state.update { it.copy(launchEvent = profilePage() to kind) }
            2 -> state.update { it.copy(reauthEvent = profilePage()) }
            3 -> state.update { it.copy(showConfirmDialog = true) }
            4 -> {
                state.update { it.copy(showRetryDialog = false) }
                viewModel.viewModelScope.launch { AccountSubmitCoroutine(viewModel).invoke(this) }
            }
            5 -> state.update { it.copy(showConfirmDialog = false, logoutEvent = true) }
            6 -> state.update { it.copy(showConfirmDialog = false) }
            7 -> state.update { it.copy(error = null) }
            else -> {
                val settings = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, screen.requireContext().packageName)
                state.update { it.copy(launchEvent = settings to kind) }
            }
        }
    }

    /** The profile page, named by class name as the screens still out of the build are. */
    private fun profilePage(): Intent =
        Intent().setClassName(screen.requireContext(), "com.selvinor.profile.EditProfileActivity")
}
