/*
 * Packages one remote coupon-related call as a parameterless suspend function that returns
 * Result2. Branch 0 fetches an inventory page through CouponApi and maps each page element to a
 * coupon model. Any other branch deactivates a smart tag through the host that
 * WuzzRemoteDataSource provides. intArg and couponCode feed whichever call runs, and an
 * unsuccessful response becomes a Failure built from its error body.
 */
package app.coupon3

import app.core.toCouponModel
import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.waiting.WuzzApi
import app.waiting.WuzzRemoteDataSource
import com.selvinor.wuzz_data.dto.WuzzDeactivateRequest

class CouponRequestLambda(
    private val branch: Int,
    private val service: Any,
    private val intArg: Int,
    private val couponCode: String,
) : suspend () -> Result2 {
    /** The deactivation request (branch 1) that ApiGateway.fetchByKey runs. */
    constructor(service: Any, intArg: Int, couponCode: String) : this(1, service, intArg, couponCode)

    /**
     * Any branch other than 0 deactivates, and service must then be a WuzzRemoteDataSource or
     * the cast throws.
     */
    override suspend fun invoke(): Result2 = if (branch == 0) {
        fetchCoupons(service as CouponApi)
    } else {
        deactivate(service as WuzzRemoteDataSource)
    }

    private suspend fun fetchCoupons(api: CouponApi): Result2 {
        val response = api.getCouponInventory(intArg, couponCode)
        return if (response.isSuccessful) {
            val dto = response.body()
            // A null body or null pageElements still yields Success, with an empty list.
            val items = dto?.pageElements
                ?.map { it.toCouponModel() }
                ?: emptyList()
            Success(items)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    private suspend fun deactivate(checker: WuzzRemoteDataSource): Result2 {
        val api = checker.getHost()
        val response = api.deactivateSmartTag(intArg, WuzzDeactivateRequest(couponCode))
        // Success carries only true, never any data from the body.
        return if (response.isSuccessful && response.body() != null) {
            Success(true)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
