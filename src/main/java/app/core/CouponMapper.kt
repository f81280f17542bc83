package app.core

import app.ovo.Wallet
import app.payment5.SelectPaymentMethodModel

/** Maps the account's wallets to the payment methods that the payment screens offer. */
object CouponMapper {

    /**
     * A wallet as a payment option: its id is the option id (0 for a method not linked yet), the
     * masked number and balance are shown, and a blacklisted wallet is offered but disabled.
     */
    fun map(wallet: Wallet): SelectPaymentMethodModel = SelectPaymentMethodModel(
        wallet.id ?: 0,
        wallet.paymentMethod,
        wallet.paymentMethodName,
        wallet.clientMaskIdentifier,
        wallet.identifier,
        wallet.balance,
        wallet.balancePoints,
        wallet.mdrRate ?: 0.0,
        wallet.smallImageUrl ?: wallet.largeImageUrl,
        wallet.paymentMethod == "TCASH",
        wallet.isDana(),
        wallet.isMidtrans(),
        wallet.isShopeePay(),
        wallet.isOvo(),
        wallet.defaultWallet ?: false,
        wallet.isGopay(),
        wallet.blacklisted ?: false,
        wallet.isPinRequired ?: false,
    )

    /** The payment screens' name for [map]. */
    fun toPaymentMethod(wallet: Wallet): SelectPaymentMethodModel = map(wallet)

    /** A chosen payment method as the wallet a payment request names (the option id is the wallet's id). */
    fun toWallet(model: SelectPaymentMethodModel): Wallet = Wallet(
        id = model.optionId,
        identifier = model.phoneNumber,
        paymentMethod = model.paymentMethod,
        paymentMethodName = model.paymentMethodName,
    )
}
