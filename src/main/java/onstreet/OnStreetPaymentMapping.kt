package onstreet

import app.coupon.Coupon
import app.coupon2.SelectCouponModel
import app.error.ErrorInfo
import app.error.ErrorInfo2
import app.ovo.Wallet
import app.parking.OnStreetTicketPayment
import app.payment5.SelectPaymentMethodModel
import app.result.Failure
import app.ui.ArticleMapper
import app.ui.mapError
import app.violations.VehicleInfo
import com.selvinor.on_street_data.dto.OnStreetTicketPaymentResponse

/**
 * The payment of one on-street activity (creating, extending or paying it again) as the screens use it: the
 * ticket's own fields come from the ticket the answer carries, the rest from the activity.
 */
fun OnStreetTicketPaymentResponse.toPaymentApproval(): OnStreetTicketPayment = OnStreetTicketPayment(
    id = id, ticketUuid = onStreetTicket?.uuid, activityUuid = uuid, activityType = activityType,
    activityStatus = activityStatus, ticketNumber = onStreetTicket?.ticketNumber, startAt = startAt, endAt = endAt,
    durationInMinutes = durationInMinutes?.toLong(),
    paymentRefNumber = paymentRefNumber,
    paymentStatus = paymentStatus, wallet = Wallet(paymentMethod = paymentMethod, paymentMethodName = paymentMethodName),
    statusMessage = statusMessage,
    appliedDiscountAmount = appliedDiscountAmount, subAmount = subAmount, paymentUrl = paymentUrl,
    onStreetFee = onStreetFee, extensionFee = extensionFee, mdrFee = mdrFee,
    convenienceFee = convenienceFee, totalAmount = totalAmount,
    vehicle = VehicleInfo(plateNumber = onStreetTicket?.vehiclePlateNumber, vehicleType = onStreetTicket?.vehicleType),
    locationName = onStreetTicket?.locationName, locationSlotNumber = onStreetTicket?.locationSlotNumber,
    platformFee = platformFee, actualPlatformFee = actualPlatformFee
)

/**
 * A failed payment call as the payment screens show it: a backend error by its title (payment method unavailable,
 * OVO session expired...), a connection error as it is.
 */
fun toDomainError(reason: Any?): Failure = Failure(if (reason is ErrorInfo) mapError(reason) else reason as ErrorInfo2)

/** The chosen payment method as the wallet a payment request names (its option id is the wallet's id). */
fun SelectPaymentMethodModel.toWallet(): Wallet =
    Wallet(id = optionId, identifier = phoneNumber, paymentMethod = paymentMethod, paymentMethodName = paymentMethodName)

/** The chosen coupon as a payment request carries it. */
fun SelectCouponModel.toDomainModel(): Coupon = ArticleMapper.toDomainModel(this)
