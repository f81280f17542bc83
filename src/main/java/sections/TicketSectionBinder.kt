package sections

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.coupon2.SelectCouponModel
import app.payment5.SelectPaymentMethodModel
import app.paymentsummary.PaymentSummaryFragment

/**
 * The payment summary section of a ticket screen (the digital ticket, GalvaTixHandler mode 0): puts a
 * PaymentSummaryFragment, tagged "d9.e" as the screens look it up, into [container] with the ticket's payment
 * setting; binding again replaces the one there. The summary hands a chosen method to [onMethodChanged], a method
 * with the points switch to [onMethodAndPoints], a coupon to [onCouponChanged] and the points switch to
 * [onPointsChanged].
 */
object TicketSectionBinder {
    fun bind(
        fm: FragmentManager,
        container: ViewGroup,
        ticketId: String?,
        locationId: Int?,
        paymentMethod: String?,
        coupon: SelectCouponModel?,
        insuranceName: String?,
        insuranceImage: String?,
        insuranceType: String?,
        insuranceBenefits: String?,
        isEditable: Boolean,
        isCouponApplied: Boolean?,
        isCouponRemovable: Boolean,
        isInsuranceEditable: Boolean?,
        isPointsUsed: Boolean?,
        isForceChangePayment: Boolean,
        onMethodChanged: (Any?) -> Unit,
        onMethodAndPoints: (Any?, Any?) -> Unit,
        onCouponChanged: (Any?) -> Unit,
        onInsuranceChanged: (Any?) -> Unit,
        onPointsChanged: (Any?) -> Unit,
    ) {
        val fragment = PaymentSummaryFragment().apply {
            ticketCode = ticketId
            zoneId = locationId
            ticketNumber = paymentMethod
            paymentInfo = coupon
            startDate = insuranceName
            endDate = insuranceImage
            amount = insuranceType
            promoCode = insuranceBenefits
            // Selects the ticket's method with its points switch as the ticket holds it (FetchTicketLambda).
            isAutomaticExtension = isPointsUsed ?: false
            isSubscription = isPointsUsed ?: false
            subscriptionEnable = isCouponRemovable
            isTicketExtension = isInsuranceEditable ?: false
            isDisable = isCouponApplied ?: false
            isPromoCodeEnable = isForceChangePayment
            onTicketAccepted = onMethodChanged
            onPaymentResult = onMethodAndPoints
            onCouponApplied = onCouponChanged
            onDismiss = onInsuranceChanged
            onCheckoutClick = onPointsChanged
            selectedCard = coupon
            couponRemovable = isCouponRemovable
            pendingText = container.tag?.toString()
            this.insuranceType = insuranceType
            isPromoEnabled = isInsuranceEditable ?: false
        }
        fm.beginTransaction().replace(container.id, fragment, "d9.e").commit()
    }
}
