/*
 * Holds two mappers: one rounds a float Rect to an IntRect, and one copies a Wuzz detail response
 * field by field into the Wuzz model.
 */
package app.core

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect
import app.order.Wuzz
import com.selvinor.wuzz_data.dto.GetWuzzDetailResponse
import kotlin.math.roundToInt

internal fun Rect.toIntRect(): IntRect {
    // Each edge is rounded on its own with roundToInt, where ties go up. For example, left 1.5
    // becomes 2 and right 10.4 becomes 10, so the width can change by one. A NaN edge makes
    // roundToInt throw.
    return IntRect(left = left.roundToInt(), top = top.roundToInt(), right = right.roundToInt(), bottom = bottom.roundToInt())
}

/**
 * A straight field copy with no conversions; only some names change, for example isAutoApprove
 * becomes isAutoApproveWuzz and id becomes smartTagId.
 */
internal fun GetWuzzDetailResponse.toSmartTagDetails(): Wuzz =
    Wuzz(
        smartTagIdentifier = this.smartTagIdentifier,
        smartTagStatus = this.smartTagStatus,
        uuid = this.uuid,
        vehiclePlateNumber = this.vehiclePlateNumber,
        vehicleType = this.vehicleType,
        isAutoApproveWuzz = this.isAutoApprove,
        smartTagType = this.smartTagType,
        isExpiredMembershipAutoPay = this.isExpiredMembershipAutoPay,
        tncAutoApprovedDate = this.tncAutoApprovedDate,
        tncAutoPaySelvinorDate = this.tncAutoPaySelvinorDate,
        canUpdateAutoApprove = this.canUpdateAutoApproveSmartTag,
        canUpdateAutoPay = this.canUpdateAutoPaySmartTag,
        shippingMethod = this.shippingMethod,
        shippingAddress = this.shippingAddress,
        deliveryStatus = this.deliveryStatus,
        shippingReceiptNumber = this.shippingReceiptNumber,
        estArrival = this.estArrival,
        smartTagId = this.id,
        createdFrom = this.createdFrom,
        operationalHours = this.operationalHours,
    )
