/*
 * Builds the onboarding activity's Compose content. It collects the view model's UI state and
 * tracks lifecycle events to show the unauthorized dialog only while resumed. It re-runs
 * navigation when either navigation flag changes and draws the welcome pager, which forwards skip,
 * next and page changes to the activity.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.dialog.DialogHelper
import app.onboarding.OnboardingScreens
import com.selvinor.on_boarding.OnBoardingActivity

/**
 * The lambda reads activity.viewModel when it is composed, so the view model must exist before the
 * activity sets this as content.
 */
fun onBoardingContent(activity: OnBoardingActivity): @Composable () -> Unit = {
    val state = activity.viewModel.uiState.collectAsState()
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // When the observer is registered it receives catch-up events up to the current state, so
        // a screen that is already resumed still reaches ON_RESUME.
        val observer = LifecycleEventObserver { _, event -> lifecycleEvent.value = event }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed on dispose or when the lifecycle owner changes, which stops
        // events from reaching a stale state holder.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The dialog is only shown while the screen is resumed
    if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
        // Whether the dialog shows follows isUnauthorized. Cancelling it calls the activity's
        // dismissDialog.
        DialogHelper.MessageDialog(
            state.value.isUnauthorized,
            activity.getString(2131952833),
            onCancel = { activity.dismissDialog() }
        )
    }

    LaunchedEffect(state.value.navigateToMain, state.value.navigateToLogin) {
        // Keyed on the two navigation flags, this runs on the first composition and again only
        // when one of them changes, not on every recomposition.
        activity.handleNavigation(state.value)
    }

    OnboardingScreens.WelcomeScreen(
        { activity.onSkipClick() },
        { activity.onNextClick() },
        { activity.onPageChanged(it) }
    )
}
