/*
 * Declares the Retrofit endpoints for the quickbook mobile flow: fee calculation, payment
 * creation, check-in, extension, pending and penalty payment, checkout, details, receipt fetch and
 * email, cancel reasons and two kinds of cancellation. Every method is a suspend function that
 * returns a Retrofit Response, so HTTP error codes come back as unsuccessful responses for the
 * caller to inspect, while network failures are thrown. Most calls name a booking by a uuid placed
 * into the path. QuickBookFeeCalculation reaches this interface by casting ApiHolder.api and
 * calling calculateFee.
 */
package app.quickbook

import com.selvinor.quick_book_data.dto.CalculateQuickBookPriceRequest
import com.selvinor.quick_book_data.dto.CalculateQuickBookPriceResponse
import com.selvinor.quick_book_data.dto.CancelQuickBookRequest
import com.selvinor.quick_book_data.dto.GetQuickBookCancelReasonResponse
import com.selvinor.quick_book_data.dto.GetQuickBookDetailsResponse
import com.selvinor.quick_book_data.dto.PayExtendQuickBookRequest
import com.selvinor.quick_book_data.dto.PayPendingQuickBookRequest
import com.selvinor.quick_book_data.dto.QuickBookHistoryDto
import com.selvinor.quick_book_data.dto.QuickBookPaymentRequest
import com.selvinor.quick_book_data.dto.QuickBookPaymentResponse
import com.selvinor.quick_book_data.dto.SendQuickBookReceiptRequest

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface QuickBookApi {
    /**
     * Sends the whole price request as the JSON body; QuickBookFeeCalculation copies the reply's
     * fee breakdown field by field.
     */
    @POST("quickbook/v3/quickbooks/mobile/fee-calculation")
    suspend fun calculateFee(
        @Body request: CalculateQuickBookPriceRequest
    ): Response<CalculateQuickBookPriceResponse>

    @POST("quickbook/v3/quickbooks/mobile")
    suspend fun createPayment(
        @Body request: QuickBookPaymentRequest
    ): Response<QuickBookPaymentResponse>

    /**
     * Posts to activity/{uuid}/cancel with no body, unlike cancelQuickBook, which posts to
     * {uuid}/cancel with a CancelQuickBookRequest.
     */
    @POST("quickbook/v3/quickbooks/mobile/activity/{uuid}/cancel")
    suspend fun cancelActivity(
        @Path("uuid") uuid: String,
    ): Response<Unit>

    @POST("quickbook/v3/quickbooks/mobile/{uuid}/checkin")
    suspend fun checkin(
        @Path("uuid") uuid: String,
    ): Response<Unit>

    @POST("quickbook/v3/quickbooks/mobile/activity/{uuid}/pay-pending")
    suspend fun payPending(
        @Path("uuid") uuid: String,
        @Body request: PayPendingQuickBookRequest
    ): Response<QuickBookPaymentResponse>

    /**
     * Takes the same request type as payPending, but its path has no activity segment.
     */
    @POST("quickbook/v3/quickbooks/mobile/{uuid}/pay-penalty")
    suspend fun payPenalty(
        @Path("uuid") uuid: String,
        @Body request: PayPendingQuickBookRequest
    ): Response<QuickBookPaymentResponse>

    @POST("quickbook/v3/quickbooks/mobile/{uuid}/extend")
    suspend fun extend(
        @Path("uuid") uuid: String,
        @Body request: PayExtendQuickBookRequest
    ): Response<QuickBookPaymentResponse>

    @POST("quickbook/v3/quickbooks/mobile/{uuid}/checkout")
    suspend fun checkout(
        @Path("uuid") uuid: String,
    ): Response<Unit>

    @GET("quickbook/v3/quickbooks/mobile/{uuid}")
    suspend fun getQuickBookDetails(
        @Path("uuid") uuid: String,
    ): Response<GetQuickBookDetailsResponse>

    @GET("quickbook/v3/quickbooks/mobile/receipt/{uuid}")
    suspend fun getReceipt(
        @Path("uuid") uuid: String,
    ): Response<QuickBookHistoryDto>

    /**
     * The body is declared before the path value; Retrofit binds each argument by its annotation,
     * so this order does not change the request.
     */
    @POST("quickbook/v3/quickbooks/mobile/{uuid}/send-email")
    suspend fun sendReceiptEmail(
        @Body request: SendQuickBookReceiptRequest,
        @Path("uuid") uuid: String
    ): Response<Unit>

    @GET("quickbook/v3/quickbooks/mobile/cancel-reasons")
    suspend fun getCancelReasons(): Response<GetQuickBookCancelReasonResponse>

    @POST("quickbook/v3/quickbooks/mobile/{uuid}/cancel")
    suspend fun cancelQuickBook(
        @Path("uuid") uuid: String,
        @Body request: CancelQuickBookRequest
    ): Response<Unit>
}
