/*
 * Routes the app out of the splash screen using the result of a Branch deep-link session. When the
 * Branch error is null, the "~feature" value of the link payload picks a branch. Each branch
 * either writes values to the platform repository holder and hands off to
 * SplashScreenActivity.launchDeviceIdSetup, or calls prepareForNavigation, starts one or more
 * activities and finishes the splash activity. Several branches send the user on only when
 * appSessionStore.queryState() returns a non-empty string, and to OnBoardingActivity otherwise. A
 * Branch error, an unknown feature and any thrown exception all end in updateDanaWidget and
 * device-id setup.
 */
package app.splash

import io.branch.referral.Branch
import app.navigation.AppNavigator
import com.selvinor.e_samsat.TelleRiaActivity
import app.mainscreen.createIntent
import com.selvinor.on_boarding.OnBoardingActivity
import com.selvinor.ppob_menu.PpobMenuActivity
import com.selvinor.splash_screen.SplashScreenActivity
import com.selvinor.user_wallet.WalletActivity
import android.app.TaskStackBuilder
import android.content.Intent
import org.json.JSONObject

/**
 * deeplinkSource is the error from the Branch session, null on success. deeplinkData holds the
 * link parameters. splashActivity supplies the stores, use cases and navigation calls that every
 * branch uses.
 */
class SplashDeeplinkRouting(
  private val deeplinkSource: Branch.BranchError?,
  private val deeplinkData: JSONObject?,
  private val splashActivity: SplashScreenActivity
) {

  suspend operator fun invoke() {
    try {
      when {
        deeplinkSource == null -> {
          // If deeplinkData is null, the safe call yields null. Null matches no feature below, so
          // it falls to the else branch, which blanks BRANCH_DATA.
          val deeplinkFeature = deeplinkData?.getString("~feature")

          when (deeplinkFeature) {

            //Referral link: keep the referring member id
            "referrals" -> {
              // getString throws when "$member_id" is absent. The catch then runs device-id setup
              // without storing anything.
              val memberId = deeplinkData!!.getString("\$member_id")
              splashActivity.appSessionStore.platformRepository.holder.putString(
                "BRANCH_DATA",
                memberId
              )
              splashActivity.removeDanaOnlyUseCase.updateDanaWidget()
              SplashScreenActivity.launchDeviceIdSetup(splashActivity)
            }

            //Deeplink wallet
            "deeplink-wallet" -> {
              val wallets = deeplinkData!!.getString("wallet")
              // Only the exact value "DANA" sets DANAWIDGET. Any other wallet leaves the stored
              // flag as it was and still goes on to device-id setup.
              if (wallets == "DANA") {
                splashActivity.appSessionStore.platformRepository.holder.putBoolean(
                  "DANAWIDGET",
                  true,
                )
              }
              SplashScreenActivity.launchDeviceIdSetup(splashActivity)
            }

            //Deeplink-membership-app
            "deeplink-membership-app" -> {
              // The cast throws if queryState() returns a non-String, and the catch turns that
              // into the device-id setup fallback. An empty result sends the user to onboarding.
              if ((splashActivity.appSessionStore.queryState() as String).isNotEmpty()) {
                when {
                  deeplinkData!!.has("webMembershipQuery") -> {
                    val url = deeplinkData.getString("webMembershipQuery")
                    splashActivity.prepareForNavigation()
                    AppNavigator.startMembershipWithUrl(splashActivity, url)
                    splashActivity.finish()
                    // The early return skips the shared finish() below, because this path has
                    // already finished the activity.
                    return
                  }

                  else -> {
                    splashActivity.prepareForNavigation()
                    splashActivity.startActivity(createIntent(splashActivity))
                  }
                }
              } else {
                splashActivity.prepareForNavigation()
                val intent = Intent(splashActivity, OnBoardingActivity::class.java)
                // NEW_TASK together with CLEAR_TASK clears the existing task, so onboarding starts
                // as the root of a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                  Intent.FLAG_ACTIVITY_CLEAR_TOP or
                  Intent.FLAG_ACTIVITY_CLEAR_TASK
                splashActivity.startActivity(intent)
              }
              splashActivity.finish()
            }

            //Deeplink-all-wallet
            "deeplink-all-wallet" -> {
              splashActivity.prepareForNavigation()
              // Main screen stays below the wallet screen in the back stack
              val taskStackBuilder = TaskStackBuilder.create(splashActivity)
              taskStackBuilder.addNextIntent(createIntent(splashActivity))
              taskStackBuilder.addNextIntent(WalletActivity.createIntent(splashActivity))
              // For example, pressing back on WalletActivity returns to the main screen built by
              // createIntent rather than leaving the app.
              taskStackBuilder.startActivities()
              splashActivity.finish()
            }

            //Deeplink-referral
            "deeplink-referral" -> {
              // The flag is written before the session check. It is therefore stored even when the
              // user is sent to onboarding instead of the referral screen.
              splashActivity.appSessionStore.platformRepository.holder.putBoolean(
                "IS_NEED_REDIRECT_TO_REFERRAL",
                true
              )
              if ((splashActivity.appSessionStore.queryState() as String).isNotEmpty()) {
                splashActivity.prepareForNavigation()
                AppNavigator.startReferralWithBackStack(
                  splashActivity,
                  createIntent(splashActivity)
                )
              } else {
                splashActivity.prepareForNavigation()
                val intent = Intent(splashActivity, OnBoardingActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                  Intent.FLAG_ACTIVITY_CLEAR_TOP or
                  Intent.FLAG_ACTIVITY_CLEAR_TASK
                splashActivity.startActivity(intent)
              }
              splashActivity.finish()
            }

            //Deeplink-telleria
            "deeplink-telleria" -> {
              splashActivity.removeDanaOnlyUseCase.updateDanaWidget()
              splashActivity.prepareForNavigation()
              splashActivity.startActivity(Intent(splashActivity, TelleRiaActivity::class.java))
              splashActivity.finish()
            }

            //Deeplink-on-street
            "deeplink-on-street" -> {
              splashActivity.removeDanaOnlyUseCase.updateDanaWidget()
              splashActivity.prepareForNavigation()
              // The on-street screen (CreateTicketNavigator's target) is started by name with its location extras.
              splashActivity.startActivity(
                Intent().setClassName(splashActivity, "com.selvinor.drabelio.CreateOnStreetTicketActivity")
                  .putExtra("LocationIdKey", deeplinkData!!.getInt("locationId"))
                  .putExtra("LocationSlotKey", deeplinkData.getString("locationSlot"))
              )
              splashActivity.finish()
            }

            "deeplink-ppob" -> {
              if ((splashActivity.appSessionStore.queryState() as String).isNotEmpty()) {
                splashActivity.prepareForNavigation()
                splashActivity.startActivity(Intent(splashActivity, PpobMenuActivity::class.java))
              } else {
                splashActivity.prepareForNavigation()
                val intent = Intent(splashActivity, OnBoardingActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                  Intent.FLAG_ACTIVITY_CLEAR_TOP or
                  Intent.FLAG_ACTIVITY_CLEAR_TASK
                splashActivity.startActivity(intent)
              }
              splashActivity.finish()
            }

            // No known feature: clear the stored branch data
            else -> {
              // Overwrites any member id that an earlier referral link stored under the same key.
              splashActivity.appSessionStore.platformRepository.holder.putString(
                "BRANCH_DATA",
                ""
              )
              splashActivity.removeDanaOnlyUseCase.updateDanaWidget()
              SplashScreenActivity.launchDeviceIdSetup(splashActivity)
            }
          }

        }

        else -> {
          // A non-null Branch error takes the same path as an unknown feature.
          splashActivity.appSessionStore.platformRepository.holder.putString(
            "BRANCH_DATA",
            ""
          )
          splashActivity.removeDanaOnlyUseCase.updateDanaWidget()
          SplashScreenActivity.launchDeviceIdSetup(splashActivity)
        }
      }
    } catch (exception: Exception) {
      // Any failure above lands here: a missing JSON key, a null payload hit by !!, or a failed
      // cast. Unlike the other fallbacks, this one leaves BRANCH_DATA as it was.
      exception.printStackTrace()
      splashActivity.removeDanaOnlyUseCase.updateDanaWidget()
      SplashScreenActivity.launchDeviceIdSetup(splashActivity)
    }
  }

}
