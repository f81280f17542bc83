/*
 * Hosts the login screen as Compose content in a location-aware activity and steers it through
 * LoginViewModel's state flow. inject runs once, guarded by a flag, and takes contextHolder and
 * locationTracker from the application component before it builds loginNavigation, so
 * requireLoginNavigation throws until then. onCreate sets the content, launches the session
 * clearing and the language check on the view model's scope, and turns the QR code off. Both
 * location callbacks, denial and activation, only close the permission dialog through the shared
 * state.
 */
package com.selvinor.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.core2.ApplicationComponent
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.LocationActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.LoginNavigation
import login.LocaleContextHelper
import login.UpdateLanguageCheckState
import app.verify.otp.LoginFailure
import app.verify.otp.TooManyOtpException
import app.verify.otp.ValidationException

@AndroidEntryPoint
class LoginActivity : LocationActivity() {

    /**
     * Without this guard, a second inject call would look up the component again and replace the
     * fields that were already set.
     */
    private var injected = false

    val viewModel by viewModels<LoginViewModel>()

    lateinit var loginNavigation: LoginNavigation

    /** Gives the login texts in the language picked on this screen. */
    val phoneHelper: LocaleContextHelper?
        get() = LocaleContextHelper(viewModel.signupActions)

    /**
     * Only ValidationException and TooManyOtpException yield a title and message pair; any other
     * failure returns null.
     */
    fun errorDialogContent(failure: LoginFailure): Pair<String, String>? = when (failure) {
        is ValidationException -> Pair(getString(2131952069), failure.message)
        is TooManyOtpException -> Pair(getString(2131952684), failure.message)
        else -> null
    }

    // Throws if loginNavigation has not been injected yet.
    fun requireLoginNavigation() {
        loginNavigation
    }

    override fun inject() {
        if (!injected) {
            injected = true
            // The cast throws a ClassCastException if the component is not an
            // ApplicationComponent.
            val component = generatedComponent() as ApplicationComponent
            contextHolder = component.createApiService()
            locationTracker = component.createRepository()
            loginNavigation = LoginNavigation(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LoginStandard()
        }
        // The session clearing and the language check run as separate coroutines on the view
        // model's scope, so they can finish in any order and keep running across a recreation of
        // the activity.
        viewModel.viewModelScope.launch {
            viewModel.clearAllSessionUseCase.execute()
        }
        // update retries its copy against the current value, so a change another coroutine makes
        // at the same moment is not overwritten.
        viewModel._loginState.update {
            it.copy(
                showQrCode = false
            )
        }
        viewModel.viewModelScope.launch {
            UpdateLanguageCheckState(viewModel)()
        }
    }

    /**
     * A denial and an activation end the same way, with the permission dialog closed and nothing
     * else changed in the state.
     */
    override fun onLocationPermissionDenied() {
        dismissLocationDialog()
    }

    override fun onLocationActivated() {
        dismissLocationDialog()
    }

    fun dismissLoading() {
        viewModel.setLoading(false)
    }

    /** Closes the login screen's location permission dialog. */
    fun dismissLocationDialog() {
        viewModel._loginState.update { it.copy(showNeedsPermissionDialog = false) }
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * No new-task flag is set, so the context should be an activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
