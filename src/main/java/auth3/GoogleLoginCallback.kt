/*
 * Runs one of several callbacks for the Google login screen, picked by variant once at
 * construction. The callbacks toggle the loading dialog, return an OK result, or move on to the
 * main screen, referral, single sign-on verification or preferred-wallet screen; the navigating
 * ones first read the activity's navigation. Variant 6 turns a link error into a dialog, and any
 * variant above 6 starts Google sign-in if no account is stored. Variants 0, 4 and 6 cast the
 * argument to the type they expect, so a value of another type throws ClassCastException.
 */
package auth3

import android.app.Activity
import android.content.Intent
import app.startVerifySingleSignOn
import app.account.AccountSso
import app.account.link.AccountAlreadyLinkedException
import app.account.link.LinkError
import app.dialog.AlertDialogFragment
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.error.GenericError
import app.mainscreen.createIntent
import app.mainscreen.startMainScreen
import app.navigation.startReferral
import app.ui3.LoadingDialogHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.selvinor.single_sign_on.GoogleLoginActivity

/**
 * Callbacks used by [GoogleLoginActivity]; [variant] selects which one this instance runs.
 */
class GoogleLoginCallback(
    val activity: GoogleLoginActivity,
    val variant: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                // The value is the requested loading state, which the helper applies on the
                // activity's fragment manager.
                val loading = value as Boolean
                val supportFragmentManager = activity.supportFragmentManager
                LoadingDialogHelper.setLoading(
                    supportFragmentManager,
                    loading,
                )
            }
            1 -> {
                val intent = Intent()
                // An empty intent carries no data back, so the caller sees only RESULT_OK.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            2 -> {
                // throws if the navigation has not been initialised yet
                activity.singleSignOnNavigation
                startMainScreen(activity)
            }
            3 -> {
                // The property is read only for the same initialisation check as in variant 2.
                activity.singleSignOnNavigation
                activity.startReferral(createIntent(activity))
            }
            4 -> {
                val sso = value as AccountSso
                activity.singleSignOnNavigation
                val memberId = sso.memberId
                // A missing member id is passed as an empty string, and the activity finishes
                // after starting verification.
                activity.startVerifySingleSignOn("google", memberId ?: "")
                activity.finish()
            }
            5 -> {
                activity.singleSignOnNavigation
                val intent = Intent().setClassName(activity, "com.selvinor.preferred_wallet.PreferredWalletActivity")
                // Clearing the task removes the login screen and everything below it, so back does
                // not return there.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
            }
            6 -> {
                val error = value as LinkError
                if (error is AccountAlreadyLinkedException) {
                    val supportFragmentManager = activity.supportFragmentManager
                    val title = activity.getString(2131951653)
                    val message = error.message
                    val imageId: Int? = 2131886095
                    val okListener = GoogleLoginAction(activity, 4)
                    val dismissListener = GoogleLoginAction(activity, 0)
                    // The tag check keeps a second already-linked dialog from stacking on one
                    // still shown.
                    if (supportFragmentManager.findFragmentByTag("F8.w") == null) {
                        val dialog = AlertDialogFragment()
                        dialog.title = title
                        dialog.message = message
                        dialog.messageSpannableString = null
                        dialog.isContentUsingLinkMovement = false
                        dialog.isVerticalButtonMode = false
                        dialog.positiveText = ""
                        dialog.negativeText = null
                        dialog.imageContent = null
                        dialog.imageAnimation = imageId
                        dialog.dismissListener = dismissListener
                        dialog.isDialogCancelable = true
                        dialog.isDismissAfterOkClick = true
                        dialog.okListener = okListener
                        dialog.cancelListener = null
                        dialog.show(supportFragmentManager, "F8.w")
                    }
                } else {
                    // Only a GenericError finishes the activity, and any other error leaves it
                    // open. The error must also be an ErrorInfo2, or the cast below throws.
                    if (error is GenericError) {
                        activity.finish()
                    }
                    val supportFragmentManager = activity.supportFragmentManager
                    DialogHelper.showResultWithDefaults(
                        activity,
                        supportFragmentManager,
                        error as ErrorInfo2,
                        GoogleLoginAction(activity, 1),
                        GoogleLoginAction(activity, 2)
                    )
                }
            }
            else -> {
                // Sign-in options: the library defaults plus the e-mail, profile and id scopes.
                // Sign-in is launched only if no account is already stored.
                val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestProfile()
                    .requestId()
                    .build()
                val signInClient = GoogleSignIn.getClient(activity, options)
                if (GoogleSignIn.getLastSignedInAccount(activity) == null) {
                    activity.signInLauncher.launch(signInClient.signInIntent)
                }
            }
        }
        // Every branch ends here, so callers always receive Unit.
        return Unit
    }
}
