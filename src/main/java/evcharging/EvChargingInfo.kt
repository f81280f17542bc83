/*
 * Holds one EV charging record as nine nullable strings. Equality, hashing and a text dump cover
 * those same fields in declaration order, and one property compares the checkout time with the
 * clock.
 */
package evcharging

import org.threeten.bp.Instant

class EvChargingInfo(
    val bookingCheckoutTime: String?,
    val energyInKwh: String?,
    val locationName: String?,
    val quickbookChargingHistoryStatus: String?,
    val quickbookStatus: String?,
    val quickbookUuid: String?,
    val slotName: String?,
    val startTime: String?,
    val endTime: String?
) {
    /**
     * True only when the current instant is strictly later than bookingCheckoutTime; Instant.parse
     * accepts ISO-8601 instant text, so a null or any other value throws.
     */
    val isCheckoutAfterNow: Boolean get() = Instant.now().compareTo(Instant.parse(this.bookingCheckoutTime)) > 0

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // Null or any other type is unequal; after that, every field must match by its own equals.
        val other = obj as? EvChargingInfo ?: return false
        if (this.bookingCheckoutTime != other.bookingCheckoutTime) return false
        if (this.energyInKwh != other.energyInKwh) return false
        if (this.locationName != other.locationName) return false
        if (this.quickbookChargingHistoryStatus != other.quickbookChargingHistoryStatus) return false
        if (this.quickbookStatus != other.quickbookStatus) return false
        if (this.quickbookUuid != other.quickbookUuid) return false
        if (this.slotName != other.slotName) return false
        if (this.startTime != other.startTime) return false
        if (this.endTime != other.endTime) return false
        return true
    }

    override fun hashCode(): Int {
        // This 31-multiplier hash runs over the same nine fields that equals compares, so equal
        // objects hash alike; a null field adds 0, so an all-null record hashes to 0.
        var result = bookingCheckoutTime?.hashCode() ?: 0
        result = result * 31 + (this.energyInKwh?.hashCode() ?: 0)
        result = result * 31 + (this.locationName?.hashCode() ?: 0)
        result = result * 31 + (this.quickbookChargingHistoryStatus?.hashCode() ?: 0)
        result = result * 31 + (this.quickbookStatus?.hashCode() ?: 0)
        result = result * 31 + (this.quickbookUuid?.hashCode() ?: 0)
        result = result * 31 + (this.slotName?.hashCode() ?: 0)
        result = result * 31 + (this.startTime?.hashCode() ?: 0)
        return result * 31 + (this.endTime?.hashCode() ?: 0)
    }

    override fun toString(): String =
        StringBuilder().apply {
            // The label reads EvCharging, not the class name.
            append("EvCharging(bookingCheckoutTime=")
            append(bookingCheckoutTime)
            append(", energyInKwh=")
            append(energyInKwh)
            append(", locationName=")
            append(locationName)
            append(", quickbookChargingHistoryStatus=")
            append(quickbookChargingHistoryStatus)
            append(", quickbookStatus=")
            append(quickbookStatus)
            append(", quickbookUuid=")
            append(quickbookUuid)
            append(", slotName=")
            append(slotName)
            append(", startTime=")
            append(startTime)
            append(", endTime=")
            append(this@EvChargingInfo.endTime)
            append(")")
        }.toString()
}
