/*
 * Describes one wallet, with every field nullable and defaulting to null, so a partial set of
 * values still constructs. Derived flags read walletStatus, id and paymentMethod to classify the
 * wallet by status and by payment method. Function forms return the same flags.
 */
package app.ovo

data class Wallet(
    val balance: String? = null,
    val balancePoints: String? = null,
    val blacklisted: Boolean? = null,
    val clientMaskIdentifier: String? = null,
    var defaultWallet: Boolean? = null,
    val deleteMessage: String? = null,
    val id: Int? = null,
    val identifier: String? = null,
    val isAvailable: Boolean? = null,
    val isPinRequired: Boolean? = null,
    val mdrRate: Double? = null,
    var paymentMethod: String? = null,
    val paymentMethodName: String? = null,
    val topUpUrl: String? = null,
    val transactionUrl: String? = null,
    val walletPgp: String? = null,
    val walletStatus: String? = null,
    val walletUrl: String? = null,
    val largeImageUrl: String? = null,
    val smallImageUrl: String? = null

){

    /**
     * A wallet counts as pending when its status is exactly "PENDING" or when it has no id; for
     * example, Wallet() with all defaults is pending.
     */
    internal val isPending : Boolean
    get() = (walletStatus == "PENDING" || id == null)

    /**
     * Comparisons are exact and case-sensitive, so "ovo" or null gives false. Because
     * paymentMethod is a var, these flags change if it is reassigned.
     */
    internal val isOvo : Boolean
    get() = (paymentMethod == "OVO")

    internal val isGopay : Boolean
        get() = (paymentMethod == "GOPAY")

    internal val isShopeePay : Boolean
        get() = (paymentMethod == "SHOPEEPAY")

    internal val isMidtrans : Boolean
        get() = (paymentMethod == "MIDTRANS")

    internal val isDana : Boolean
        get() = (paymentMethod == "DANA")

    /** The same checks in the call form that the wallet flows use. */
    fun isOvo() = isOvo

    fun isGopay() = isGopay

    fun isShopeePay() = isShopeePay

    fun isMidtrans() = isMidtrans

    fun isDana() = isDana
}
