/*
 * Builds the approval view model by hand, without the activity, and checks that rejecting a
 * membership exit succeeds once and fails visibly the second time. Setup walks a tag through its
 * lifecycle on the in-process backend: OTP sign-in, wallet top-up, registration, payment through
 * the tag's payment URL, activation, and then a gate exit that yields the membership approval URL.
 * Each submitApproval completes asynchronously. The test therefore drains the main looper in
 * bounded polls until the state it checks holds a value.
 */
package com.selvinor.wuzz_approval

import android.os.Looper
import app.account.ProfileRepository
import app.approval.ApprovalRequiredData
import app.core2.AppComponent
import app.order.ApiGateway
import app.order.RequestGateway
import app.waiting.WuzzApi
import app.waiting.WuzzRemoteDataSource
import auth2.ApiErrorHandler
import backend.BackendServer
import backend.retrofit
import backend.topUp
import com.selvinor.SelvinorApplication
import app.account3.AccountApi
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A member rejects a gate exit of an active Wuzz tag through the approval screen's view model, once. */
@RunWith(RobolectricTestRunner::class)
class GarnoVelViewModelTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aMembershipExitIsRejectedOnce() {
        val phone = "6281200005555"
        val accounts = server.retrofit(null).create(AccountApi::class.java)
        // Asks for an OTP, then authenticates with "phone#otp" using the OTP the server recorded,
        // and keeps the returned token.
        val token = runBlocking {
            accounts.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
            accounts.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        }
        // Funds the wallet so that paying through the tag's payment page can succeed.
        server.topUp(token, "OVO", 100_000)
        val http = OkHttpClient()
        fun page(url: String, json: String? = null) = http.newCall(Request.Builder().url(if (url.startsWith("http")) url else server.url + url)
            .header("authorization", "Bearer $token")
            .apply { json?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()).execute().use { it.body!!.string() }
        val api = server.retrofit(token).create(WuzzApi::class.java)
        page("wuzz/register", """{"vehiclePlateNumber":"B 12 RJ","vehicleType":"CAR"}""")
        val tag = runBlocking { api.getSmartTags(0, 10).body()!!.single() }
        // Loading the payment URL with the bearer token pays the tag, which is needed before it
        // can be activated.
        page(tag.paymentUrl!!)
        runBlocking { api.activateSmartTag(tag.smartTagId!!) }
        // An exit at gate MALL-1 of the active tag raises a membership challenge. Its approval URL
        // is then cut from the raw reply by regex.
        val exit = page("wuzz/gate/${tag.smartTagIdentifier}/exit", """{"locationUniqueCode":"MALL-1"}""")
        val url = Regex("\"membershipApprovalUrl\":\"([^\"]+)\"").find(exit)!!.groupValues[1]

        // The data source is built over the API created with this token, so the view model's
        // requests carry this session directly.
        val source = WuzzRemoteDataSource(api, ApiErrorHandler())
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.generatedComponent() as AppComponent
        // Two gateway pairs are built over the same source, with 0 and 3 as their second argument.
        // The profile repository and tracker come from the app's DI component.
        val viewModel = GarnoVelViewModel(ApiGateway(source, 0), RequestGateway(source, 0), ApiGateway(source, 3),
            RequestGateway(source, 3), ProfileRepository(component.dataSource(), 10), AppComponent.profileTracker(component))
        // Membership is true and there are no photos. The URL, the tag identifier and the gate
        // fields tie this data to the exit raised above.
        val data = ApprovalRequiredData("Exit", null, null, url, true, emptyList(), "B12RJ", "Mall", "MALL-1", null,
            false, null, null, null, tag.smartTagIdentifier, null, null, "CAR")
        // The data is set on the view model as well as passed to submitApproval.
        viewModel.data = data

        viewModel.submitApproval(data)
        // Polls at most 200 times, sleeping 20 ms after each idle, so the wait is capped near 4
        // seconds. A timeout then shows up as the assertion below failing.
        repeat(200) { if (viewModel.dataState.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // A rejected challenge answers with its (plate, location) pair.
        assertTrue(viewModel.dataState.value is Pair<*, *>)

        // The challenge is answered: a second reject fails and its reason reaches the screen.
        viewModel.submitApproval(data)
        // The refusal is looked for in resultState, since a failed reject does not fill dataState
        // again.
        repeat(200) { if (viewModel.resultState.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertNotNull(viewModel.resultState.value)
        // loadingState must settle at false, so the failed request does not leave the screen
        // loading.
        repeat(200) { if (viewModel.loadingState.value != false) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(false, viewModel.loadingState.value)
    }
}
