/*
 * Launches the PIN screen for result when the UI state's goToPin is set, with the given launcher
 * receiving the outcome, then resets the view model state.
 */
package app.payment2

import android.content.Context
import androidx.compose.runtime.State
import app.pin.PinNavigator
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

internal class PaymentPinLauncher(
    private val fragment: SelectPaymentFragment,
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>,
    private val state: State<SelectPaymentAndCouponUiState>
) {

    operator fun invoke() {
        if (state.value.goToPin) {
            // Fails if the navigation has not been injected yet
            fragment.selectPaymentNavigation
            PinNavigator.startForResult(context, true, launcher)
            fragment.viewModel.resetState()
        }
    }
}
