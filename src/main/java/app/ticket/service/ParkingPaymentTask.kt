/*
 * Sends three independent account and payment calls and turns each response into a Success or a
 * Failure. Constructor values fill only part of each request: payTicket takes ticketId,
 * paymentAmount and plateNumber from the instance, validateCoupon takes only detail, and
 * updateProfile takes only the String flag field. Everything else comes in as call arguments. Each
 * method checks for a successful status and a non-null body before casting the body to its DTO;
 * otherwise it passes errorBody() to ProviderHelpers.toErrorResult. No call depends on another, so
 * they can run in any order.
 */
package app.ticket.service

import app.core.toCouponModel
import app.core.toCouponPaymentRequest
import app.core.WorkDatabaseMapper
import app.account.Account2
import app.account3.AccountApi
import app.coupon3.CouponApi
import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.coupon.Coupon
import app.ovo.Wallet
import api.ApiHolder
import auth2.ApiErrorHandler
import com.selvinor.account_data.dto.EditProfileRequest
import com.selvinor.account_data.dto.EditProfileResponse
import com.selvinor.coupon_data.dto.CouponDto
import com.selvinor.coupon_data.dto.ValidateCouponRequest
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentRequest
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentResponse

class ParkingPaymentTask(
    private val ticketId: Int?,
    private val paymentAmount: Int?,
    private val plateNumber: String?,
    private val detail: String?,
    private val flag: String?
) {
    /**
     * The Boolean flag parameter shadows the String flag field, so the request gets the argument
     * and not the constructor value. A null method or coupon leaves those request fields null
     * rather than failing.
     */
    suspend fun payTicket(
        holder: ApiHolder,
        method: Wallet?,
        coupon: Coupon?,
        wallet: String,
        flag: Boolean?
    ): Result2 {
        // The cast throws a ClassCastException if holder.api is not a SyncTicketApi. The wallet
        // string is passed beside the request, not inside it.
        val response =
            (holder.api as SyncTicketApi)
                .payTicket(
                    ParkingTicketPaymentRequest(
                        ticketId,
                        paymentAmount,
                        method?.paymentMethod,
                        method?.identifier,
                        method?.id,
                        coupon?.toCouponPaymentRequest(),
                        plateNumber,
                        flag
                    ), wallet
                )

        return if (response.isSuccessful && response.body() != null) {
            Success(WorkDatabaseMapper.mapParkingTicketPayment(response.body() as ParkingTicketPaymentResponse))
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    /**
     * The request takes ticket, amount and plate from the arguments, even though the instance
     * holds its own ticketId, paymentAmount and plateNumber. Only detail is read from the
     * instance.
     */
    suspend fun validateCoupon(
        api: CouponApi,
        id: String,
        ticket: Int?,
        amount: Int?,
        plate: String?,
        locationCode: String?,
        coupon: String?
    ): Result2 {
        val response =
            api.validateCoupon(
                ValidateCouponRequest(
                    ticket,
                    amount,
                    plate,
                    id,
                    locationCode,
                    coupon,
                    detail
                )
            )

        return if (response.isSuccessful && response.body() != null) {
            Success((response.body() as CouponDto).toCouponModel())
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    /**
     * The flag parameter shadows the field, so the request carries both: the argument in the
     * second slot, and this.flag near the end, followed by a fixed string literal.
     */
    suspend fun updateProfile(
        account: AccountApi,
        token: String?,
        payload: Long?,
        flag: String?,
        sub: String?,
        device: String?,
        diagnostics: String?
    ): Result2 {
        val response =
            account
                .editProfile(
                    EditProfileRequest(
                        payload,
                        flag,
                        sub,
                        device,
                        token,
                        diagnostics,
                        this.flag,
                        "+Zn2PKuaPN1"
                    )
                )

        return if (response.isSuccessful && response.body() != null) {
            val body = response.body() as EditProfileResponse
            // Only six fields of the response are copied into Account2, and any other body fields
            // are dropped.
            Success(Account2(
                    msisdn = body.msisdn,
                    fullName = body.fullName,
                    birthdate = body.birthdate,
                    email = body.email,
                    referralCode = body.referralCode,
                    otpType = body.otpType
                )
            )
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
