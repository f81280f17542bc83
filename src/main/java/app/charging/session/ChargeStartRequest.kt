/*
 * Runs the start-charging query for a payment reference and reflects the outcome in the view
 * model's events. startEvent is true for the whole call, so observers can show progress. A success
 * clears the notification and payment flags and raises the receipt flag, while a failure posts its
 * reason to stopEvent.
 */
package app.charging.session

import app.result.Failure
import app.result.Success
import com.selvinor.ev_charging.EvChargingViewModel

/**
 * Request to start charging
 *
 */
internal class ChargeStartRequest(
  private val viewModel: EvChargingViewModel,
  private val isStartChargingTriggered: Boolean,
  private val paymentReference: String
) {
  suspend fun send() {
    viewModel.startEvent.value = true
    // Set before the query, so isRunning holds the trigger value whatever the query returns.
    viewModel.isRunning = isStartChargingTriggered
    val result = viewModel.sessionRepository.runQuery(paymentReference)

    when (result) {
      is Success -> {
        with(viewModel) {
          notificationEvent.value = false
          paymentEvent.value = false
          receiptEvent.value = true
        }
      }

      is Failure -> {
        viewModel.stopEvent.value = result.reason
      }
    }
    // Reached on both result branches, which ends the progress state set at the start.
    viewModel.startEvent.value = false
  }
}
