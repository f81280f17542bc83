/*
 * Shows the base payment-approved screen using the state from the PaymentApprovedData extra, adds
 * no content of its own, and returns RESULT_OK from every finish.
 */
package com.selvinor.user_loyalty.ui.reward.details

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import com.selvinor.receipt.PaymentApprovedActivity
import app.actions.PaymentApprovedUiState

class RewardPaymentApprovedActivity : PaymentApprovedActivity(){
    override fun uiState(): PaymentApprovedUiState {
        // API 33 and later use the typed lookup. Older versions cast a plain Parcelable, which
        // gives null on a type mismatch, and a null result then fails at the !! below.
        val uiState = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("PaymentApprovedData", PaymentApprovedUiState::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("PaymentApprovedData") as? PaymentApprovedUiState
        }
        return uiState!!
    }

    override fun content(): @Composable () -> Unit {
        return {}
    }

    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }
}
