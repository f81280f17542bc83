/*
 * Builds payments and scanned tickets directly, with no server, and checks the helper methods used
 * for routing. getRedirectUrl picks a URL by payment method. isAwaitingRedirect, isFailed and
 * isSuccess read paymentStatus, and the scanned-ticket checks read status, type and checkInType.
 * Between payments, only the method and the status vary.
 */
package app.parking3

import android.app.Application
import app.ovo.Wallet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the ticket payment and scan jobs route by: which page a pending payment opens, when it
 * counts as failed, and which scanned tickets are paid or agent tickets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingTicketPaymentRulesTest {

    /**
     * Each redirect field holds a distinct value, so the assertions show which field
     * getRedirectUrl returns for each payment method; every other field is fixed.
     */
    private fun payment(method: String?, status: String?) = ParkingTicketPayment(
        uuid = "t-1", vehicle = null, wallet = Wallet(paymentMethod = method),
        ticketNumber = "A1", parkingLocation = "Mall", checkinTime = null, checkoutTime = null,
        parkingFee = 5000, id = 1, midtransToken = null, midtransRedirectUrl = "https://midtrans/pay",
        durationInMinutes = 60, gopayQrcodeUrl = null, gopayDeeplinkUrl = "gojek://pay",
        paymentStatus = status, paymentRefNumber = null, paymentStatusMessage = null, duration = "1h",
        reservationId = null, gracePeriod = null, ticketStatus = null, appliedDiscountAmount = null,
        totalParkingFee = 5000, subTotalCharge = 5000, mdrFee = 0, convenienceFee = 0,
        currentTotalParkingFee = 5000, reservationUuid = null, ovoRedirectUrl = "",
        wsPaymentStatus = null, account = null, locationId = 3, deviceId = null, review = null,
        shopeePayRedirectUrl = "shopee://pay", reservationRefCode = null, estTotalCharge = null,
        qiqo = false, platformFee = null, actualPlatformFee = null, insuranceFee = null,
        insuranceType = null, couponCode = null, checkInType = null, checkOutType = null,
    )

    @Test
    fun pendingPaymentOpensTheWalletsOwnPage() {
        // A pending GOPAY payment returns gopayDeeplinkUrl and SHOPEEPAY returns
        // shopeePayRedirectUrl, not midtransRedirectUrl.
        assertEquals("gojek://pay", payment("GOPAY", "PENDING").getRedirectUrl())
        assertEquals("shopee://pay", payment("SHOPEEPAY", "PENDING").getRedirectUrl())
        // MIDTRANS with a pending status counts as waiting, with midtransRedirectUrl set to a
        // non-empty value.
        assertTrue(payment("MIDTRANS", "PENDING").isAwaitingRedirect())
        // OVO's link is empty and DANA has none: neither waits for a redirect.
        assertFalse(payment("OVO", "PENDING").isAwaitingRedirect())
        assertNull(payment("DANA", "PENDING").getRedirectUrl())
        // Once the status is SUCCESS the payment no longer waits, even though its deeplink is
        // still set.
        assertFalse(payment("GOPAY", "SUCCESS").isAwaitingRedirect())
    }

    @Test
    fun failedClosedAndUnknownStatusesFail() {
        assertTrue(payment("GOPAY", "FAILED").isFailed())
        assertTrue(payment("GOPAY", "CLOSED").isFailed())
        // UNKNOWN counts as failed along with FAILED and CLOSED.
        assertTrue(payment("GOPAY", "UNKNOWN").isFailed())
        // A null status is neither failed nor successful, so such a payment falls under neither
        // check.
        assertFalse(payment("GOPAY", null).isFailed())
        assertFalse(payment("GOPAY", null).isSuccess())
    }

    @Test
    fun scannedTicketStatusAndTypeDecideTheRoute() {
        val ticket = ScannedParkingTicket(
            id = 1, locationId = 3, uuid = "t-1", status = "PAID", type = "PATRIOT",
            checkInType = "RFID", duration = null, locationName = "Mall", ticketNumber = "A1",
            checkInTime = null, checkOutTime = null, parkingFee = 5000, vehicle = null,
            insurance = null, createdFrom = null,
        )
        assertTrue(ticket.isPaid())
        assertTrue(ticket.isAgentOrPatriot())
        assertTrue(ticket.isRfidCheckIn())
        // copy keeps every other field, so each assertion changes only the fields it tests: a
        // PENDING REGULAR ticket is not paid.
        assertFalse(ticket.copy(status = "PENDING", type = "REGULAR").isPaid())
        assertFalse(ticket.copy(type = "REGULAR").isAgentOrPatriot())
        // With the fields given here, getFirstPaymentDetail returns null.
        assertNull(ticket.getFirstPaymentDetail())
    }
}
