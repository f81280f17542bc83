/*
 * Runs as a suspend block that passes the view model's API service and the fixed label "E-samsat"
 * to FragmentUtils.trackEvent.
 */
package telleria.ui

import com.selvinor.e_samsat.TelleRiaViewModel
import kotlinx.coroutines.CoroutineScope
import utils.FragmentUtils

internal class TelleRiaRefreshCoroutine public constructor(
  private val vm: TelleRiaViewModel,
): suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    FragmentUtils.trackEvent(vm.apiService, "E-samsat")
  }
}
