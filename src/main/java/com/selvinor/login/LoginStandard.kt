package com.selvinor.login

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import app.dialog.DialogHelper
import app.ui.LoginScreen
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import login.EnglishLanguageFlow
import login.FacebookLoginFlow
import login.FacebookLoginNavigator
import login.GoogleLoginFlow
import login.GoogleLoginNavigator
import login.IndonesianLanguageFlow
import login.LoginStringsLoader
import login.OtpNavigator
import login.PhoneInputHandler
import login.PrivacyPolicyNavigator

/**
 * The login screen: [LoginScreen] fed from the view model's state, the screens that the state
 * sends the user to, and the dialog for a refused number.
 */
@Composable
fun LoginActivity.LoginStandard() {
    val state = viewModel.uiState.collectAsState()

    // The texts load on first composition and again each time the language changes.
    LaunchedEffect(state.value.updateResource) { LoginStringsLoader(this@LoginStandard).load(this) }
    LaunchedEffect(state.value.goToOtp) { OtpNavigator(this@LoginStandard, state).navigate(this) }
    LaunchedEffect(state.value.loginWithGoogle) {
        GoogleLoginNavigator(this@LoginStandard, state).navigate(this)
    }
    LaunchedEffect(state.value.loginWithFacebook) {
        FacebookLoginNavigator(this@LoginStandard, state).navigate(this)
    }
    LaunchedEffect(state.value.goToPrivacyPolicy) {
        PrivacyPolicyNavigator(this@LoginStandard, state).navigate(this)
    }

    val text = state.value.loginUiText
    LoginScreen(
        loginText = text.loginText,
        phoneNumberPlaceHolderText = text.phoneNumberPlaceHolderText,
        changeLanguageText = text.changeLanguageText,
        orLoginUsingText = text.orLoginUsingText,
        startButtonText = text.startButtonText,
        emptyPhoneErrorText = text.emptyPhoneErrorText,
        haveGooglePlay = state.value.isHuaweiNonGoogle,
        indonesiaSelected = state.value.checkMarkIndonesia,
        englishSelected = state.value.checkMarkEnglish,
        phoneNumber = state.value.phoneNumber,
        phoneError = state.value.isPhoneEmptyError,
        onChangeIndonesiaLanguage = {
            viewModel.viewModelScope.launch { IndonesianLanguageFlow(viewModel).run() }
        },
        onChangeEnglishLanguage = {
            viewModel.viewModelScope.launch { EnglishLanguageFlow(viewModel).run() }
        },
        onLoginWithFacebookClicked = {
            viewModel.viewModelScope.launch { FacebookLoginFlow(viewModel).run() }
        },
        onLoginWithGoogleClicked = {
            viewModel.viewModelScope.launch { GoogleLoginFlow(viewModel).run() }
        },
        onLoginButtonClicked = PhoneInputHandler(this, 0),
        onChangePhoneNumber = PhoneInputHandler(this, 1),
        onNavigationBackClick = { finish() },
        privacyPolicyText = text.privacyPolicyText,
        onPrivacyPolicyClicked = {
            viewModel._loginState.update { it.copy(goToPrivacyPolicy = true) }
        },
        // The environment menu is named by its class name, as the splash screen names its targets.
        onConfigBtnClicked = { startActivity(Intent().setClassName(this, "com.selvinor.env_config_menu.EnvConfigMenuActivity")) },
    )

    // A refused number (validation or too many OTPs) gets its own title and message.
    val dialog = state.value.handleError?.let { errorDialogContent(it) }
    DialogHelper.MessageDialog(
        visible = dialog != null,
        message = dialog?.second.orEmpty(),
        title = dialog?.first.orEmpty(),
        onCancel = { viewModel.clearNavigation() },
    )
    // Any other failure (no connection, a time-out, a server refusal) in the app's result dialog; closing it clears it.
    val failure = state.value.handleGenericError
    if (failure != null) DialogHelper.ResultContent(
        visible = true,
        result = failure,
        sanitize = { viewModel._loginState.update { it.copy(handleGenericError = null) } },
        onCancel = { viewModel._loginState.update { it.copy(handleGenericError = null) } },
    )
}
