package scan

import com.selvinor.select_coupon.scan.ScanCouponComposeViewModel
import kotlinx.coroutines.flow.update
import mapper.toCoupon
import app.result.Failure as ResponseError
import app.result.Success as ResponseSuccess
import com.selvinor.coupon_data.dto.CouponDto as CouponResponse
import coupon.ScanResult as ErrorResponse

class ScanCouponComposeLoadCoroutine(
    private val viewModel: ScanCouponComposeViewModel,
    private val couponData: String?,
    private val entityType: String?,
    private val entityUuid: String?,
    private val locationId: String?,
) {
    suspend fun invokeSuspend() {
        // A scan that arrives while a load is already in progress is dropped.
        if (viewModel.isLoading) return
        viewModel.isLoading = true
        viewModel.stateFlow.update {
            it.copy(isLoading = true)
        }
        viewModel.setPaused(false)
        // A null code skips the request, but the loading state below is still cleared.
        couponData?.let { couponCode ->
            when (val couponResponse = viewModel.repository.getScannedCoupon(
                couponCode,
                entityType,
                entityUuid,
                locationId,
            )) {
                is ResponseSuccess -> {
                    viewModel.stateFlow.update {
                        it.copy(
                            openCouponDetails = (couponResponse.value as CouponResponse).toCoupon()
                        )
                    }
                }

                is ResponseError -> {
                    viewModel.stateFlow.update {
                        it.copy(
                            isError = couponResponse.reason as ErrorResponse
                        )
                    }
                }
            }
        }
        // This runs after both success and error, so the UI loading flag clears either way.
        viewModel.stateFlow.update {
            it.copy(isLoading = false)
        }
    }
}
