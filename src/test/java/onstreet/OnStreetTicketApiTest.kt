/*
 * Runs an on-street parking session end to end over HTTP against a locally started BackendServer,
 * through Retrofit proxies of OnStreetTicketApi and VehicleApi. Each test signs in a phone number,
 * funds its GOPAY wallet and builds a Retrofit whose OkHttp client adds that account's bearer
 * token to every request. The same client then opens payment URLs, so the signed-in account makes
 * each payment. A created ticket reads PENDING until its payment URL is opened, so every pay call
 * comes before the state it leads to is asserted. The third test reads the same kind of session
 * through OnStreetTicketFetcher, whose calls return Success or Failure rather than HTTP responses.
 */
package onstreet

import backend.signIn
import android.app.Application
import app.history2.OnStreetHistory
import app.parking.OnStreetTicket
import app.result.Failure
import app.result.Success
import auth2.ApiErrorHandler
import network.ApiHolder
import backend.BackendServer
import backend.topUp
import com.selvinor.on_street_data.dto.CalculateOnStreetPriceRequest
import com.selvinor.on_street_data.dto.CreateOnStreetTicketRequest
import com.selvinor.on_street_data.dto.PayExtendOnStreetTicketRequest
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import vehicledata.VehicleApi

/**
 * An on-street session through the app's OnStreetTicketApi and its DTO adapters, against the backend stand-in:
 * the fee, creating and paying a ticket, extending it, ending it early and its receipt; and the rules on the way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnStreetTicketApiTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, started
     * here and stopped in stopServer.
     */
    private val server = BackendServer().start()
    /**
     * Set by each retrofit call, so pay uses the client, and the token, of the latest one; calling
     * pay before any retrofit call throws UninitializedPropertyAccessException.
     */
    private lateinit var http: OkHttpClient

    @After
    fun stopServer() = server.stop()

    /**
     * With a null token no authorization header is added, and the request goes out
     * unauthenticated.
     */
    private fun retrofit(token: String?): Retrofit {
        http = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build()
        // The server's url is the base for every relative path of the API interfaces, and Moshi
        // maps the JSON bodies onto the DTOs.
        return Retrofit.Builder().baseUrl(server.url).addConverterFactory(MoshiConverterFactory.create()).client(http).build()
    }

    /**
     * A different phone gives a second account, which the receipt check at the end of the first
     * test relies on.
     */
    private fun signedIn(phone: String = "6281234567890"): Retrofit = runBlocking {
        val token = server.signIn(phone)
        // The 100,000 on GOPAY is the balance that every payment in these tests draws from.
        server.topUp(token, "GOPAY", 100_000)
        retrofit(token)
    }

    /** Opens a payment page as the app's web view does. */
    private fun pay(url: String) = http.newCall(Request.Builder().url(url).build()).execute().close()

    @Test
    fun createsPaysExtendsEndsAndReceipts() = runBlocking {
        val retrofit = signedIn()
        // The ticket requests take this vehicle's id; a null body fails the test at the !!.
        val car = retrofit.create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "H 1234 AB")).body()!!
        val api = retrofit.create(OnStreetTicketApi::class.java)

        // Zone 4 charges 3000 an hour for a car: 90 minutes are two started hours.
        val price = api.calculateOnStreetPrice(CalculateOnStreetPriceRequest("CREATE", 4, 90, null, "CAR", null, "GOPAY", null)).body()!!
        assertEquals(6000, price.onStreetFee)
        assertEquals(6500, price.totalFee)

        // The 6000 passed here is the sub total the client last saw, and it matches the price just
        // calculated. The second test shows that a mismatched sub total is refused.
        val created = api.createOnStreetTicket(CreateOnStreetTicketRequest(90, 4, null, car.id, "GOPAY", null, null, null, 6000, null, false)).body()!!
        assertEquals("PENDING", created.paymentStatus)
        // The ticket uuid is not the activity uuid (created.uuid); details, extension, end and
        // receipt all take the ticket's.
        val ticket = created.onStreetTicket!!.uuid!!
        pay(created.paymentUrl!!)
        val details = api.getOnStreetTicketDetails(ticket).body()!!
        assertEquals("ACTIVE", details.ticketStatus)
        // Only the creation activity exists so far, and opening its payment URL made it PAID.
        assertEquals(listOf("PAID"), details.activities!!.map { it.activityStatus })

        // A second ticket for the car while this one runs is refused; the extension adds an hour.
        assertEquals(400, api.createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, null, car.id, "GOPAY", null, null, null, null, null, false)).code())
        // The expected extension fee, 3000, is one more hour at the same rate.
        val extended = api.extendOnStreetTicket(ticket, PayExtendOnStreetTicketRequest(null, 60, "GOPAY", null, null, null, 3000, null, false)).body()!!
        assertEquals(3000, extended.extensionFee)
        pay(extended.paymentUrl!!)
        // 90 minutes plus the 60-minute extension gives 150 once the extension is paid.
        assertEquals(150, api.getOnStreetTicketDetails(ticket).body()!!.durationInMinutes)

        assertTrue(api.endOnStreetSession(ticket).isSuccessful)
        assertEquals("DONE", api.getOnStreetTicketDetails(ticket).body()!!.ticketStatus)
        // A ticket that has ended is DONE and can no longer be extended.
        assertEquals(400, api.extendOnStreetTicket(ticket, PayExtendOnStreetTicketRequest(null, 60, "GOPAY", null, null, null, null, null, false)).code())

        val receipt = api.getOnStreetReceipt(ticket).body()!!
        // 6000 for creation plus 3000 for the extension; 96 checks that both were separate
        // payments.
        assertEquals(9000, receipt.onStreetFee!! + receipt.extensionFee!!)
        assertEquals(2, receipt.payments!!.size)
        // Another account does not see it.
        assertEquals(404, signedIn("6289876543210").create(OnStreetTicketApi::class.java).getOnStreetReceipt(ticket).code())
    }

    /**
     * A 60-minute motorcycle ticket at location 5 is accepted at a sub total of 1000 and refused
     * at 2000.
     */
    @Test
    fun aStaleFeeAndAnUnpaidActivityFollowTheRules() = runBlocking {
        val retrofit = signedIn()
        val bike = retrofit.create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("MOTORCYCLE", "D 12 XY")).body()!!
        val api = retrofit.create(OnStreetTicketApi::class.java)
        // A motorcycle pays half; a sub total that no longer holds is refused as TicketFeeHasBeenUpdatedException.
        val stale = api.createOnStreetTicket(CreateOnStreetTicketRequest(60, 5, null, bike.id, "GOPAY", null, null, null, 2000, null, false))
        assertEquals(400, stale.code())
        assertTrue(stale.errorBody()!!.string().contains("TicketFeeHasBeenUpdatedException"))
        // Its payment URL is never opened, so its activity stays unpaid and can be cancelled.
        val created = api.createOnStreetTicket(CreateOnStreetTicketRequest(60, 5, null, bike.id, "GOPAY", null, null, null, 1000, null, false)).body()!!
        // An unpaid activity can be cancelled once; the ticket with no activity left is cancelled.
        assertTrue(api.cancelOnStreetActivity(created.uuid!!).isSuccessful)
        // A second cancel of the same activity is refused, and the ticket left without an activity
        // reads CANCELLED.
        assertEquals(400, api.cancelOnStreetActivity(created.uuid!!).code())
        assertEquals("CANCELLED", api.getOnStreetTicketDetails(created.onStreetTicket!!.uuid!!).body()!!.ticketStatus)
    }

    @Test
    fun theFetcherShowsTheSessionEndsItAndGivesTheReceipt() = runBlocking {
        val retrofit = signedIn()
        val car = retrofit.create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B 8 ZR")).body()!!
        val api = retrofit.create(OnStreetTicketApi::class.java)
        val created = api.createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-3", car.id, "GOPAY", null, null, null, null, null, false)).body()!!
        pay(created.paymentUrl!!)
        // The fetcher is built over the ticket uuid, and its calls go through ApiHolder with an
        // ApiErrorHandler.
        val fetcher = OnStreetTicketFetcher(ApiHolder(api, ApiErrorHandler()), created.onStreetTicket!!.uuid!!)

        val session = (fetcher.getDetails() as Success).value as OnStreetTicket
        assertEquals(created.uuid, session.activityUuid)
        assertEquals("PAID", session.activityStatus)
        // The fetcher's model holds the duration as a Long, hence 60L.
        assertEquals(60L, session.durationInMinutes)
        assertEquals("Jl. Pemuda On-Street", session.locationName)
        // The plate was registered as "B 8 ZR" and comes back without spaces.
        assertEquals("B8ZR", session.vehicle!!.plateNumber)

        // The first end gives Success(true); the second yields a Failure, not a thrown exception.
        assertEquals(true, (fetcher.endSession() as Success).value)
        // Ended once; a second end is refused.
        assertTrue(fetcher.endSession() is Failure)
        val receipt = (fetcher.getReceipt() as Success).value as OnStreetHistory
        // One hour at location 4 costs a car 3000, the same rate as in the first test.
        assertEquals(3000, receipt.onStreetFee)
        assertEquals("GOPAY", receipt.historyPayments!!.single().wallet!!.paymentMethod)
        // An unknown ticket uuid also ends in Failure rather than an exception.
        assertTrue(OnStreetTicketFetcher(ApiHolder(api, ApiErrorHandler()), "no-such-ticket").getDetails() is Failure)
    }
}
