package payment

/** The payment method a Wuzz ticket is paid with (app.callbacks.payWuzz): its option id, code (e.g. "GOPAY") and name. */
data class PaymentDetail(
    val paymentMethodId: Int?,
    val paymentMethodCode: String?,
    val paymentMethodName: String?,
)
