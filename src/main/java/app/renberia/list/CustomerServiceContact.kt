package app.renberia.list

import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import coupon.CouponItemListener
import customerservice.api.CustomerServiceApi

/**
 * The customer-service phone number that "contact us" chats with (the list's contact-us use case, kind 6: its
 * source is the CustomerServiceApi). A missing number gives an empty string; a refused call its mapped error.
 */
internal suspend fun CouponItemListener.contactUs(): Result2 {
    val response = (source as CustomerServiceApi).getCustomerServiceInfo()
    val body = response.body()
    return if (response.isSuccessful && body != null) Success(body.phoneNumber ?: "")
    else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
}
