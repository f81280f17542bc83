/*
 * Exercises the membership tag lifecycle against a local backend server, through the app's
 * Retrofit API interface and its remote data source. signedIn signs in, tops up a balance, and
 * builds a client whose OkHttpClient is kept in http. page reuses that client to call the server's
 * web routes (register form, payment link, gate exit) and return raw JSON text, so page needs an
 * earlier signedIn call. The tests register, pay and activate a tag, then drive gate exits with
 * and without auto-approve and check the deactivation rules. The last test repeats activation and
 * exit approval through the data source's request classes.
 */
package app.waiting

import backend.signIn
import android.app.Application
import app.order.WuzzWaitingActivation
import app.result.Failure
import app.result.Success
import auth2.ApiErrorHandler
import backend.BackendServer
import backend.topUp
import com.selvinor.wuzz_data.dto.GarnoVelRequest
import com.selvinor.wuzz_data.dto.WuzzDeactivateRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The Wuzz membership through the app's WuzzApi and its DTO adapters, against the backend stand-in: a tag from
 * registration and payment to activation, auto-approve with its terms, and a gate exit approved by the member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WuzzApiTest {

    private val server = BackendServer().start()
    /**
     * Each signedIn call sets this field, so page sends its requests with the token of the account
     * signed in most recently.
     */
    private lateinit var http: OkHttpClient

    /**
     * Stops the server after every test.
     */
    @After
    fun stopServer() = server.stop()

    /**
     * Blocks on the suspend sign-in and top-up calls, then returns the API bound to that account's
     * token.
     */
    private fun signedIn(phone: String = "6281234567890"): WuzzApi = runBlocking {
        fun retrofit(token: String?): Retrofit {
            // Assigns the shared http field as a side effect, and page later uses that client.
            http = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // A null token sends the request with no authorization header.
                token?.let { request.header("authorization", "Bearer $it") }
                chain.proceed(request.build())
            }.build()
            // Moshi converts the DTOs, and the base URL points at the running server.
            return Retrofit.Builder().baseUrl(server.url).addConverterFactory(MoshiConverterFactory.create()).client(http).build()
        }
        val token = server.signIn(phone)
        // Every account that signedIn creates starts with this top-up.
        server.topUp(token, "OVO", 100_000)
        retrofit(token).create(WuzzApi::class.java)
    }

    /** A web page of the membership (register form, payment, the gate): its JSON answer as text. */
    private fun page(path: String, json: String? = null): String =
        http.newCall(Request.Builder().url(if (path.startsWith("http")) path else server.url + path)
            .apply { json?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()).execute().use { it.body!!.string() }

    @Test
    fun aTagIsPaidActivatedAndApprovesAnExit() = runBlocking {
        val api = signedIn()
        page("wuzz/register", """{"vehiclePlateNumber":"B 77 WZ","vehicleType":"CAR"}""")
        // single() fails the test unless the newly registered tag is the account's only one.
        val tag = api.getSmartTags(0, 10).body()!!.single()
        assertEquals("WAITING_FOR_PAYMENT", tag.wuzzStatus)
        // Not paid yet: it can't be activated.
        assertEquals(400, api.activateSmartTag(tag.smartTagId!!).code())
        // page sends a GET when no JSON is given; fetching the payment URL this way pays the
        // membership.
        page(tag.paymentUrl!!)
        // The first check reports a waiting activation that has not yet been notified. The
        // repeated call below reports it as notified, so each check records the notice.
        val waiting = api.checkWaitingActivation().body()!!
        assertEquals(true, waiting.isHaveWaitingActivation)
        assertEquals(false, waiting.isAlreadyNotified)
        assertEquals(true, api.checkWaitingActivation().body()!!.isAlreadyNotified)
        // Activation now succeeds after payment, where the same call before payment returned 400.
        assertTrue(api.activateSmartTag(tag.smartTagId!!).isSuccessful)
        assertEquals("ACTIVE", api.getWuzzDetail(tag.uuid!!).body()!!.smartTagStatus)

        // Auto-approve needs its terms accepted first; then a gate exit is approved at once.
        assertEquals(400, api.updateAutoApprove(tag.uuid!!, "enable").code())
        // Accepting the terms returns their acceptance date, which must be set.
        assertTrue(api.acceptTncAutoApprove(tag.uuid!!).body()!!.tncAutoApprovedDate != null)
        assertEquals(true, api.updateAutoApprove(tag.uuid!!, "enable").body()!!.isAutoApprove)
        // With auto-approve on, the exit answer already holds an ACCEPT status, which is matched
        // in the raw JSON with its quotes.
        assertTrue(page("wuzz/gate/${tag.smartTagIdentifier}/exit", """{"locationUniqueCode":"MALL-1"}""").contains("\"ACCEPT\""))

        // Without it, the member answers the challenge, once.
        api.updateAutoApprove(tag.uuid!!, "disable")
        // With auto-approve off, the exit answer carries a membershipApprovalUrl and a ticketUuid
        // instead.
        val exit = page("wuzz/gate/${tag.smartTagIdentifier}/exit", """{"locationUniqueCode":"MALL-1"}""")
        // Captures the quoted value after the field name. The pattern stops at the next quote, so
        // the URL must hold none.
        val url = Regex("\"membershipApprovalUrl\":\"([^\"]+)\"").find(exit)!!.groupValues[1]
        val answer = api.submitMembershipApproval(url, GarnoVelRequest("ACCEPT")).body()!!.data!!
        assertEquals("ACCEPT", answer.approvalStatus)
        // The plate comes back with its spaces removed: "B 77 WZ" becomes "B77WZ".
        assertEquals("B77WZ", answer.vehiclePlateNumber)
        // A second answer to the same challenge is refused with 400, even when it differs from the
        // first.
        assertEquals(400, api.submitMembershipApproval(url, GarnoVelRequest("REJECT")).code())
        val ticket = Regex("\"ticketUuid\":\"([^\"]+)\"").find(exit)!!.groupValues[1]
        // The ticket uuid from the same exit answer leads to photos whose gate name equals the
        // location code sent to the gate.
        assertEquals("MALL-1", api.getExitGatePhotos(ticket).body()!!.exitGateName)
    }

    @Test
    fun deactivationTakesAReasonAndReactivationRestores() = runBlocking {
        val api = signedIn()
        // This tag is registered without a vehicleType, unlike in the first test.
        page("wuzz/register", """{"vehiclePlateNumber":"D 5 QR"}""")
        val tag = api.getSmartTags(0, 10).body()!!.single()
        page(tag.paymentUrl!!)
        api.activateSmartTag(tag.smartTagId!!)
        // A free-text reason that is not taken from the server's list is refused with 400.
        assertEquals(400, api.deactivateSmartTag(tag.smartTagId!!, WuzzDeactivateRequest("just because")).code())
        // The first reason the server lists is the one sent for deactivation.
        val reason = api.getDeactivateReasons().body()!!.first()
        assertTrue(api.deactivateSmartTag(tag.smartTagId!!, WuzzDeactivateRequest(reason)).isSuccessful)
        // An inactive tag raises no exit challenge at the gate.
        assertTrue(page("wuzz/gate/${tag.smartTagIdentifier}/exit", "{}").contains("SmartTagNotActiveException"))
        // Reactivation succeeds directly on the deactivated tag, with no new payment or activation
        // step.
        assertTrue(api.reactivateSmartTag(tag.smartTagId!!).isSuccessful)
        assertEquals("ACTIVE", api.getWuzzDetail(tag.uuid!!).body()!!.smartTagStatus)
        // Another account sees none of it.
        assertEquals(404, signedIn("6289876543210").getWuzzDetail(tag.uuid!!).code())
    }

    @Test
    fun theAppsRequestsActivateAndAnswerAnExitOnce() = runBlocking {
        // The data source wraps the API with an ApiErrorHandler. The request classes below each
        // take it together with an index, and invoking one yields a Success or a Failure.
        val source = WuzzRemoteDataSource(signedIn(), ApiErrorHandler())
        page("wuzz/register", """{"vehiclePlateNumber":"L 9 GT"}""")
        // getHost returns the underlying API for direct calls.
        val tag = source.getHost().getSmartTags(0, 10).body()!!.single()
        // Activation (index 0) fails until the membership is paid.
        assertTrue(WuzzSmartTagLambda(source, tag.smartTagId!!, 0)() is Failure)
        page(tag.paymentUrl!!)
        // Once the tag is paid, WaitingActivationCheck with index 0 yields a WuzzWaitingActivation
        // that reports a waiting activation.
        assertEquals(true, ((WaitingActivationCheck(source, 0).check() as Success).value as WuzzWaitingActivation).isHaveWaitingActivation)
        assertEquals(true, (WuzzSmartTagLambda(source, tag.smartTagId!!, 0)() as Success).value)

        // Nothing enabled auto-approve for this tag, so the exit answer carries an approval URL.
        val exit = page("wuzz/gate/${tag.smartTagIdentifier}/exit", """{"locationUniqueCode":"PORT-2"}""")
        val url = Regex("\"membershipApprovalUrl\":\"([^\"]+)\"").find(exit)!!.groupValues[1]
        // Index 1 accepts the membership exit; a second answer (index 3 rejects) is refused.
        assertEquals("ACCEPT", (GarnoVelLambda(source, url, 1)() as Success).value)
        // Index 3 is a second answer to the same challenge, so it yields a Failure.
        assertTrue(GarnoVelLambda(source, url, 3)() is Failure)
        // Auto-approve is still off, since nothing in this test enabled it.
        assertFalse(source.getHost().getWuzzDetail(tag.uuid!!).body()!!.isAutoApprove!!)
    }
}
