/*
 * Sends the splash screen to MainScreenActivity when appSessionStore.queryState() returns a
 * non-empty string, and to OnBoardingActivity in a new, cleared task otherwise. Both targets are
 * started by class name.
 */
package app.splash

import android.content.Intent
import com.selvinor.splash_screen.SplashScreenActivity

class SplashLoginRouting(
  private val splashActivity: SplashScreenActivity
) {

  suspend operator fun invoke() {
    if ((splashActivity.appSessionStore.queryState() as String).isNotEmpty()) {
      splashActivity.prepareForNavigation()
      splashActivity.startActivity(Intent().setClassName(splashActivity, "com.selvinor.main_screen.MainScreenActivity"))
    } else {
      splashActivity.prepareForNavigation()
      val intent = Intent().setClassName(splashActivity, "com.selvinor.on_boarding.OnBoardingActivity")
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
        Intent.FLAG_ACTIVITY_CLEAR_TOP or
        Intent.FLAG_ACTIVITY_CLEAR_TASK
      splashActivity.startActivity(intent)
    }
    // finish() runs after either branch.
    splashActivity.finish()
  }

}
