package com.selvinor.payment_webview

/**
 * The result a payment page hands back when the user left it before the payment was made.
 */
class PaymentCanceledException : Exception("Payment canceled")
