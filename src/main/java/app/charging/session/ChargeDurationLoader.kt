/*
 * Publishes the view model's session id to timeoutEvent, or, when that id is null, the charge
 * duration fetched from analytics.
 */
package app.charging.session

import com.selvinor.ev_charging.EvChargingViewModel

/**
 * Loader for charging duration
 *
 */
internal class ChargeDurationLoader(
  private val viewModel: EvChargingViewModel
) {
  suspend fun load() {
    viewModel.timeoutEvent.value = viewModel.sessionId
      ?: viewModel.analytics.fetchChargeDuration()
  }
}
