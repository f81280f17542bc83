/*
 * Hosts the single sign-on verification screen in Compose and passes the launching intent's member
 * id and social media provider into its view model. onCreate sets the screen content, then copies
 * both extras into the model's memberId and state, using empty strings when they are missing.
 * showDialog is a composable that picks an error dialog by the failure's type, and every variant
 * finishes the activity when dismissed.
 */
package com.selvinor.verify_single_sign_on

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import app.dialog.ComposeDialogBuilder
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import androidx.activity.contextaware.OnContextAvailableListener
import app.verify.otp.LoginFailure
import app.verify.otp.TooManyOtpException
import app.verify.otp.ValidationException
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import navigation.LoginNavigation
import selvalin.VerifySingleSignOnScreen

@AndroidEntryPoint
public class VerifySingleSignOnActivity : CustomActivity() {
    @Inject
    lateinit var callbackDispatcher: OnContextAvailableListener

    /** Navigation out of the verification, to login or the OTP screen. */
    val verifySingleSignOnNavigation = LoginNavigation(3)

    /**
     * Created on the first access of viewModel and kept across configuration changes by the
     * activity's ViewModel store.
     */
    private val viewModelDelegate: Lazy<VerifySingleSignOnViewModel> = viewModels()

    /**
     * Read once from the intent on first use, and null when the extra is missing.
     */
    private val defaultSocialMediaProvider: String? by lazy {
        intent.getStringExtra("SocialMediaProvider")
    }

    @Composable
    fun showDialog(error: LoginFailure, show: Boolean) {
        val onDismiss: () -> Unit = { finish() }
        when (error) {
            is ValidationException -> {
                ComposeDialogBuilder().apply {
                    setTitle(getString(2131952069))
                    setMessage(error.message)
                    setPositiveButton(getString(2131952338), null)
                    setDismissListener(onDismiss)
                }.Content(show, false, false)
            }

            is TooManyOtpException -> {
                ComposeDialogBuilder().apply {
                    setTitle(getString(2131952684))
                    setMessage(error.message)
                    setPositiveButton(getString(2131952338), null)
                    setDismissListener(onDismiss)
                }.Content(show, false, false)
            }

            else -> {
                // Any failure that is neither a validation nor a too-many-OTP exception must be an
                // ErrorInfo2, or this cast throws.
                DialogHelper.ResultContent(
                    visible = show,
                    result = error as ErrorInfo2,
                    sanitize = null,
                    onCancel = onDismiss,
                    onSuccess = null
                )
            }
        }
    }

    val viewModel: VerifySingleSignOnViewModel
        get() = viewModelDelegate.value

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            VerifySingleSignOnScreen(activity = this)
        }
        val model = viewModel
        val memberId = intent.getStringExtra("MemberId") ?: ""
        val socialMediaProvider = defaultSocialMediaProvider ?: ""
        // memberId is lateinit in the view model, so this assignment must come before any read of
        // it there.
        model.memberId = memberId
        model.state.update { it.copy(socialMediaProvider = socialMediaProvider) }
    }
}
