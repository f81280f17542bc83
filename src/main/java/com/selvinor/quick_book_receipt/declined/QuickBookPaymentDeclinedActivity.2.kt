package com.selvinor.quick_book_receipt.declined

// The injection of QuickBookPaymentDeclinedActivity's first form (QuickBookPaymentDeclinedActivity.kt): its own
// context listener and entry point, and navigation objects no code reads. The base PaymentDeclinedActivity
// injects the screen now. Moved out unchanged; this file stays out of the build.

import app.core2.ApplicationComponent
import inject.InjectionContextListener
import navigation.QuickBookReceiptNavigation
import navigation.ReceiptNavigator
import paymentdeclined.QuickBookDeclinedEntryPoint

class QuickBookPaymentDeclinedActivity {
    lateinit var quickBookReceiptNavigation: QuickBookReceiptNavigation
    var dependenciesInjected = false

    init {
        addOnContextAvailableListener(InjectionContextListener(this, 10))
    }

    override fun injectDependencies() {
        // The flag keeps injection to one run, so the navigation objects are created only once.
        if (!dependenciesInjected) {
            dependenciesInjected = true
            appDependency = ((component() as QuickBookDeclinedEntryPoint) as ApplicationComponent).provideAppDependency()
            receiptNavigation = ReceiptNavigator(0)
            quickBookReceiptNavigation = QuickBookReceiptNavigation(0)
        }
    }
}
