package app.coupon3

import app.core.CouponUi
import app.core2.ProviderHelpers
import app.core3.MixedHolder
import app.result.Failure
import app.result.Success
import app.waiting.WuzzApi
import app.widget.WidgetAvailabilityChecker
import com.selvinor.wuzz_data.dto.WuzzDeactivateRequest

class CouponRequestLambda(
    private val branch: Int,
    private val service: Any,
    private val intArg: Int,
    private val couponCode: String,
) {
    /**
     * Any branch other than 0 deactivates, and service must then be a WidgetAvailabilityChecker or
     * the cast throws.
     */
    suspend fun invoke(): Any = if (branch == 0) {
        fetchCoupons(service as MixedHolder)
    } else {
        deactivate(service as WidgetAvailabilityChecker)
    }

    private suspend fun fetchCoupons(vault: MixedHolder): Any {
        val api = vault.couponApi as CouponApi
        val response = api.getCouponInventory(intArg, couponCode)
        return if (response.rawResponse.isSuccessful) {
            val dto = response.body
            // A successful response with no body or no pageElements still yields Success, with an
            // empty list.
            val items = dto?.pageElements
                ?.map { CouponUi.toCouponModel(it) }
                ?: emptyList()
            Success(items)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody))
        }
    }

    private suspend fun deactivate(checker: WidgetAvailabilityChecker): Any {
        val api = checker.host as WuzzApi
        val response = api.deactivateSmartTag(intArg, WuzzDeactivateRequest(couponCode))
        // Deactivation also needs a body: a successful status with no body is reported as a
        // Failure.
        return if (response.rawResponse.isSuccessful && response.body != null) {
            Success(true)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody))
        }
    }
}
