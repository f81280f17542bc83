package facebooklogin

import android.os.Bundle
import app.auth.callback.FacebookGraphCallback
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginResult
import com.selvinor.single_sign_on.facebook.FacebookLoginActivity
import login.LoginActivityHolder

/**
 * The result of the Facebook login that the screen's login button starts: a login asks the Graph API for the user's
 * id, name and email, which [FacebookGraphCallback] hands to the view model; a cancelled or failed one closes the
 * screen.
 */
class FacebookLoginResultCallback(private val activity: FacebookLoginActivity) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        val parameters = Bundle().apply { putString("fields", "id,first_name,last_name,email") }
        GraphRequest(result.accessToken, "me", parameters, HttpMethod.GET, FacebookGraphCallback(LoginActivityHolder(activity), 2))
            .executeAsync()
    }

    override fun onCancel() {
        activity.finish()
    }

    override fun onError(error: FacebookException) {
        activity.finish()
    }
}
