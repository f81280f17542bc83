/*
 * Exercises GetCouponListUseCase over a Retrofit CouponApi pointed at a local BackendServer. The
 * couponApi helper adds a bearer authorization header whenever a token is given. The first test
 * claims two coupons by scanning their codes, then lists, filters and applies them. It checks that
 * a coupon applied once is refused the second time and drops out of the list. The second test
 * stops the server first and expects the failed connection to come back as a Failure.
 */
package coupon

import backend.signIn
import android.app.Application
import app.coupon.Coupon
import app.coupon3.CouponApi
import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import backend.BackendServer
import com.selvinor.coupon_data.dto.ScanCouponRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The coupon pickers' use case against the backend stand-in: the inventory lists what the user has
 * claimed, a coupon validates once, and faults come back as a Failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetCouponListUseCaseTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * With a null token the requests carry no authorization header at all.
     */
    private fun couponApi(url: String, token: String?): CouponApi = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(MoshiConverterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // OkHttp's header replaces any earlier value of the same name on the builder.
            token?.let { request.header("authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build())
        .build().create(CouponApi::class.java)


    @Test
    fun listsClaimedCouponsAndValidatesOneOnce() = runBlocking {
        val api = couponApi(server.url, server.signIn("6281400000000"))
        // Scanning claims each code for the signed-in account; these two calls are what fill the
        // inventory listed below.
        api.scanCoupon(ScanCouponRequest("HEMAT20", null, null, null))
        api.scanCoupon(ScanCouponRequest("PARKIR10", null, null, null))
        val useCase = GetCouponListUseCase(api)

        // A null filter lists the whole inventory; the casts fail the test unless the result is a
        // Success holding a list.
        val coupons = (useCase.invoke(0, null) as Success).value as List<*>
        assertEquals(setOf("HEMAT20", "PARKIR10"), coupons.map { (it as Coupon).couponCode }.toSet())
        // The code filter ignores case: lowercase parkir10 finds PARKIR10, and single fails unless
        // exactly one coupon matches.
        val parkir = ((useCase.invoke(0, "parkir10") as Success).value as List<*>).single() as Coupon
        assertEquals(10000, parkir.discountAmount)
        // The loyalty hub filters by category instead of by code.
        assertEquals(2, ((useCase.invoke(0, "Parking") as Success).value as List<*>).size)

        // Only the coupon's id, account id, code and source come from the listed coupon; the null,
        // T-1 and PARKING_TICKET arguments are passed as given.
        val applied = useCase.applyCoupon(parkir.couponId, parkir.couponAccountId, parkir.couponCode, parkir.couponSource, null, "T-1", "PARKING_TICKET")
        assertEquals("PARKIR10", ((applied as Success).value as Coupon).couponCode)
        // PARKIR10 pays once: the second time is refused, and it leaves the inventory.
        val again = useCase.applyCoupon(parkir.couponId, parkir.couponAccountId, parkir.couponCode, parkir.couponSource, null, "T-2", "PARKING_TICKET")
        // The backend's refusal surfaces as a Failure whose ErrorInfo title names the backend's
        // exception.
        assertEquals("CouponRedeemedException", ((again as Failure).reason as ErrorInfo).title)
        assertEquals(listOf("HEMAT20"), ((useCase.invoke(0, null) as Success).value as List<*>).map { (it as Coupon).couponCode })
    }

    @Test
    fun anUnreachableServerIsAFailure() = runBlocking {
        val url = server.url
        // The URL is read before stop, so the client still targets an address where nothing now
        // listens. Any non-null token serves, since no request reaches a server.
        server.stop()
        assertEquals("NoInternetException", ((GetCouponListUseCase(couponApi(url, "t")).invoke(0, null) as Failure).reason as ErrorInfo).title)
    }
}
