package com.selvinor.single_sign_on.facebook

import android.app.Activity
import android.content.Intent
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import robolectric.idleUntil

/**
 * Facebook sign-in from its screen: the screen's login button asks Facebook's login for the user, and the login the
 * user grants (handed back as Facebook's login screen does, then the user's profile as the Graph API answers "me")
 * links the Facebook user to the signed-in account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FacebookLoginActivityTest.GraphMe::class])
class FacebookLoginActivityTest {

    /** Facebook's Graph API as the test's user sees it: "me" answers the fields of [me]; no other call goes out. */
    @Implements(GraphRequest::class)
    class GraphMe {
        @RealObject
        lateinit var request: GraphRequest

        @Implementation
        fun executeAsync(): GraphRequestAsyncTask? {
            val ok = object : HttpURLConnection(URL("https://graph.facebook.com/me")) {
                override fun getResponseCode() = HTTP_OK
                override fun connect() {}
                override fun disconnect() {}
                override fun usingProxy() = false
            }
            request.callback?.onCompleted(
                if (request.graphPath == "me") GraphResponse(request, ok, me.toString(), me)
                else GraphResponse(request, null, FacebookRequestError(null, FacebookException("offline")))
            )
            return null
        }

        companion object {
            var me = JSONObject()
        }
    }

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun theFacebookUserTheLoginGrantsLinksToTheSignedInAccount() {
        val phone = "6281200007777"
        server.signInApp(phone)
        // Android starts the SDK's init provider (in the manifest) with the app; Robolectric starts none by itself.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.selvinor.FacebookInitProvider")
        GraphMe.me = JSONObject(mapOf("id" to "fb-700", "first_name" to "Ann", "last_name" to "Lee", "email" to "ann@example.com"))

        val activity = Robolectric.buildActivity(FacebookLoginActivity::class.java).setup().get()
        var login: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { login = it } != null }
        assertEquals("com.facebook.FacebookActivity", login!!.component!!.className)

        // Facebook's login screen hands back the token of the user who granted the permissions asked for.
        val request = login!!.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        val token = AccessToken("fb-token", request.applicationId, "fb-700", request.permissions, null, null, null, null, null, null)
        val granted = Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, granted)

        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val link = server.accounts.all().single { it.msisdn == phone }.linked["facebook"]!!
        assertEquals("fb-700", link.externalId)
        assertEquals("Ann Lee", link.name)
    }
}
