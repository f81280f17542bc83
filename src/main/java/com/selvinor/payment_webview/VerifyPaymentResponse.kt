package com.selvinor.payment_webview

/**
 * The backend's verdict on a payment: its status (PAID, PENDING or FAILED, none when already
 * settled), the page to go on with, and the kind of failure (an expired OVO token has its own).
 */
data class VerifyPaymentResponse(
    val status: String?,
    val redirectUrl: String?,
    val type: String?,
) {
    companion object {
        const val PAID = "PAID"
        const val PENDING = "PENDING"
        const val FAILED = "FAILED"
    }
}
