/*
 * Runs one single-argument remote call chosen by kind and wraps the outcome in a Result2; each
 * branch casts the receiver to the type it needs, so a mismatched kind and receiver throws
 * ClassCastException.
 */
package app.remote

import app.core.toActivityModel
import app.core.fromWalletDto
import app.core2.ProviderHelpers
import app.db.statements.CompositeTask
import app.db.statements.NotificationRouter
import app.result.Failure
import app.result.Result2
import app.result.Success
import data.VehicleRepository
import walletdata.WalletApi

internal class SingleFetchLambda(
    private val kind: Int,
    private val receiver: Any,
    @JvmField val arg: Int,
) {
    /**
     * Kind 0 loads homepage activities, 1 deletes a vehicle, and any other value syncs the wallet,
     * each using arg.
     */
    suspend operator fun invoke(): Result2 {
        return when (kind) {
            0 -> return fetchActivities()
            1 -> return deleteVehicle()
            else -> syncWallet()
        }
    }

    private suspend fun fetchActivities(): Result2 {
        val host = receiver as CompositeTask
        val api = host.first as ActivityApi
        // The page is fixed at 0 and arg is the page size, so only the first page is requested.
        val resp = api.getHomepageActivities(0, arg)
        return if (resp.isSuccessful) {
            val body = resp.body()
            val mapped = body?.data?.let { list ->
                list.map { dto ->
                    dto.toActivityModel()
                }
            } ?: emptyList()
            Success(mapped to (body?.totalElements ?: 0))
        } else {
            Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
        }
    }

    private suspend fun deleteVehicle(): Result2 {
        val host = receiver as VehicleRepository
        val api = host.first
        val resp = api.deleteVehicle(arg)
        return if (resp.isSuccessful) {
            // The delete response body is ignored; success is reported as true.
            Success(true)
        } else {
            Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
        }
    }

    private suspend fun syncWallet(): Result2 {
        val host = receiver as NotificationRouter
        val api = host.primary as WalletApi
        val resp = api.syncWallet(arg)
        return if (resp.isSuccessful) {
            val body = resp.body()
            // A successful response without a body is still reported as a Failure.
            if (body != null) Success(body.fromWalletDto()) else Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
        } else {
            Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
        }
    }
}
