/*
 * Runs one paged remote call chosen by kind and turns the Retrofit response into a Result2. Each
 * branch casts the receiver to the holder type it needs, so kind and receiver must match or the
 * cast throws ClassCastException. An unsuccessful response becomes a Failure built from its error
 * body.
 */
package app.remote

import api.history.HistoryApi
import app.core.toActivityModel
import app.core2.ProviderHelpers
import app.db.statements.CompositeTask
import app.history2.History
import api.ApiHolder
import app.order.Wuzz
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.waiting.WuzzApi
import app.waiting.WuzzRemoteDataSource

internal class PagedFetchLambda(
    private val kind: Int,
    private val receiver: Any,
    @JvmField val page: Int,
    @JvmField val size: Int,
) {
    /**
     * Kind 0 fetches activities, 1 fetches history, and any other value fetches the Wuzz list;
     * page and size are passed through unchanged.
     */
    suspend operator fun invoke(): Result2 {
        return when (kind) {
            0 -> return fetchActivities()
            1 -> return fetchHistory()
            else -> {
                fetchWuzz()
            }
        }
    }

    /**
     * Needs a CompositeTask receiver whose first item is an ActivityApi. A missing body or data
     * list gives an empty list and a total of 0, so success still carries a (list, total) pair.
     */
    private suspend fun fetchActivities(): Result2 {
        val host = receiver as CompositeTask
        val api = host.first as ActivityApi
        val resp = api.getActivities(page, size)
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

    /**
     * Needs an ApiHolder whose api is a HistoryApi; otherwise it follows the activity flow,
     * copying each DTO field by field into History with createdFrom passed by name.
     */
    private suspend fun fetchHistory(): Result2 {
        val host = receiver as ApiHolder
        val api = host.api as HistoryApi
        val resp = api.getHistory(page, size)
        return if (resp.isSuccessful) {
            val body = resp.body()
            val mapped = body?.data?.let { list ->
                list.map { dto ->
                    History(
                        dto.actionType,
                        dto.checkinTime,
                        dto.checkoutTime,
                        dto.description,
                        dto.entityType,
                        dto.identifier,
                        dto.locationName,
                        dto.rating,
                        dto.reviewId,
                        dto.status,
                        dto.totalFee,
                        createdFrom = dto.createdFrom,
                    )
                }
            } ?: emptyList()
            Success(mapped to (body?.totalElements ?: 0))
        } else {
            Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
        }
    }

    /**
     * Unlike the other two branches, success holds only the mapped Wuzz list with no total, and a
     * successful response with a null body falls through to the Failure at the end.
     */
    private suspend fun fetchWuzz(): Result2 {
        val host = receiver as WuzzRemoteDataSource
        val api = host.getHost()
        val resp = api.getSmartTags(page, size)
        if (resp.isSuccessful) {
            val body = resp.body()
            if (body != null) {
                return Success(body.map { dto ->
                    Wuzz(
                        smartTagIdentifier = dto.smartTagIdentifier,
                        uuid = dto.uuid,
                        vehiclePlateNumber = dto.vehiclePlateNumber,
                        vehicleType = dto.vehicleType,
                        payBefore = dto.payBefore,
                        paymentUrl = dto.paymentUrl,
                        wuzzStatus = dto.wuzzStatus,
                        smartTagId = dto.smartTagId,
                    )
                })
            }
        }
        return Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
    }
}
