/*
 * Declares the Retrofit endpoints of the coupon service: scan and validate POST a request body and
 * return a CouponDto, while inventory is a GET that returns a coupon list response.
 */
package app.coupon3

import com.selvinor.coupon_data.dto.CouponDto
import com.selvinor.coupon_data.dto.GetCouponListResponse
import com.selvinor.coupon_data.dto.ScanCouponRequest
import com.selvinor.coupon_data.dto.ValidateCouponRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CouponApi {
    @POST("coupon/v3/coupons/mobile/scan")
    suspend fun scanCoupon(@Body request: ScanCouponRequest): Response<CouponDto>

    @POST("coupon/v3/coupons/mobile/validate")
    suspend fun validateCoupon(@Body request: ValidateCouponRequest): Response<CouponDto>

    /**
     * Retrofit leaves a null query value out of the URL, so either filter may be omitted.
     */
    @GET("coupon/v2/coupons/mobile/inventory")
    suspend fun getCouponInventory(@Query("p") p: Int?,
                                   @Query("couponCode") couponCode: String?): Response<GetCouponListResponse>
}
