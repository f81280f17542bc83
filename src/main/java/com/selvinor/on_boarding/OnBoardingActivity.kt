/*
 * Hosts the onboarding screens. onCreate sets the Compose content and, when the launching intent
 * carries IsUnauthorized, sets isUnauthorized in the view model state; dismissDialog clears it
 * again. The button and page callbacks hand off to effect and callback objects, which receive the
 * shared OnBoardingViewModel or this activity. Destroying this activity also finishes the
 * activities below it in the task that share its affinity.
 */
package com.selvinor.on_boarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.config.TimeoutConfig
import app.home.onBoardingContent
import app.mainscreen.MainScreenCallbacks
import app.onboarding2.MemberLoginEffect
import app.onboarding2.OnBoardingNavigationEffect
import app.onboarding2.OnBoardingUiState
import app.onboarding2.RegisterStartEffect
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.LoginNavigation

@AndroidEntryPoint
class OnBoardingActivity : CustomActivity() {
    val viewModel: OnBoardingViewModel by viewModels()

    @Inject
    lateinit var timeoutConfig: TimeoutConfig

    /**
     * Because this is lateinit, reading it before inject has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onBoardingNavigation: LoginNavigation

    private var injected = false

    override fun inject() {
        super.inject()
        // Once per instance, like the other screens' injection.
        if (!injected) {
            injected = true
            timeoutConfig = TimeoutConfig()
            onBoardingNavigation = LoginNavigation(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = onBoardingContent(this))
        // Only the presence of the extra matters, and its value is never read.
        if (intent.hasExtra("IsUnauthorized")) {
            // update applies the copy to whatever state is current, so other fields keep their
            // values.
            viewModel._uiState.update {
                it.copy(
                    isUnauthorized = true,
                )
            }
        }
    }

    /** "Start using the app": tracked, then the main screen opens. */
    fun onSkipClick() {
        // The effect runs in the view model's scope, so it is tied to the view model rather than
        // to this activity instance.
        viewModel.viewModelScope.launch { RegisterStartEffect(viewModel)() }
    }

    /** "Member login": tracked, then the login screen opens. */
    fun onNextClick() {
        viewModel.viewModelScope.launch { MemberLoginEffect(viewModel)() }
    }

    /** Remembers the page shown, for the screen name that is tracked. */
    fun onPageChanged(page: Int) {
        // A new callback object is built on every page change and then invoked with the page.
        MainScreenCallbacks(this, 2)(page)
    }

    fun dismissDialog() {
        viewModel._uiState.update { it.copy(isUnauthorized = false) }
    }

    suspend fun handleNavigation(state: OnBoardingUiState) {
        // The state is wrapped in a fresh mutableStateOf that nothing else updates, so the effect
        // sees only the value passed in.
        OnBoardingNavigationEffect(this, mutableStateOf(state))()
    }

    override fun onDestroy() {
        super.onDestroy()
        finishAffinity()
    }
}
