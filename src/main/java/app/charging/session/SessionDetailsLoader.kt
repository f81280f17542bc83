/*
 * Loads the selected payment card and publishes it together with the current session's location
 * and slot names. startEvent brackets the call, and a failure sends its reason to stopEvent.
 */
package app.charging.session

import app.result.Failure
import app.result.Success
import app.renberia.list.contactUs
import com.selvinor.ev_charging.EvChargingViewModel

/**
 * Loader for session details
 *
 */
internal class SessionDetailsLoader(
  private val viewModel: EvChargingViewModel
) {
  suspend fun load() {
    viewModel.startEvent.value = true
    val result = viewModel.paymentStore.contactUs()

    when (result) {
      is Success -> {
        with(viewModel) {
          val selectedCreditCard = result.value
          val currentEvChargingData = statusEvent.value
          // When statusEvent has no charging data yet, a successful result is dropped and
          // errorEvent stays unchanged.
          if (currentEvChargingData != null) {
            // Missing names show as "-". For example, a null locationName and slot "B2" give
            // (card, "-", "B2").
            errorEvent.value = Triple(
              selectedCreditCard,
              currentEvChargingData.locationName ?: "-",
              currentEvChargingData.slotName ?: "-"
            )
          }
        }
      }

      is Failure -> {
        viewModel.stopEvent.value = result.reason
      }
    }
    viewModel.startEvent.value = false
  }
}
