/*
 * Downloads the vehicle list through the safe call and, on success, writes it to the local
 * database in two transactions. The DAO is obtained from client.second by a cast. After both
 * writes, the same unwrapped result is returned to the caller.
 */
package app.violations

import app.core.toErrorState
import app.db.dao.TransactionBlock
import app.db.statements.DaoQueryCallable
import app.db.statements.ResultUnwrapper
import app.error.ErrorInfo
import app.db.statements.VehicleDaoImpl
import data.VehicleRepository
import app.db.transaction.runInTransaction
import app.ui.VehicleEntity
import app.result.Failure
import app.result.Success
import app.ui.toVehicleRequest
import vehicledata.FetchAllVehiclesLambda

/**
 * Fetches the user's vehicles and replaces the locally stored copies with them.
 */
class ViolationStore(
  private val client: VehicleRepository,
) {
  suspend fun saveViolations(): Any? {
    val result = client.third.callSafely(FetchAllVehiclesLambda(client, 1))
    when (result) {
      is Success -> {
        // The cast is unchecked, so a mismatched element type fails only when the list is read.
        @Suppress("UNCHECKED_CAST")
        val vehicles = ResultUnwrapper.unwrap(result).value as Pair<List<VehicleEntity>, Boolean>
        // Throws ClassCastException unless second is a VehicleDaoImpl.
        val daoClient = client.second as VehicleDaoImpl
        // The two runInTransaction calls are separate, and the mapping runs between them.
        runInTransaction(daoClient.database, TransactionBlock(daoClient, 3))

        val vehicleEntities = vehicles.first.map { it.toVehicleRequest() }

        runInTransaction(daoClient.database, DaoQueryCallable(5, daoClient, vehicleEntities))
        return ResultUnwrapper.unwrap(result)
      }
      is Failure -> return (result.reason as? ErrorInfo)?.toErrorState() ?: result
    }
  }
}
