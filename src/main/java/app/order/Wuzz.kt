/*
 * Immutable Wuzz record grouping smart tag, vehicle, auto-approve and auto-pay flags, payment
 * deadline and link, shipping and delivery details.
 */
package app.order

/**
 * Only smartTagIdentifier, uuid, vehiclePlateNumber, vehicleType and smartTagId have no default
 * and must be passed; the two canUpdate flags are the only non-null fields and default to true.
 */
data class Wuzz(
    val smartTagIdentifier: String?,
    val smartTagStatus: String? = null,
    val uuid: String?,
    val vehiclePlateNumber: String?,
    val vehicleType: String?,
    val isAutoApproveWuzz: Boolean? = null,
    val smartTagType: String? = null,
    val isExpiredMembershipAutoPay: Boolean? = null,
    val tncAutoApprovedDate: String? = null,
    val tncAutoPaySelvinorDate: String? = null,
    val canUpdateAutoApprove: Boolean = true,
    val canUpdateAutoPay: Boolean = true,
    val payBefore: String? = null,
    val paymentUrl: String? = null,
    val wuzzStatus: String? = null,
    val shippingMethod: String? = null,
    val shippingAddress: String? = null,
    val deliveryStatus: String? = null,
    val shippingReceiptNumber: String? = null,
    val estArrival: String? = null,
    val smartTagId: Int?,
    val createdFrom: String? = null,
    val operationalHours: String? = null,
)
