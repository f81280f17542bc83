package app.auth.callback

import G4.a_2
import N.i_2
import androidx.lifecycle.viewModelScope
import com.selvinor.single_sign_on.facebook.FacebookLoginActivity
import app.dialog.DialogHelper
import k4.s_2
import k4.y_2
import kotlinx.coroutines.launch
import l4.j_2
import login.LoginActivityHolder
import org.json.JSONException
import java.net.HttpURLConnection

/**
 * [s_2] implementation whose behaviour is selected by [kind]:
 *   0 — when the response has no error and reports success, hands every entry of [data] on
 *   1 — copies the returned token fields into [data]
 *   any other value — loads the Facebook profile into the login view model,
 *   or shows an error dialog when the request did not return HTTP 200
 *
 * Pass the payload required by the chosen kind via [data]:
 *   kind 0 → list of [a_2]
 *   kind 1 → [i_2] to populate with the token data
 *   otherwise → [LoginActivityHolder] holding the login activity, or null
 */
class FacebookGraphCallback(
    private val data: Any?,
    private val kind: Int,
) : s_2 {

    override fun onCompleted(response: y_2) {
        when (kind) {
            0 -> {
                // The cast only checks that data is an ArrayList, so a list of some other element
                // type fails later, when an entry's `a` is read.
                @Suppress("UNCHECKED_CAST")
                val perms = data as ArrayList<a_2>
                try {
                    // Entries are handed on only when `c` is null and `d` reports `"success"` as
                    // true. A null `d` or a false flag hands on nothing.
                    if (response.c == null) {
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean. The catch below absorbs it, so no entry is handed on.
                        if (response.d?.getBoolean("success") == true) {
                            for (entry in perms) {
                                j_2.w(entry.a)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // Intentionally swallowed.
                }
            }
            1 -> {
                // Throws when data is null or not an i_2.
                val newData = data as i_2
                // When `d` is null, newData keeps all its previous values.
                response.d?.let { json ->
                    newData.c = json.optString("access_token")
                    // optInt and optLong yield 0 for a missing or non-numeric key, so 0 here can
                    // also mean absent.
                    newData.a = json.optInt("expires_at")
                    newData.b = json.optInt("expires_in")
                    newData.d = json.optLong("data_access_expiration_time")
                    // The null fallback leaves `e` null when "graph_domain" is absent, unlike `c`
                    // above, which becomes "".
                    newData.e = json.optString("graph_domain", null)
                }
            }
            else -> {
                // Null data makes this branch do nothing. Data of another type throws.
                val loginFlow = data as LoginActivityHolder?
                if (loginFlow != null) {
                    val activity = loginFlow.target as FacebookLoginActivity
                    // A null `a` counts as a failure and goes to the dialog, same as any non-200
                    // code.
                    if (response.a?.responseCode == HttpURLConnection.HTTP_OK) {
                        val viewM = try {
                            activity.getViewModel()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            activity.finish()
                            // Returning here means no login is launched after the activity is
                            // finished.
                            return
                        }
                        val me = response.b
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
                            response.c?.W.toString(),
                            onPositive = { activity.finish() },
                            onNegative = { activity.finish() }
                        )
                    }
                }
            }
        }
    }
}
