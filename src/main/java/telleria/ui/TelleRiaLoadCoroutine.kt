package telleria.ui

import com.selvinor.e_samsat.TelleRiaViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the data source result and publishes it to the loading event.
 */
internal class TelleRiaLoadCoroutine public constructor(
  private val vm: TelleRiaViewModel,
): suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // Publishes only after load returns; if it throws, the event is left unchanged.
    vm.loadingEvent.setValue(vm.paymentRepository.load())
  }
}
