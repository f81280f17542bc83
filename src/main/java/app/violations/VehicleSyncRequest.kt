/*
 * Runs a vehicle sync as a work delegate with op code 19, and uses the same client both for the
 * call and as the resource attributes. A success is unwrapped before it is returned.
 */
package app.violations

import app.core.toErrorState
import app.db.statements.ResultUnwrapper
import app.error.ErrorInfo
import data.VehicleRepository
import app.melsato.ResolverRepository
import app.result.Failure
import app.result.Success
import app.work.WorkDelegate
import vehicledata.VehicleCallLambda

/**
 * Sends a [VehicleInfo] through the client's safe call.
 */
class VehicleSyncRequest(
  repository: ResolverRepository,
  private val client: VehicleRepository,
) : WorkDelegate<VehicleInfo>(
  opCode = 19,
  repository = repository,
  resourceAttributes = client,
) {
  /**
   * The return type is Any? because three kinds of result leave here: the unwrapped value, a
   * mapped error state, or a Failure whose reason is not an ErrorInfo, which is returned as it is.
   */
  override suspend fun continueWith(request: VehicleInfo): Any? =
    client.third.callSafely(VehicleCallLambda(client, request)).let { result ->
      when (result) {
        is Success -> ResultUnwrapper.unwrap(result)
        is Failure -> (result.reason as? ErrorInfo)?.toErrorState() ?: result
      }
    }
}
