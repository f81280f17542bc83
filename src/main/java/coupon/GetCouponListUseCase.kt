package coupon

import app.core2.ProviderHelpers
import app.coupon.Coupon
import app.coupon3.CouponApi
import app.result.Failure
import app.result.Result2
import app.result.Success
import auth2.ApiErrorHandler
import com.selvinor.coupon_data.dto.CouponDto
import com.selvinor.coupon_data.dto.ScanCouponRequest
import app.error.OtherError
import com.selvinor.coupon_data.dto.ValidateCouponRequest
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import androidx.paging.map
import app.coupon2.SelectCouponModel

/**
 * The signed-in user's coupons through the app's CouponApi: a page of the inventory for the coupon
 * pickers and the loyalty hub, and validating the coupon picked for a payment. Network faults come
 * back as a Failure (see [ApiErrorHandler.callSafely]), never as an exception.
 */
class GetCouponListUseCase(
    private val couponApi: CouponApi,
    private val errorHandler: ApiErrorHandler = ApiErrorHandler(),
) {
    /**
     * One page (from 0) of the inventory as [Coupon]s; a blank [filter] lists every coupon, any
     * other value only those with that code.
     */
    suspend fun invoke(page: Int, filter: String?): Result2 = errorHandler.callSafely {
        val response = couponApi.getCouponInventory(page, filter?.takeIf { it.isNotBlank() })
        if (response.isSuccessful) {
            Success(response.body()?.pageElements.orEmpty().map { it.toCoupon() })
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    /**
     * Every coupon of the inventory, page by page (pages of 20), into [pages] for as long as the
     * caller's coroutine runs; loaded pages are kept, so a new collector does not fetch again.
     */
    suspend fun invoke(pages: MutableStateFlow<PagingData<Any>>) = coroutineScope {
        Pager(PagingConfig(pageSize = 20)) { CouponListUseCaseImpl(this@GetCouponListUseCase, null, 0) }.flow
            .cachedIn(this)
            .collect { pages.value = it }
    }

    /**
     * The coupons whose code holds [query] (all of them for a blank one), page by page (pages of
     * 10), as the coupon picker lists them.
     */
    fun getFiltered(query: String): Flow<PagingData<SelectCouponModel>> =
        Pager(PagingConfig(pageSize = 10)) { CouponListUseCaseImpl(this, query, 1) }.flow
            .map { page -> page.map { it as SelectCouponModel } }

    /**
     * Checks that the coupon can pay for the entity ([entityType], [entityUuid]); Success holds
     * the coupon as the server gives it back.
     */
    suspend fun applyCoupon(
        couponId: Int?,
        couponAccountId: Int?,
        couponCode: String?,
        couponSource: String?,
        couponInfo: String?,
        entityUuid: String?,
        entityType: String?,
    ): Result2 = errorHandler.callSafely {
        val response = couponApi.validateCoupon(
            ValidateCouponRequest(couponId, couponAccountId, couponCode, couponSource, couponInfo, entityUuid, entityType)
        )
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Success(body.toCoupon())
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    /**
     * Claims the coupon whose QR code read [couponCode] for the payment's entity: Success holds the
     * coupon ([CouponDto]) as the server gives it back; a code the server does not know is a
     * [ScanInvalidResult], a coupon past its date a [ScanExpiredResult], any other refusal an
     * [OtherError] with the server's message.
     */
    suspend fun getScannedCoupon(
        couponCode: String,
        entityType: String?,
        entityUuid: String?,
        locationId: String?,
    ): Result2 = errorHandler.callSafely {
        val response = couponApi.scanCoupon(ScanCouponRequest(couponCode, entityUuid, entityType, locationId))
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Success(body)
        } else {
            val error = ProviderHelpers.toErrorResult(response.errorBody())
            Failure(
                when (error.title) {
                    "CouponNotFoundException" -> ScanInvalidResult(error.message)
                    "CouponExpiredException" -> ScanExpiredResult(error.message)
                    else -> OtherError(error.message)
                }
            )
        }
    }

    private fun CouponDto.toCoupon(): Coupon = Coupon(
        couponId = couponId,
        couponAccountId = couponAccountId,
        title = title,
        couponCode = couponCode,
        discountType = discountType,
        discountAmount = discountAmount,
        expiredAt = expiredAt,
        maximumDiscount = maximumDiscount,
        couponUrl = couponUrl,
        imageUrl = imageUrl,
        couponSource = couponSource,
        couponInfo = couponInfo,
    )
}
