/*
 * Queries the status of one session and updates the view model's receipt, rating and payment flags
 * to match it. Results that are not Success are ignored, and no event changes.
 */
package app.charging.session

import app.result.Success
import com.selvinor.ev_charging.EvChargingViewModel
import evcharging.EvChargingInfo

/**
 * Loader for session status
 *
 */
internal class SessionStatusLoader(
  private val viewModel: EvChargingViewModel,
  private val sessionId: String
) {
  suspend fun load() {
    val result = viewModel.queryRunner.runQuery(sessionId)

    if (result is Success) {
      val evChargingInfo = result.value as EvChargingInfo

      // A STANDBY status requests transaction details, unless the receipt or the rating is already
      // showing.
      val isStandby = evChargingInfo.quickbookChargingHistoryStatus == "STANDBY"
      val retrieveTransactionDetail = viewModel.paymentEvent
      val displayRating = viewModel.notificationEvent
      val displayReceipt = viewModel.receiptEvent

      if (isStandby) {
        val showLoading = displayReceipt.value == true || displayRating.value == true
        if (!showLoading) {
          retrieveTransactionDetail.value = true
        }
      } else if (evChargingInfo.quickbookChargingHistoryStatus != "DONE" || !viewModel.isRunning || evChargingInfo.isCheckoutAfterNow) {
        displayReceipt.value = false
        displayRating.value = false
        retrieveTransactionDetail.value = false
      }

      // Published last on every success, so observers see the new status after the flags are
      // settled.
      viewModel.statusEvent.value = evChargingInfo
    }
  }
}
