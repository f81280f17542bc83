/*
 * Loads a scanned coupon code through the view model's repository and records the outcome in the
 * UI state. A Success is mapped to a coupon and stored as openCouponDetails, and a Failure's
 * reason is stored as isError. isLoading in the state is set true before the request and false
 * after it.
 */
package scan

import com.selvinor.select_coupon.scan.ScanCouponComposeViewModel
import kotlinx.coroutines.flow.update
import mapper.toCoupon
import app.result.Failure
import app.result.Success
import com.selvinor.coupon_data.dto.CouponDto
import coupon.ScanResult

class ScanCouponComposeLoadCoroutine(
    private val viewModel: ScanCouponComposeViewModel,
    private val couponData: String?,
    private val entityType: String?,
    private val entityUuid: String?,
    private val locationId: String?,
) {
    suspend fun invokeSuspend() {
        // A later call returns here at once while the view model's own isLoading flag is set, and
        // the next line sets it.
        if (viewModel.isLoading) return
        viewModel.isLoading = true
        viewModel.stateFlow.update {
            it.copy(isLoading = true)
        }
        viewModel.setPaused(false)
        // With a null code no request is made, yet the state still goes to isLoading true and back
        // to false.
        couponData?.let { couponCode ->
            when (val couponResponse = viewModel.repository.getScannedCoupon(
                couponCode,
                entityType,
                entityUuid,
                locationId,
            )) {
                is Success -> {
                    viewModel.stateFlow.update {
                        it.copy(
                            openCouponDetails = (couponResponse.value as CouponDto).toCoupon()
                        )
                    }
                }

                is Failure -> {
                    viewModel.stateFlow.update {
                        it.copy(
                            isError = couponResponse.reason as ScanResult
                        )
                    }
                }
            }
        }
        viewModel.stateFlow.update {
            it.copy(isLoading = false)
        }
    }
}
