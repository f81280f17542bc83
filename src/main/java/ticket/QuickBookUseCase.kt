package ticket

import api.ApiHolder
import app.core.toCouponPaymentRequest
import app.core.toQuickBookPayment
import app.core2.ProviderHelpers
import app.coupon.Coupon
import app.ovo.Wallet
import app.quickbook.QuickBookActionLambda
import app.quickbook.QuickBookApi
import app.quickbook.QuickBookFeeCalculation
import app.quickbook.QuickBookFetchLambda
import app.result.Failure
import app.result.Result2
import app.result.Success
import com.selvinor.quick_book_data.dto.PayPendingQuickBookRequest
import java.util.UUID
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * The quick-book calls the view models make (receipt, cancel, fee quote), on the quick-book service in [holder]; the DI
 * component builds one per use case, [kind] naming which. Each call answers a Success or a Failure carrying
 * the backend's error.
 */
class QuickBookUseCase(val kind: Int, private val holder: ApiHolder) {

    /** The receipt of booking [uuid], as a QuickBookHistory. */
    suspend fun getQuickBookHistoryDetail(uuid: String): Any = QuickBookFetchLambda(holder, uuid).getReceipt()

    /** The reasons a user may give for cancelling, as a list of strings (empty when the backend sends none). */
    suspend fun loadCancelReasons(): Result2 {
        val response = (holder.api as QuickBookApi).getCancelReasons()
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Success(body.cancelReasons ?: emptyList<String>())
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    /** Cancels booking [uuid] for [reason]. */
    suspend fun cancelTicket(uuid: String, reason: String): Any = QuickBookActionLambda(holder, reason, uuid).cancelQuickBook()

    /**
     * The fees of an [activityType] ("CREATE", "EXTEND") of slot [locationSlotId] from [checkIn] to [checkOut]
     * (device-local times, sent as UTC instants), for booking [quickbookUuid] when extending, paid by
     * [paymentMethod] with [coupon]: a Success holding QuickBookPriceCalculated. [usePoints] does not change the
     * quote.
     */
    suspend fun calculatePrice(
        activityType: String?,
        locationSlotId: Int,
        checkIn: LocalDateTime,
        checkOut: LocalDateTime,
        quickbookUuid: String?,
        paymentMethod: String,
        coupon: Coupon?,
        usePoints: Boolean,
    ): Any {
        val start = checkIn.atZone(ZoneId.systemDefault()).toInstant()
        val end = checkOut.atZone(ZoneId.systemDefault()).toInstant()
        return QuickBookFeeCalculation(
            holder, coupon, activityType.orEmpty(), paymentMethod, start.toString(), end.toString(),
            Duration.between(start, end).toMinutes(), locationSlotId, quickbookUuid.orEmpty(),
        ).calculate()
    }

    /**
     * Pays the pending activity [activityUuid] of booking [ticketUuid] (or, when [isPenalty], the booking's penalty)
     * from [wallet] with [coupon], [subTotalCharge] as quoted: a Success holding the QuickBookPayment, whose
     * paymentUrl is the page that takes the payment.
     */
    suspend fun create(
        activityUuid: String?,
        ticketUuid: String,
        wallet: Wallet?,
        coupon: Coupon?,
        subTotalCharge: Int,
        usePoints: Boolean,
        isPenalty: Boolean,
    ): Any {
        val request = PayPendingQuickBookRequest(
            paymentMethod = wallet?.paymentMethod,
            walletIdentifier = wallet?.identifier,
            walletId = wallet?.id,
            coupon = coupon?.toCouponPaymentRequest(),
            subTotalCharge = subTotalCharge,
            refNumber = UUID.randomUUID().toString(),
            usePoints = usePoints,
        )
        val api = holder.api as QuickBookApi
        val response = if (isPenalty) api.payPenalty(ticketUuid, request) else api.payPending(activityUuid.orEmpty(), request)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Success(body.toQuickBookPayment())
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
