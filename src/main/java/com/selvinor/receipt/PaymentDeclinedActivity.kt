/*
 * Base activity for the declined-payment screen: subclasses supply the UI state and the primary
 * action, and this class handles injection and navigation. inject runs once from the
 * context-available listener, during super.onCreate, and sets baseDependency and
 * paymentDeclinedNavigation. onCreate shows PaymentDeclinedScreen, whose close action is a
 * PaymentDeclinedClickLambda built around this activity.
 */
package com.selvinor.receipt

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.selvinor.base_features.CustomActivity
import com.selvinor.user_wallet.WalletActivity
import app.core2.ApplicationComponent
import navigation.PaymentDeclinedNavigation
import app.receipt.ReceiptInjector
import app.actions.PaymentDeclinedUiState
import app.actions.PaymentDeclinedClickLambda

abstract class PaymentDeclinedActivity : CustomActivity() {
    private var injected = false

    lateinit var paymentDeclinedNavigation: PaymentDeclinedNavigation

    init {
        addOnContextAvailableListener { inject() }
    }

    abstract fun uiState(): PaymentDeclinedUiState
    abstract fun onPrimaryAction()

    // Fills the injected fields once, as soon as the context is available
    override fun inject(){
        if (!injected) {
            injected = true
            baseDependency = ((generatedComponent() as ReceiptInjector) as ApplicationComponent).createApiService()
            paymentDeclinedNavigation = PaymentDeclinedNavigation(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PaymentDeclinedScreen(
                state = uiState(),
                onNext = { onPrimaryAction() },
                onClose = PaymentDeclinedClickLambda(this, 0)
            )
        }
    }

    open fun goToWallet(){
        // Reading the property fails if injection has not run yet
        paymentDeclinedNavigation
        startActivity(Intent(this, WalletActivity::class.java))
        // Finishing right after starting WalletActivity takes the declined screen off the back
        // stack, so Back from the wallet does not return here.
        finish()
    }
}
