/*
 * Describes one selectable payment option: its wallet, balance, points, rate and a set of
 * wallet-type flags, plus a mutable isSelected flag. isPointMethod parses points as an integer, so
 * "12" gives true while null, "0", "-5" or "1.5" give false. isWalletMethod is true whenever
 * paymentMethod is non-null. equals, hashCode and toString are written out by hand so that
 * isSelected, which is not a constructor parameter, takes part in all three.
 */
package app.payment5

data class SelectPaymentMethodModel(
        val optionId: Int,
        val paymentMethod: String?,
        val paymentMethodName: String?,
        val phoneNumberMask: String?,
        val phoneNumber: String?,
        val balance: String?,
        val points: String?,
        val mdrRate: Double,
        val imageUrl: String?,
        val isLinkAja: Boolean,
        val isDana: Boolean,
        val isMidtrans: Boolean,
        val isShopeePay: Boolean,
        val isOvo: Boolean,
        val isDefault: Boolean,
        val isGopay: Boolean,
        val isBlackListed: Boolean,
        val isPinRequired: Boolean
) {
    /**
     * This flag is declared in the body, so copy() does not carry it over, and a copy always
     * starts unselected.
     */
    var isSelected: Boolean = false

    /** The wallet holds points to pay with (the picker's points row offers them). */
    val isPointMethod: Boolean get() = (points?.toIntOrNull() ?: 0) > 0

    /** A payment method of a linked e-wallet. */
    val isWalletMethod: Boolean get() = paymentMethod != null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectPaymentMethodModel) {
            return false
        }
        // Doubles are compared with Double.compare, so two NaN rates are equal and 0.0 differs
        // from -0.0. This matches what Double.hashCode does below.
        return this.optionId == other.optionId && this.paymentMethod == other.paymentMethod && this.paymentMethodName == other.paymentMethodName && this.phoneNumberMask == other.phoneNumberMask && this.phoneNumber == other.phoneNumber && this.balance == other.balance && this.points == other.points && java.lang.Double.compare(this.mdrRate, other.mdrRate) == 0 && this.imageUrl == other.imageUrl && this.isLinkAja == other.isLinkAja && this.isDana == other.isDana && this.isMidtrans == other.isMidtrans && this.isShopeePay == other.isShopeePay && this.isOvo == other.isOvo && this.isDefault == other.isDefault && this.isGopay == other.isGopay && this.isBlackListed == other.isBlackListed && this.isSelected == other.isSelected && this.isPinRequired == other.isPinRequired
    }

    /**
     * Uses every field that equals checks, so equal objects hash alike. Because isSelected is
     * mutable, toggling it changes the hash, so an instance must not be toggled while it is a key
     * in a hash set or map.
     */
    override fun hashCode(): Int {
        // With optionId 2 and a null paymentMethod, the first two steps give 2 then 62; Int
        // overflow further on simply wraps.
        var result = optionId
        result = result * 31 + (paymentMethod?.hashCode() ?: 0)
        result = result * 31 + (paymentMethodName?.hashCode() ?: 0)
        result = result * 31 + (phoneNumberMask?.hashCode() ?: 0)
        result = result * 31 + (phoneNumber?.hashCode() ?: 0)
        result = result * 31 + (balance?.hashCode() ?: 0)
        result = result * 31 + (points?.hashCode() ?: 0)
        result = result * 31 + mdrRate.hashCode()
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        // 1231 and 1237 are what java.lang.Boolean.hashCode returns for true and false.
        result = result * 31 + (if (isLinkAja) 1231 else 1237)
        result = result * 31 + (if (isDana) 1231 else 1237)
        result = result * 31 + (if (isMidtrans) 1231 else 1237)
        result = result * 31 + (if (isShopeePay) 1231 else 1237)
        result = result * 31 + (if (isOvo) 1231 else 1237)
        result = result * 31 + (if (isDefault) 1231 else 1237)
        result = result * 31 + (if (isGopay) 1231 else 1237)
        result = result * 31 + (if (isBlackListed) 1231 else 1237)
        result = result * 31 + (if (isSelected) 1231 else 1237)
        result = result * 31 + (if (isPinRequired) 1231 else 1237)
        return result
    }

    /**
     * optionId is printed under the label id.
     */
    override fun toString(): String {
        return StringBuilder("SelectPaymentMethodModel(id=").append(optionId).append(", paymentMethod=").append(paymentMethod).append(", paymentMethodName=").append(paymentMethodName).append(", phoneNumberMask=").append(phoneNumberMask).append(", phoneNumber=").append(phoneNumber).append(", balance=").append(balance).append(", points=").append(points).append(", mdrRate=").append(mdrRate).append(", imageUrl=").append(imageUrl).append(", isLinkAja=").append(isLinkAja).append(", isDana=").append(isDana).append(", isMidtrans=").append(isMidtrans).append(", isShopeePay=").append(isShopeePay).append(", isOvo=").append(isOvo).append(", isDefault=").append(isDefault).append(", isGopay=").append(isGopay).append(", isBlackListed=").append(isBlackListed).append(", isSelected=").append(isSelected).append(", isPinRequired=").append(isPinRequired).append(")").toString()
    }
}
