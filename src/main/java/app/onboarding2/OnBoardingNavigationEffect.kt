package app.onboarding2

import androidx.compose.runtime.State
import app.mainscreen.startMainScreen
import android.content.Intent
import com.selvinor.on_boarding.OnBoardingActivity

class OnBoardingNavigationEffect(
    val context: OnBoardingActivity,
    private val uiState: State<OnBoardingUiState>
) {

    operator suspend fun invoke() {
        // The flags are checked separately, so when both are set the main screen starts first,
        // then login.
        if (uiState.value.navigateToMain) {
            // throws if the navigation was never injected
            context.onBoardingNavigation
            startMainScreen(context)
        }
        if (uiState.value.navigateToLogin) {
            // throws if the navigation was never injected
            context.onBoardingNavigation
            // Named, not referenced, as app/splash does, until the login screen is in the build.
            context.startActivity(Intent().setClassName(context, "com.selvinor.login.LoginActivity"))
        }
    }
}
