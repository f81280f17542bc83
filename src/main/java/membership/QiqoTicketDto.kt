package membership

import app.insurance.Insurance

/**
 * A Qiqo ticket's check-in details as [GetMembershipUseCase] reads them: [code] is the ticket's uuid,
 * [retryCount] its location (the payment picker's), [status] INPROCESS while a check-out waits at the
 * gate, [checkout] whether the coupon may still be changed, [message] and [messageCode] the banner's
 * text and hours parked, [redirect] the ticket's insurance and [valetValidation] whether it may
 * still be changed.
 */
data class QiqoTicketDto(
    val code: String?,
    val retryCount: Int?,
    val valet: Boolean?,
    val plateNumber: String?,
    val valetDetail: QiqoValetDetailDto?,
    val status: String?,
    val coupon: QiqoCouponDto?,
    val checkout: Boolean,
    val message: String?,
    val messageCode: Int?,
    val valetValidation: Boolean?,
    val redirect: Insurance?,
)
