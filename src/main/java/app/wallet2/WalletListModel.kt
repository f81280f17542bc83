/*
 * Holds one wallet entry as a data class, so equality and copies cover every field;
 * WalletListContent branches on isPending and passes the whole model to its callbacks.
 */
package app.wallet2

data class WalletListModel(
    val id: Int?,
    val paymentMethodName: String?,
    val isMidtrans: Boolean,
    val isPending: Boolean,
    val isDefault: Boolean,
    val isOvo: Boolean,
    val isDana: Boolean,
    val isGopay: Boolean,
    val isLinkAja: Boolean,
    val isShopeePay: Boolean,
    val largeImageUrl: String,
    val smallImageUrl: String,
    val balance: String?,
    val points: String?,
    val pgp: String?,
    val activationUrl: String?,
    val topUpUrl: String?,
    val phoneNumberMask: String?,
    val isAvailable: Boolean,
    val paymentMethod: String?,
    val deleteMessage: String?
)
