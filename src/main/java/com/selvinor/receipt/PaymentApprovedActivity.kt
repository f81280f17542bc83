/*
 * Base activity for the approved-payment screen: subclasses supply the UI state and the composable
 * passed as onNext, and this class handles injection and the help flow. The init block registers
 * inject as a context-available listener, which androidx runs during super.onCreate, so
 * baseDependency and paymentApprovedNavigation are set before setContent builds the screen.
 * Tapping help flips a remembered flag, and a LaunchedEffect keyed on that flag hands it, with
 * this activity, to PaymentApprovedFaqCoroutine.
 */
package com.selvinor.receipt

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.actions.PaymentApprovedFaqCoroutine
import com.selvinor.base_features.CustomActivity
import app.core2.ApplicationComponent
import navigation.PaymentApprovedNavigation
import app.receipt.ReceiptInjector
import app.actions.PaymentApprovedUiState

abstract class PaymentApprovedActivity : CustomActivity() {

    private var injected = false

    lateinit var paymentApprovedNavigation: PaymentApprovedNavigation

    init {
        addOnContextAvailableListener { inject() }
    }

    abstract fun uiState(): PaymentApprovedUiState
    abstract fun content(): @Composable () -> Unit

    // Fills the injected fields once, as soon as the context is available
    override fun inject(){
        if (!injected) {
            injected = true
            baseDependency = ((generatedComponent() as ReceiptInjector) as ApplicationComponent).createApiService()
            paymentApprovedNavigation = PaymentApprovedNavigation(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // "Need help?" raises the flag; the FAQ opens once for it.
            val isFaqLaunched = remember { mutableStateOf(false) }
            // The effect starts once on first composition with the flag false, and restarts,
            // cancelling the previous run, whenever the value changes.
            LaunchedEffect(isFaqLaunched.value) { PaymentApprovedFaqCoroutine(isFaqLaunched, this@PaymentApprovedActivity)(this) }
            PaymentApprovedScreen(
                state = uiState(),
                onNext = content(),
                onNeedHelp = { isFaqLaunched.value = true }
            )
        }
    }

}
