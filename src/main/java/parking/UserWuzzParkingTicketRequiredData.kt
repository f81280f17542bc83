/*
 * Bundles the details of one parking ticket into an immutable value that Android components can
 * pass to each other as a Parcelable, with the Parcelize plugin generating the code that writes
 * and reads it.
 */
package parking

import android.os.Parcelable
import app.coupon2.SelectCouponModel
import kotlinx.parcelize.Parcelize

/**
 * Most properties are nullable, so readers must handle missing values. Only isCouponRemovable,
 * isForceChangePayment, isInProcess and isLpr are always present. As a data class, its equality
 * and copy cover every constructor property, and each property type must be one Parcelize can
 * write.
 */
@Parcelize data class UserWuzzParkingTicketRequiredData(
    val ticketUuid: String?,
    val locationId: Int?,
    val locationName: String?,
    val checkInTime: String?,
    val ticketNumber: String?,
    val vehicleType: String?,
    val coupon: SelectCouponModel?,
    val paymentMethod: String?,
    val valet: Boolean?,
    val contactNumber: String?,
    val estParkingFee: Int?,
    val parkingFee: Int?,
    val insuranceName: String?,
    val insuranceImage: String?,
    val insuranceBenefits: String?,
    val insuranceType: String?,
    val insuranceAndWuzzExpiredMinutes: Int?,
    val isAgentMembership: Boolean?,
    val isCouponApplied: Boolean?,
    val isCouponRemovable: Boolean,
    val isInsuranceAndWuzzEditable: Boolean?,
    val isPointsUsed: Boolean?,
    val termAndConditionQrOutDate: String?,
    val plateNumber: String?,
    val locationIcon: String?,
    val isForceChangePayment: Boolean,
    val isInProcess: Boolean,
    val isLpr: Boolean
) : Parcelable
