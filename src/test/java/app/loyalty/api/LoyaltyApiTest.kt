package app.loyalty.api

import backend.signIn
import backend.retrofit
import android.app.Application
import app.coupon3.CouponApi
import backend.BackendServer
import com.selvinor.coupon_data.dto.ScanCouponRequest
import com.selvinor.coupon_data.dto.ValidateCouponRequest
import com.selvinor.loyalty_data.dto.InviteReferralRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Loyalty and coupons through the app's LoyaltyApi and CouponApi and their DTO adapters, against the backend
 * stand-in: referral codes earn points, a mission completes from them, points buy a reward whose coupon lands in
 * the inventory, and the coupon rules (expired, unknown, used up) hold.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoyaltyApiTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private fun retrofit(token: String?) = server.retrofit(token)


    @Test
    fun referralsEarnPointsThatBuyARewardCoupon() = runBlocking {
        val token = server.signIn("6281100000000")
        val loyalty = retrofit(token).create(LoyaltyApi::class.java)
        val code = server.accounts.session(token)!!.referralCode
        for (n in 1..3) {
            val friend = retrofit(server.signIn("628120000000$n")).create(LoyaltyApi::class.java)
            assertEquals(200, friend.redeemReferralCode(InviteReferralRequest.RequestCode(code)).code())
            // An account is referred once; the title is the one the app tells apart.
            val again = friend.redeemReferralCode(InviteReferralRequest.RequestCode(code))
            assertTrue(again.errorBody()!!.string().contains("ReferralAccountAlreadyExistException"))
        }
        assertEquals(400, loyalty.redeemReferralCode(InviteReferralRequest.RequestCode(code)).code())
        assertEquals(3, loyalty.getReferralHistory(0, null).body()!!.pageElements!!.size)

        // Three friends complete the referral mission: 3 x 200 + 1500 points.
        val missions = loyalty.getMissionList(0, 10, "COMPLETED").body()!!.pageElements!!
        assertEquals(listOf("Invite your friends"), missions.map { it.title })
        assertEquals(3, loyalty.getMissionDetails(missions.single().id).body()!!.loyaltyDetailDtos!!.single().activityCounter)
        val history = loyalty.getMissionHistoryList(0, 10).body()!!.pageElements!!.single()
        assertEquals(1500, loyalty.getMissionHistoryDetails(history.id).body()!!.points)
        assertEquals(2100, loyalty.getLoyaltyPointsHistory(0, 10).body()!!.pageElements!!.sumOf { it.amount!! })

        // Twice 1200 is more than 2100: the second EV reward is refused, and the points stay.
        val ev = loyalty.getRewardList(0, 10, "EV Charging").body()!!.pageElements!!.single()
        assertTrue(loyalty.redeemReward(ev.id).isSuccessful)
        assertEquals(400, loyalty.redeemReward(ev.id).code())
        assertEquals(900, loyalty.getLoyaltyPointsHistory(0, 10).body()!!.pageElements!!.sumOf { it.amount!! })

        val coupons = retrofit(token).create(CouponApi::class.java)
        val coupon = coupons.getCouponInventory(0, null).body()!!.pageElements!!.single()
        assertEquals("REWARD", coupon.couponSource)
        val validate = ValidateCouponRequest(null, coupon.couponAccountId, null, null, null, "T1", "PARKING")
        assertEquals(1, coupons.validateCoupon(validate).body()!!.redemptionQuantity)
        // Used up: refused, and gone from the inventory.
        assertEquals(400, coupons.validateCoupon(validate).code())
        assertTrue(coupons.getCouponInventory(0, null).body()!!.pageElements!!.isEmpty())
    }

    @Test
    fun scanningClaimsOnlyKnownLiveCoupons() = runBlocking {
        val coupons = retrofit(server.signIn("6281300000000")).create(CouponApi::class.java)
        val scanned = coupons.scanCoupon(ScanCouponRequest("parkir10", null, null, null)).body()!!
        assertEquals("PARKIR10", scanned.couponCode)
        // Scanning it again gives the same coupon, not a second one.
        assertEquals(scanned.couponAccountId, coupons.scanCoupon(ScanCouponRequest("PARKIR10", null, null, null)).body()!!.couponAccountId)
        assertTrue(coupons.scanCoupon(ScanCouponRequest("LAMA50", null, null, null)).errorBody()!!.string().contains("CouponExpiredException"))
        assertEquals(404, coupons.scanCoupon(ScanCouponRequest("NOPE", null, null, null)).code())
        assertEquals(listOf("PARKIR10"), coupons.getCouponInventory(0, "PARKIR10").body()!!.pageElements!!.map { it.couponCode })
    }
}
