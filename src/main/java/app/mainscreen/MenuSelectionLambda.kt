/*
 * Turns a main-menu tap into a change of screen state. Scan taps are ignored. Guests who tap
 * account, wallet or activity are sent to forced sign-up. Signed-in users get the wallet event for
 * wallet; for any other menu the selected menu is set, and activity is first reported to the
 * profile tracker.
 */
package app.mainscreen

import com.selvinor.main_screen.MainScreenViewModel
import kotlinx.coroutines.flow.update

class MenuSelectionLambda(
    private val selectedMenu: String,
    private val viewModel: MainScreenViewModel
) {
    suspend operator fun invoke() {
        if (selectedMenu == "SCAN_MENU") return

        val state = viewModel.uiState
        // A non-empty string from the dispatcher counts as signed in; any non-String value throws
        // here.
        val isLoggedIn = (viewModel.dispatcher.queryState() as String).isNotEmpty()

        if (!isLoggedIn) {
            when (selectedMenu) {
                "ACCOUNT MENU", "WALLET_MENU", "ACTIVITY_MENU" -> {
                    state.update { it.copy(goToForceSignUpEvent = true) }
                }
            }
            // Guests never switch the menu, even for menus not listed above.
            return
        }

        if (selectedMenu == "WALLET_MENU") {
            state.update { it.copy(goToWalletEvent = true) }
            return
        }

        state.update { current ->
            if (selectedMenu == "ACTIVITY_MENU") {
                val allNotifications = viewModel.profileTracker
                allNotifications.fillDeviceInfo("Activity", hashMapOf(), false)
            }
            current.copy(menu = selectedMenu)
        }
    }
}
