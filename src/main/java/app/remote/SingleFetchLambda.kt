package app.remote

import app.core.ActivityMappers
import app.core.WalletMapper
import app.db.statements.CompositeTask
import app.db.statements.NotificationRouter
import app.db.statements.WalletViewModelStore
import app.errors.asApiException
import app.result.Failure
import app.result.Success
import vehicledata.VehicleApi
import walletdata.WalletApi

/**
 * arg means a different thing per kind: homepage page size, vehicle id, or wallet argument.
 */
internal class SingleFetchLambda(
    private val kind: Int,
    private val receiver: Any,
    @JvmField val arg: Int,
) {
    suspend operator fun invoke(): Any {
        return when (kind) {
            0 -> return fetchActivities()
            1 -> return deleteVehicle()
            else -> syncWallet()
        }
    }

    private suspend fun fetchActivities(): Any {
        val host = receiver as CompositeTask
        val api = host.holder as ActivityApi
        // Always requests page 0, with arg as the page size.
        val resp = api.getHomepageActivities(0, arg)
        return if (resp.status.isSuccessful()) {
            val body = resp.body
            val mapped = body?.data?.let { list ->
                list.map { dto ->
                    with(ActivityMappers) { dto.toDomain() }
                }
            } ?: emptyList()
            Success(mapped to (body?.totalElements ?: 0))
        } else {
            Failure(resp.errorBody.asApiException())
        }
    }

    private suspend fun deleteVehicle(): Any {
        val host = receiver as WalletViewModelStore
        val api = host.first as VehicleApi
        val resp = api.deleteVehicle(arg)
        return if (resp.status.isSuccessful()) {
            // The response body is ignored, and success always yields true.
            Success(true)
        } else {
            Failure(resp.errorBody.asApiException())
        }
    }

    private suspend fun syncWallet(): Any {
        val host = receiver as NotificationRouter
        val api = host.primary as WalletApi
        val resp = api.getWallet(arg)
        return if (resp.status.isSuccessful()) {
            val body = resp.body
            // A null body on success becomes a Failure, whereas fetchActivities turns it into an
            // empty list.
            if (body != null) Success(with(WalletMapper) { body.toDomain() }) else Failure(resp.errorBody.asApiException())
        } else {
            Failure(resp.errorBody.asApiException())
        }
    }
}
