package telleria.ui

import com.selvinor.e_samsat.TelleRiaViewModel
import kotlinx.coroutines.CoroutineScope
import utils.FragmentUtils.trackEvent as checkService

internal class TelleRiaRefreshCoroutine public constructor(
  private val vm: TelleRiaViewModel,
): suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // Runs only the service check and publishes nothing to the view model.
    checkService(vm.apiService, "E-samsat")
  }
}
