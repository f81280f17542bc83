package com.selvinor.payment_webview

/**
 * How often a payment that is still pending is verified again.
 */
object PendingPaymentRefresher {
    /** Milliseconds between two verifications of a pending payment. */
    const val INTERVAL = 5_000L
}
