/*
 * Shows the loan agreement as a Compose screen. Dependencies are injected once, through a
 * context-available listener, before onCreate builds the content.
 */
package com.selvinor.loan.agreement

import app.core2.ApplicationComponent
import app.loan.LoanInjector
import android.os.Bundle
import androidx.activity.compose.setContent
import com.selvinor.base_features.CustomActivity

class LoanAgreementActivity : CustomActivity() {

    companion object {
        private const val defaultCode: Int = 0
    }

    private var injected = false

    init {
        // Dependencies are injected once a context becomes available.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        // The flag keeps a repeated call from replacing contextHolder. The `as` casts throw
        // ClassCastException if the component lacks either interface.
        if (!injected) {
            injected = true
            contextHolder =
                ((generatedComponent() as LoanInjector) as ApplicationComponent).createApiService()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            LoanAgreementScreen()
        }
    }
}
