package com.selvinor.payment_webview

/**
 * The result a payment page hands back when the wallet ended the payment without paying it.
 */
class PaymentFailedException : Exception("Payment failed")
