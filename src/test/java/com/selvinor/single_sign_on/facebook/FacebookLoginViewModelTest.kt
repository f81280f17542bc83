package com.selvinor.single_sign_on.facebook

import android.os.Looper
import app.account.AccountSso
import app.account.AppStateRepository
import app.account.ConfigValueProvider
import app.account.ProfileInfoProvider
import app.account.link.AccountAlreadyLinkedException
import app.account.link.LinkAccountUseCase
import app.analytics.ProfileTracker
import app.core2.AppComponent
import backend.BackendServer
import backend.retrofit
import backend.signIn
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import com.selvinor.account_data.dto.SsoRequest
import app.account3.AccountApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Facebook sign-in, from the user the Graph API hands back on: it links to the signed-in account, and a Facebook
 * user of no account goes on to verify a phone number. Signed out, the Facebook user of an account signs that account
 * in (on to the main screen); a Facebook user of another account is refused and links nothing.
 */
@RunWith(RobolectricTestRunner::class)
class FacebookLoginViewModelTest {

    private val server = BackendServer().start()

    init {
        System.setProperty("selvinor.backend.url", server.url)
    }

    @After
    fun stopServer() = server.stopApp()

    private val component =
        (RuntimeEnvironment.getApplication() as SelvinorApplication).appComponent.generatedComponent() as AppComponent

    /** Built as the app's view-model component builds it. */
    private val viewModel = run {
        val store = component.dataSource()
        val accounts = component.sessionActions()
        FacebookLoginViewModel(
            LinkAccountUseCase(
                component.userApiClient(), store, component.appStateRepository(), accounts, accounts,
                AppComponent.provideUserRepository(component)
            ),
            accounts,
            ConfigValueProvider(store, 4),
            ProfileTracker(
                accounts, ProfileInfoProvider(store, 0), accounts, ProfileInfoProvider(store, 1),
                AppStateRepository(store, 2), AppStateRepository(store, 2)
            ),
        )
    }

    private fun <T> await(event: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (event() == null) {
            check(System.currentTimeMillis() < deadline) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return event()!!
    }

    @Test
    fun theFacebookUserLinksToTheSignedInAccount() = runBlocking {
        val api = component.userApiClient().payload
        val phone = "6281200002020"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        component.dataSource().saveAuthorization(token)

        viewModel.loginWithFacebook("fb-1", "Ann", "Lee", "ann@example.com")

        await { viewModel.successEvent.value }
        val link = server.accounts.all().single { it.msisdn == phone }.linked["facebook"]!!
        assertEquals("fb-1", link.externalId)
        assertEquals("Ann Lee", link.name)
    }

    @Test
    fun aFacebookUserOfNoAccountGoesOnToVerifyAPhoneNumber() = runBlocking {
        viewModel.loginWithFacebook("fb-2", "Budi", "Santoso", "budi@example.com")

        val sso = await { viewModel.dialogEvent.value } as AccountSso
        assertEquals("NEW_ACCOUNT_REGISTRATION", sso.ssoState)
    }

    /** Links Facebook user [id] to the account of [phone], as that account's own linking does. */
    private fun linkFacebook(phone: String, id: String) = runBlocking {
        val token = server.signIn(phone)
        server.retrofit(token).create(AccountApi::class.java).oauth2Callback(SsoRequest(id, "Ann Lee", "ann@example.com"), "facebook", token)
    }

    @Test
    fun signedOutTheFacebookUserOfAnAccountSignsItIn() = runBlocking {
        val phone = "6281200002021"
        linkFacebook(phone, "fb-3")
        // An account with a name is no longer new (a new one goes on to choose its wallet first).
        server.accounts.all().single { it.msisdn == phone }.fullName = "Ann Lee"

        viewModel.loginWithFacebook("fb-3", "Ann", "Lee", "ann@example.com")

        // The main screen's event.
        assertEquals(true, await { viewModel.loadingEvent.value })
        val stored = component.appStateRepository().queryState() as String
        assertEquals(phone, server.accounts.session(stored)?.msisdn)
    }

    @Test
    fun aFacebookUserOfAnotherAccountIsRefusedAndNothingIsLinked() = runBlocking {
        linkFacebook("6281200002022", "fb-4")
        val phone = "6281200002023"
        component.dataSource().saveAuthorization(server.signIn(phone))

        viewModel.loginWithFacebook("fb-4", "Ann", "Lee", "ann@example.com")

        val error = await { viewModel.errorEvent.value } as AccountAlreadyLinkedException
        assertEquals("This facebook account is already linked to another account", error.message)
        assertNull(server.accounts.all().single { it.msisdn == phone }.linked["facebook"])
    }

    @Test
    fun withTheBackendOutOfReachTheSignInFailsWithNoConnection() = runBlocking {
        server.stop()

        viewModel.loginWithFacebook("fb-5", "Ann", "Lee", "ann@example.com")

        // The screen shows it as the app's network message (DialogHelper.ResultContent); nothing is signed in.
        assertEquals(app.error.NoInternetError, await { viewModel.errorEvent.value })
        assertEquals("", component.appStateRepository().queryState())
    }
}
