/*
 * Saves the device unique id, then blanks PROMOTION_BANNER_IDS through the danaStatusUseCase
 * repository holder.
 */
package app.splash

import com.selvinor.splash_screen.SplashScreenActivity

class SplashPromotionCleanup(
  private val splashActivity: SplashScreenActivity
) {

  suspend operator fun invoke() {
    SplashScreenActivity.saveDeviceUniqueId(splashActivity)
    splashActivity.danaStatusUseCase.platformRepository.holder.putString(
      "PROMOTION_BANNER_IDS",
      ""
    )
  }

}
