package auth3

import android.app.Activity
import android.content.Intent
import apiclient.CallbackHandler
import apierrors.ClientCallbacks
import app.InstallationIdProvider
import app.account.AccountSso
import app.account.link.AccountAlreadyLinkedException
import app.account.link.LinkError
import app.dialog.AlertDialogFragment
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.error.GenericError
import app.mainscreen.createIntent
import app.mainscreen.startMainScreen
import app.navigation.AppNavigator
import app.ui3.LoadingDialogHelper
import authapi.SignInApi
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.selvinor.preferred_wallet.PreferredWalletActivity
import com.selvinor.single_sign_on.GoogleLoginActivity
import preconditions.Preconditions
import signin.ApiHolder
import signin.SignInUtils
import signinclient.SignInClient

/**
 * Callbacks used by [GoogleLoginActivity]; [variant] selects which one this instance runs.
 */
class GoogleLoginCallback(
    val activity: GoogleLoginActivity,
    val variant: Int
) : (Any?) -> Any? {

    /**
     * The expected type of value depends on variant. A caller passing the wrong type gets a
     * ClassCastException from the casts below. The result is always Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                val loading = value as Boolean
                val supportFragmentManager = activity.supportFragmentManager
                LoadingDialogHelper.setLoading(
                    supportFragmentManager,
                    loading,
                    GoogleLoginAction(activity, 3)
                )
            }
            1 -> {
                val intent = Intent()
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            2 -> {
                // throws if the navigation has not been initialised yet
                activity.singleSignOnNavigation
                startMainScreen(activity)
            }
            3 -> {
                // This is read only for its side effect, as in variant 2.
                activity.singleSignOnNavigation
                AppNavigator.startReferralWithBackStack(activity, createIntent(activity))
            }
            4 -> {
                val sso = value as AccountSso
                activity.singleSignOnNavigation
                val memberId = sso.memberId
                // A null memberId is passed as an empty string. This activity finishes after the
                // verify screen is started.
                InstallationIdProvider.openVerifySingleSignOn(activity, "google", memberId ?: "")
                activity.finish()
            }
            5 -> {
                activity.singleSignOnNavigation
                val intent = Intent(activity, PreferredWalletActivity::class.java)
                // CLEAR_TASK with NEW_TASK removes the whole login task, so back does not return
                // to it.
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
                    // The tag check keeps a second dialog from stacking when this error arrives
                    // again while one is showing.
                    if (supportFragmentManager.findFragmentByTag("F8.w") == null) {
                        val dialog = AlertDialogFragment()
                        dialog.title = title
                        dialog.message = message
                        dialog.subtitle = null
                        dialog.isHtml = false
                        dialog.showCloseButton = false
                        dialog.inputText = ""
                        dialog.positiveText = null
                        dialog.negativeText = null
                        dialog.imageId = imageId
                        dialog.dismissListener = dismissListener
                        dialog.isCancelable = true
                        dialog.cancelOnTouchOutside = true
                        dialog.okListener = okListener
                        dialog.cancelListener = null
                        dialog.show(supportFragmentManager, "F8.w")
                    }
                } else {
                    // A GenericError finishes the activity, and the result dialog below is still
                    // shown.
                    if (error is GenericError) {
                        activity.finish()
                    }
                    val supportFragmentManager = activity.supportFragmentManager
                    // The cast throws if this LinkError is not an ErrorInfo2.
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
                // This builds sign-in options from the library defaults plus extra scopes. Sign-in
                // is launched only if no account is already stored.
                val defaultOptions = GoogleSignInOptions.b0
                HashSet<Any?>()
                HashMap<Any?, Any?>()
                Preconditions.checkNotNull(defaultOptions)
                val list = defaultOptions.S
                // This is a fresh set, so the adds and removes below leave the defaults' list
                // unchanged.
                val scopes = HashSet(list)
                val idTokenRequested = defaultOptions.V
                val forceCodeForRefresh = defaultOptions.W
                val serverAuthRequested = defaultOptions.U
                val serverClientId = defaultOptions.X
                val account = defaultOptions.T
                val hostedDomain = defaultOptions.Y
                val extensionMap = GoogleSignInOptions.b(defaultOptions.Z)
                val logSessionId = defaultOptions.a0
                scopes.add(GoogleSignInOptions.e0)
                scopes.add(GoogleSignInOptions.c0)
                scopes.add(GoogleSignInOptions.d0)
                if (scopes.contains(GoogleSignInOptions.g0)) {
                    val scope = GoogleSignInOptions.f0
                    if (scopes.contains(scope)) {
                        scopes.remove(scope)
                    }
                }
                if (serverAuthRequested && (account == null || !scopes.isEmpty())) {
                    scopes.add(GoogleSignInOptions.e0)
                }
                val options = GoogleSignInOptions(
                    3,
                    ArrayList(scopes),
                    account,
                    serverAuthRequested,
                    idTokenRequested,
                    forceCodeForRefresh,
                    serverClientId,
                    hostedDomain,
                    extensionMap,
                    logSessionId
                )
                val signInApi = SignInApi.SIGN_IN_API
                val clientCallbacks = ClientCallbacks()
                val mainLooper = activity.mainLooper
                // This throws with the given message if the looper is null.
                Preconditions.checkNotNull(mainLooper, "Looper must not be null.")
                val callbackHandler = CallbackHandler(clientCallbacks, mainLooper)
                val signInClient = SignInClient(activity, activity, signInApi, options, callbackHandler)
                val holder = ApiHolder.getInstance(activity)
                val lastSignedInAccount = synchronized(holder) {
                    holder.signedInAccount as GoogleSignInAccount?
                }
                // A stored account means no intent is launched and this callback does nothing
                // further.
                if (lastSignedInAccount == null) {
                    val launcher = activity.signInLauncher
                    val mode = signInClient.getImplementationMode()
                    // Mode is shifted down by one. Mode 3 gets the fallback action, mode 4 gets
                    // the plain intent, and any other mode gets the no-implementation action.
                    val modeIndex = mode - 1
                    val apiOptions = signInClient.apiOptions
                    val context = signInClient.context
                    val intent: Intent
                    if (modeIndex != 2) {
                        if (modeIndex != 3) {
                            val signInOptions = apiOptions as GoogleSignInOptions
                            val args = arrayOfNulls<Any>(0)
                            SignInUtils.LOGGER.debug("getNoImplementationSignInIntent()", *args)
                            intent = SignInUtils.createSignInIntent(context, signInOptions)
                            intent.setAction("com.google.android.gms.auth.NO_IMPL")
                        } else {
                            intent = SignInUtils.createSignInIntent(context, apiOptions as GoogleSignInOptions)
                        }
                    } else {
                        val signInOptions = apiOptions as GoogleSignInOptions
                        val args = arrayOfNulls<Any>(0)
                        SignInUtils.LOGGER.debug("getFallbackSignInIntent()", *args)
                        intent = SignInUtils.createSignInIntent(context, signInOptions)
                        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN")
                    }
                    launcher.launch(intent)
                }
            }
        }
        return Unit
    }
}
