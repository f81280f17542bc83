package com.selvinor.quick_book_payment

import com.selvinor.payment_webview.PaymentWebViewActivity
import app.core2.ApplicationComponent
import inject.InjectionContextListener
import app.parking4.QuickBookPayment
import payment.QuickBookPaymentEntryPoint
import routing.HandleQuickBookPaymentRouting

class QuickBookPaymentActivity : PaymentWebViewActivity() {
    lateinit var handleQuickBookPaymentRouting: HandleQuickBookPaymentRouting
    var dependenciesInjected = false

    init {
        // Registered in init so injection happens as soon as the context is available, before any
        // code that reads the injected fields.
        addOnContextAvailableListener(InjectionContextListener(this, 5))
    }

    override fun onPaymentResult(data: Any) {
        // Throws ClassCastException if the result is not a QuickBookPayment.
        handleQuickBookPaymentRouting.handle(this, data as QuickBookPayment)
    }

    override fun injectDependencies() {
        // The flag makes injection run at most once per instance, even if called again.
        if (!dependenciesInjected) {
            dependenciesInjected = true
            val component = (component() as QuickBookPaymentEntryPoint) as ApplicationComponent
            appDependency = component.provideAppDependency()
            handleQuickBookPaymentRouting = component.provideHandleQuickBookPaymentRouting()
        }
    }

    /**
     * Both return null when the extra is missing.
     */
    override fun getPaymentMethod(): String? = intent.getStringExtra("PaymentMethod")
    override fun getPaymentUrl(): String? = intent.getStringExtra("PaymentUrl")
}
