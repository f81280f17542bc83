/*
 * Runs one ticket payment call as a suspending function object that returns Result2. invoke builds
 * the request from the optional wallet and coupon, picks create or update by kind, and turns the
 * HTTP response into Success or Failure.
 */
package app.ticket.service

import app.core.WorkDatabaseMapper
import app.core.toCouponPaymentRequest
import app.core2.ProviderHelpers
import app.coupon.Coupon
import app.ovo.Wallet
import app.result.Failure
import app.result.Result2
import app.result.Success
import api.ApiHolder
import auth2.ApiErrorHandler
import com.selvinor.parking_ticket_data.dto.CreateGalvaTixRequest

/**
 * Pays a digital ticket (GalvaTix): kind 0 creates the ticket's payment, any other kind updates it.
 * The answer is the ticket as the server now holds it.
 */
class TicketApiSuspendLambda(
    private val holder: ApiHolder,
    private val wallet: Wallet?,
    private val coupon: Coupon?,
    private val refNumber: String,
    private val usePoints: Boolean?,
    private val insuranceType: String,
    private val ticketId: String,
    private val kind: Int,
) : suspend () -> Result2 {
    override suspend fun invoke(): Result2 {
        // A null wallet or coupon leaves its fields null in the request, and the other fields are
        // passed as given.
        val request = CreateGalvaTixRequest(
            wallet?.paymentMethod,
            wallet?.identifier,
            wallet?.id,
            coupon?.toCouponPaymentRequest(),
            refNumber,
            usePoints,
            insuranceType
        )
        // holder.api must be a SyncTicketApi, or the cast throws a ClassCastException.
        val response = if (kind == 0) {
            (holder.api as SyncTicketApi).createGalvaTixPayment(request, ticketId)
        } else {
            (holder.api as SyncTicketApi).updateGalvaTixPayment(request, ticketId)
        }
        val body = response.body()
        // A successful status with no body also counts as a failure.
        return if (response.isSuccessful && body != null) {
            Success(WorkDatabaseMapper.mapGetTicketResponse(body))
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
