package app.splash

import android.content.Intent
import com.selvinor.main_screen.MainScreenActivity
import com.selvinor.on_boarding.OnBoardingActivity
import com.selvinor.splash_screen.SplashScreenActivity

class SplashLoginRouting(
  private val splashActivity: SplashScreenActivity
) {

  suspend operator fun invoke() {
    // Only the login check decides the target here. Intent data plays no part.
    if (splashActivity.isUserLoggedInUseCase.hasContent()) {
      splashActivity.prepareForNavigation()
      MainScreenActivity.start(splashActivity)
    } else {
      splashActivity.prepareForNavigation()
      val intent = Intent(splashActivity, OnBoardingActivity::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
        Intent.FLAG_ACTIVITY_CLEAR_TOP or
        Intent.FLAG_ACTIVITY_CLEAR_TASK
      splashActivity.startActivity(intent)
    }
    // Both branches finish the splash, so it never stays in the back stack.
    splashActivity.finish()
  }

}
