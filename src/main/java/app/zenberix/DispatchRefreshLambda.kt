/*
 * Routes a refresh to fetchSession while the state marks a pending ticket, otherwise to
 * submitTicket.
 */
package app.zenberix

import com.selvinor.continue_on_street.ZenbeRixViewModel

internal class DispatchRefreshLambda(
  private val viewModel: ZenbeRixViewModel
) {
  suspend operator fun invoke() {
    if (viewModel.state.value.isPendingTicket) {
      viewModel.fetchSession()
    } else {
      viewModel.submitTicket()
    }
  }
}
