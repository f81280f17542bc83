package com.selvinor.on_street_payment

import com.selvinor.payment_webview.PaymentWebViewActivity

import app.parking.OnStreetTicketPayment

import dagger.hilt.android.AndroidEntryPoint

import io.sentry.internal.debugmeta.c_2

import javax.inject.Inject

@AndroidEntryPoint
class OnStreetPaymentActivity : PaymentWebViewActivity() {

    @Inject
    lateinit var handleOnStreetPaymentRouting: c_2

    override val merchantId: String?
        get() = intent.getStringExtra("PaymentMethod")
    override val userEmail: String?
        get() = intent.getStringExtra("PaymentUrl")

    override fun onPaymentResult(data: Any) {
        // The cast throws ClassCastException if the result is not an OnStreetTicketPayment.
        handleOnStreetPaymentRouting.q(
            this,
            data as OnStreetTicketPayment,
        )
    }
}
