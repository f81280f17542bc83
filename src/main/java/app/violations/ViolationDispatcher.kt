/*
 * Picks between alternative vehicle calls using the kind value fixed at construction, and sends
 * every call through client.third.callSafely. Each method unwraps a Success. A Failure whose
 * reason is an ErrorInfo is converted, and any other Failure is returned unchanged, so callers
 * receive Any?.
 */
package app.violations

import app.core.ErrorResultMapper
import app.core.toErrorState
import app.db.statements.ResultUnwrapper
import app.error.ErrorInfo
import data.VehicleRepository
import app.result.Failure
import app.result.Success
import app.remote.SingleFetchLambda
import vehicledata.FetchByPlateLambda
import vehicledata.SimpleVehicleCallLambda
import vehicledata.VehicleModelsCallLambda

/**
 * Routes violation operations based on [kind].
 */
class ViolationDispatcher(
  private val client: VehicleRepository,
  private val kind: Int,
) {
  /**
   * Any kind other than 0, for example 2, takes the else branch, where a null brand becomes an
   * empty string.
   */
  suspend fun postViolation(plateNumber: String, brand: String?): Any? = when (kind) {
    // Kind 0 differs from every other branch in two ways: its ErrorInfo failures go through
    // ErrorResultMapper.toErrorResult instead of toErrorState, and its brand is passed as given,
    // possibly null.
    0 -> client.third.callSafely(SimpleVehicleCallLambda(client, brand, plateNumber)).let { result ->
      when (result) {
        is Success -> ResultUnwrapper.unwrap(result)
        is Failure -> (result.reason as? ErrorInfo)?.let { ErrorResultMapper.toErrorResult(it) } ?: result
      }
    }
    else -> client.third.callSafely(VehicleModelsCallLambda(client, plateNumber, brand.orEmpty())).let { result ->
      when (result) {
        is Success -> ResultUnwrapper.unwrap(result)
        is Failure -> (result.reason as? ErrorInfo)?.toErrorState() ?: result
      }
    }
  }

  suspend fun fetchViolation(plate: String): Any? = when (kind) {
    // Only kind 1 takes this branch; any other kind, including 0, passes 2 to FetchByPlateLambda.
    1 -> client.third.callSafely(FetchByPlateLambda(client, plate, 1)).let { result ->
      when (result) {
        is Success -> ResultUnwrapper.unwrap(result)
        is Failure -> (result.reason as? ErrorInfo)?.toErrorState() ?: result
      }
    }
    else -> client.third.callSafely(FetchByPlateLambda(client, plate, 2)).let { result ->
      when (result) {
        is Success -> ResultUnwrapper.unwrap(result)
        is Failure -> (result.reason as? ErrorInfo)?.toErrorState() ?: result
      }
    }
  }

  /**
   * Deletes the user's vehicle with the id [vehicleId] (kind 3, the vehicle list's delete); true once it is gone.
   */
  suspend fun deleteVehicle(vehicleId: String): Any? =
    client.third.callSafely { SingleFetchLambda(1, client, vehicleId.toInt())() }.let { result ->
      when (result) {
        is Success -> ResultUnwrapper.unwrap(result)
        is Failure -> (result.reason as? ErrorInfo)?.toErrorState() ?: result
      }
    }
}
