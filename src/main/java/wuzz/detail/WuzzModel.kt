/*
 * Holds one wuzz's detail values. The deactivate and reactivate actions read vehicleType and
 * vehiclePlateNumber from it. As a data class it gets equality, copy and toString over all twenty
 * properties.
 */
package wuzz.detail

/**
 * Only canUpdateAutoApprove and canUpdateAutoPay are non-null; every other property is nullable.
 */
data class WuzzModel(
    val smartTagIdentifier: String?,
    val smartTagStatus: String?,
    val uuid: String?,
    val vehiclePlateNumber: String?,
    val vehicleType: String?,
    val isAutoApproveWuzz: Boolean?,
    val smartTagType: String?,
    val isExpiredMembershipAutoPay: Boolean?,
    val tncAutoApprovedDate: String?,
    val tncAutoPaySelvinorDate: String?,
    val canUpdateAutoApprove: Boolean,
    val canUpdateAutoPay: Boolean,
    val shippingMethod: String?,
    val shippingAddress: String?,
    val deliveryStatus: String?,
    val shippingNumber: String?,
    val estArrival: String?,
    val smartTagId: Int?,
    val createdFrom: String?,
    val operationalHours: String?

)
