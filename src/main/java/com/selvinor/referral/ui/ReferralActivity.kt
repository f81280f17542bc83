/*
 * Hosts the referral screen and overlays two dialogs driven by ReferralViewModel's state.
 * Injection runs once from the context-available listener and sets baseDependency and
 * referralNavigation, which onCreate passes to ReferralScreen. On each recomposition, whether
 * errorEvent is non-null goes to the error dialog's Content, and whether genericError is non-null
 * goes to the retry dialog's Content. Dismissing either dialog closes the activity. After setting
 * content, onCreate starts two coroutines in the view model's scope, one built from
 * ReferralCodeLoader and one from MemberIdLoadCoroutine.
 */
package com.selvinor.referral.ui

import app.account2.AccountError
import app.account2.AccountExistsException
import app.account2.InvalidCodeException
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import app.core2.ApplicationComponent
import app.dialog.ComposeDialogBuilder
import kotlinx.coroutines.launch
import navigation.PaymentDeclinedNavigation
import app.compose.screens.MemberIdLoadCoroutine
import app.compose.screens.ReferralCodeLoader
import app.referral.ReferralInjector

class ReferralActivity : CustomActivity() {
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    val viewModel: ReferralViewModel by viewModels()

    lateinit var referralNavigation: PaymentDeclinedNavigation

    @Composable
    fun renderError(error: AccountError?) {
        // A new builder is made on each call, so every recomposition configures the dialog from
        // scratch.
        val dialog = ComposeDialogBuilder()

        if (error != null) {
                when (error) {
                    is AccountExistsException -> {
                        dialog.setTitle(getString(2131952344), null)
                        dialog.imageContent = 2131231212
                        dialog.imageAnimation = null
                        dialog.setMessage(error.message, null)
                        dialog.positiveText = getString(2131952510)
                        dialog.okListener = null
                        dialog.dismissListener = {
                            this.finish()
                        }
                }
                is InvalidCodeException -> {
                    dialog.setTitle(getString(2131952065), null)
                    dialog.imageContent = 2131231151
                    dialog.imageAnimation = null
                    dialog.setMessage(error.message, null)
                    dialog.positiveText = getString(2131952338)
                    dialog.okListener = null
                    dialog.dismissListener = {
                        this.finish()
                    }
                }
                else -> Unit
            }
        }

        // Content is called on every pass, and its first argument tracks whether an error is
        // present.
        dialog.Content(error != null, false, false)
    }

    @Composable
    fun renderRetryDialog(retry: Boolean) {
        val dialog = ComposeDialogBuilder()

        dialog.setTitle(getString(2131951852), null)
        dialog.imageContent = 2131231057
        dialog.imageAnimation = null
        dialog.setMessage(getString(2131952803), null)
        dialog.setPositiveButton(stringResource(2131952338), null)
        // Dismissal finishes the activity, and the positive button has no listener of its own.
        dialog.dismissListener = {
            this.finish()
        }
        dialog.Content(retry, false, false)
    }


    // Fills the injected fields once, as soon as the context is available
    override fun inject(){
        if (!injected) {
            injected = true
            baseDependency = ((generatedComponent() as ReferralInjector) as ApplicationComponent).createApiService()
            referralNavigation = PaymentDeclinedNavigation(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContent {
            // referralNavigation is lateinit and is set by inject during super.onCreate, before
            // this lambda runs.
            ReferralScreen(viewModel = viewModel, navigation = referralNavigation)
            // collectAsState makes this content recompose on each new ReferralUiState, which
            // re-evaluates both dialogs.
            val uiState = viewModel.uiStateFlow.collectAsState().value
            val error = uiState.errorEvent
            renderError(error)
            val retryDialog = uiState.genericError
            renderRetryDialog(retry = retryDialog != null)
        }

        // These launches repeat on every onCreate, including recreation after a configuration
        // change, because viewModels() returns the same retained view model.
        val model = viewModel
        model.viewModelScope.launch(block = ReferralCodeLoader(model, null))
        val model1 = viewModel
        model1.viewModelScope.launch(block = MemberIdLoadCoroutine(model1, null))
    }
}
