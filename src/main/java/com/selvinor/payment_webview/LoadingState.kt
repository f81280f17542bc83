package com.selvinor.payment_webview

/**
 * Whether the payment page shows its progress indicator while a payment is being verified.
 */
data class LoadingState(val isLoading: Boolean)
