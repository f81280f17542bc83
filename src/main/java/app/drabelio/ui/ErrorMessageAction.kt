/*
 * Once fee details exist in the UI state, sends their total fee and a string resource to
 * updateLabel on the stored payment fragment.
 */
package app.drabelio.ui

import androidx.compose.runtime.State
import com.selvinor.drabelio.CreateOnStreetTicketActivity
import com.selvinor.drabelio.R

class ErrorMessageAction(
    private val state: State<OnStreetTicketUiState>,
    private val activity: CreateOnStreetTicketActivity
) {
    operator fun invoke() {
        val fee = state.value.onStreetFeeDetailsModel ?: return
        val sid = activity.getString(R.string.bartender_button_text)
        activity.analytics?.updateLabel(fee.totalFee, sid)
    }
}
