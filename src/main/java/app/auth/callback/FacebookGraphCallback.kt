package app.auth.callback

import androidx.lifecycle.viewModelScope
import com.selvinor.single_sign_on.facebook.FacebookLoginActivity
import app.dialog.DialogHelper
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import kotlinx.coroutines.launch
import login.LoginActivityHolder
import org.json.JSONException
import java.net.HttpURLConnection

/**
 * [GraphRequest.Callback] implementation whose behaviour is selected by [kind]:
 *   0 and 1 — the SDK's own token callbacks, moved out to FacebookGraphCallback.2.kt
 *   any other value — loads the Facebook profile into the login view model,
 *   or shows an error dialog when the request did not return HTTP 200
 *
 * Pass the payload required by the chosen kind via [data]:
 *   otherwise → [LoginActivityHolder] holding the login activity, or null
 */
class FacebookGraphCallback(
    private val data: Any?,
    private val kind: Int,
) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            else -> {
                // Null data makes this branch do nothing. Data of another type throws.
                val loginFlow = data as LoginActivityHolder?
                if (loginFlow != null) {
                    val activity = loginFlow.target as FacebookLoginActivity
                    // A null connection counts as a failure and goes to the dialog, same as any non-200
                    // code.
                    if (response.connection?.responseCode == HttpURLConnection.HTTP_OK) {
                        val viewM = try {
                            activity.getViewModel()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            activity.finish()
                            // Returning here means no login is launched after the activity is
                            // finished.
                            return
                        }
                        val me = response.jsonObject
                        try {
                            // getString throws when a key is missing, which finishes the activity
                            // below. A null `b` sends empty strings for all four fields instead.
                            val fbUserId = me?.getString("id") ?: ""
                            val firstName = me?.getString("first_name") ?: ""
                            val lastName = me?.getString("last_name") ?: ""
                            val email = me?.getString("email") ?: ""
                            // The login runs in viewModelScope, so it is cancelled if the view
                            // model is cleared.
                            viewM.viewModelScope.launch {
                                viewM.loginWithFacebook(fbUserId, firstName, lastName, email)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            activity.finish()
                        }
                    } else {
                        // Both buttons finish the activity. When `c` is null, the message is the
                        // text "null".
                        DialogHelper.showMessageDialog(
                            activity,
                            activity.supportFragmentManager,
                            response.error?.errorMessage.toString(),
                            onSanitize = { activity.finish() },
                            onCancel = { activity.finish() }
                        )
                    }
                }
            }
        }
    }
}
