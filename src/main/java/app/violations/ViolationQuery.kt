package app.violations

import app.core.toErrorState
import app.core2.ProviderHelpers
import app.db.statements.ResultUnwrapper
import app.error.ErrorInfo
import data.VehicleRepository
import app.remote.SingleFetchLambda
import app.result.Failure
import app.result.Success
import vehicledata.FetchAllVehiclesLambda
import vehicledata.FetchByPlateLambda

/**
 * Reads violation data through the client's safe call.
 */
class ViolationQuery(private val client: VehicleRepository) {
  /**
   * Fetches one page of violations.
   */
  suspend fun fetchPage(page: Int): Any? = client.third.callSafely { SingleFetchLambda(1, client, page)() }.let { result ->
    when (result) {
      is Success -> ResultUnwrapper.unwrap(result)
      is Failure -> (result.reason as? ErrorInfo)?.toErrorState() ?: result
    }
  }

  /**
   * Fetches the data for a single plate number.
   */
  suspend fun fetchByPlate(plate: String): Any? = client.third.callSafely(FetchByPlateLambda(client, plate, 0)).let { result ->
    when (result) {
      is Success -> ResultUnwrapper.unwrap(result)
      is Failure -> (result.reason as? ErrorInfo)?.toErrorState() ?: result
    }
  }

  /**
   * Fetches the colours a vehicle can be given (the vehicle form's colour picker, VehicleLoadingTask).
   */
  suspend fun fetchMakes(): Any? = client.third.callSafely {
    val response = client.first.getVehicleColors()
    val body = response.body()
    if (response.isSuccessful && body != null) Success(body) else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
  }.let { result ->
    when (result) {
      is Success -> ResultUnwrapper.unwrap(result)
      is Failure -> (result.reason as? ErrorInfo)?.toErrorState() ?: result
    }
  }

  /**
   * Fetches the data for all of the user's vehicles.
   */
  suspend fun fetchAll(): Any? = client.third.callSafely(FetchAllVehiclesLambda(client, 0)).let { result ->
    when (result) {
      is Success -> ResultUnwrapper.unwrap(result)
      is Failure -> (result.reason as? ErrorInfo)?.toErrorState() ?: result
    }
  }
}
