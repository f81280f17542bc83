package app.ui4

import app.payment5.SelectPaymentMethodModel

/**
 * What a wallet row runs when it is tapped: it gets the row's payment method.
 */
typealias WalletClickHandler = (SelectPaymentMethodModel) -> Unit
