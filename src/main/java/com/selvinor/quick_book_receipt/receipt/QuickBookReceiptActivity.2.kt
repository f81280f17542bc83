package com.selvinor.quick_book_receipt.receipt

// The injection of QuickBookReceiptActivity's first form (QuickBookReceiptActivity.kt): its own context listener and
// entry point. The base (receiptbase.QuickBookBaseActivity, a CustomActivity) injects the screen now. Moved out
// unchanged; this file stays out of the build.

import app.core2.ApplicationComponent
import inject.InjectionContextListener
import receiptscreen.QuickBookReceiptEntryPoint

class QuickBookReceiptActivity {
    var dependenciesInjected = false

    init {
        addOnContextAvailableListener(InjectionContextListener(this, 12))
    }

    override fun injectDependencies() {
        if (!dependenciesInjected) {
            dependenciesInjected = true
            appDependency = ((component() as QuickBookReceiptEntryPoint) as ApplicationComponent).provideAppDependency()
        }
    }
}
