package com.selvinor.select_coupon.scan

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import app.coupon2.SelectCouponModel
import app.coupon3.CouponApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import com.selvinor.select_coupon.SelectCouponsComposeActivity
import com.selvinor.select_coupon.details.CouponDetailsActivity
import coupon.ScanExpiredResult
import coupon.ScanInvalidResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.clickText
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts
import scan.ScanCouponComposeCallback2

/**
 * The coupon QR scanner, opened from the coupon picker's Scan button (its flash button turns the
 * torch on): a code read off the camera is claimed at the backend and the coupon's details page
 * opens; the coupon applied there goes back through the scanner to the picker, which hands it to the
 * payment. A code the backend does not know, or an expired coupon, is refused; a refused camera is
 * asked for again from its dialog. The camera's barcode reader (ML Kit) needs the device's engine, so
 * the tests hand the screen the code it read through the callback the screen gives the camera.
 */
@RunWith(RobolectricTestRunner::class)
class ScanCouponComposeActivityTest {

    private val server = BackendServer().start()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun close() {
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        server.stopApp()
    }

    /** The scanner as [intent] opens it, with the camera allowed, once it shows the camera. */
    private fun scanner(intent: Intent): ScanCouponComposeActivity {
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(ScanCouponComposeActivity::class.java, intent).setup()
            .also { controllers += it }.get()
        idleUntil({ "the camera" }) { activity.viewModel.state.value.isPermissionGranted }
        return activity
    }

    @Test
    fun scannedCouponIsClaimedAppliedAndHandedToThePayment() {
        val api = server.retrofit(server.signInApp("6281500000131")).create(CouponApi::class.java)
        val pickerIntent = Intent(RuntimeEnvironment.getApplication(), SelectCouponsComposeActivity::class.java)
            .putExtra("EntityUuid", "ticket-1").putExtra("EntityType", "TICKET").putExtra("locationId", "1")
        val picker = Robolectric.buildActivity(SelectCouponsComposeActivity::class.java, pickerIntent).setup()
            .also { controllers += it }.get()

        // The picker's Scan button opens the scanner with the payment's entity.
        idleUntil({ "the scan button" }) { runCatching { tagged(picker, "elevatedCardScanCoupon") }.isSuccess }
        click(tagged(picker, "elevatedCardScanCoupon"))
        idleUntil({ "the scanner" }) { shadowOf(picker).peekNextStartedActivityForResult() != null }
        val scan = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(ScanCouponComposeActivity::class.java.name, scan.component!!.className)
        assertEquals("ticket-1", scan.getStringExtra("EntityUuid"))
        val activity = scanner(scan)
        // The flash button turns the torch on.
        click(tagged(activity, "buttonFlash"))
        idleUntil({ "the torch" }) { activity.viewModel.state.value.isFlash }

        // The camera reads the coupon's code: the backend gives the coupon to the account.
        ScanCouponComposeCallback2(activity, 2)("PARKIR10")
        idleUntil({ "the coupon's details" }) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val details = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CouponDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("TICKET", details.getStringExtra("EntityType"))
        val shown = details.getParcelableExtra("COUPON_DATA", SelectCouponModel::class.java)!!
        assertEquals("PARKIR10", shown.couponCode)
        assertFalse(shown.isSelected)
        val held = runBlocking { api.getCouponInventory(0, null) }.body()!!.pageElements!!
        assertEquals(listOf("PARKIR10"), held.map { it.couponCode })

        // Applied on its details page: the scanner hands it back, and the picker hands it on.
        shadowOf(activity).receiveResult(details, Activity.RESULT_OK, Intent().putExtra("COUPON_DATA", shown.copy(isSelected = true)))
        idleUntil({ "the scanner's result" }) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        shadowOf(picker).receiveResult(scan, Activity.RESULT_OK, result)
        idleUntil({ "the picker's result" }) { picker.isFinishing }
        val coupon = shadowOf(picker).resultIntent.getParcelableExtra("COUPON_DATA", SelectCouponModel::class.java)!!
        assertEquals("PARKIR10", coupon.couponCode)
        assertTrue(coupon.isSelected)
    }

    @Test
    fun refusedCameraIsAskedForAgainFromItsDialog() {
        server.signInApp("6281500000133")
        val activity = Robolectric.buildActivity(ScanCouponComposeActivity::class.java).setup()
            .also { controllers += it }.get()
        idleUntil({ "the camera request" }) { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idleUntil({ "the camera dialog: ${texts(activity)}" }) { "Camera permission needed" in texts(activity) }
        assertFalse(activity.viewModel.state.value.isPermissionGranted)

        // Allowed this time: the dialog closes and the camera shows.
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.CAMERA)
        clickText(activity, "Allow")
        idleUntil({ "the camera" }) { activity.viewModel.state.value.isPermissionGranted }
        assertFalse(activity.viewModel.state.value.isCameraStart)
    }

    @Test
    fun unknownAndExpiredCodesAreRefused() {
        server.signInApp("6281500000132")
        val intent = Intent(RuntimeEnvironment.getApplication(), ScanCouponComposeActivity::class.java)
            .putExtra("EntityUuid", "ticket-1").putExtra("EntityType", "TICKET")
        val unknown = scanner(intent)
        ScanCouponComposeCallback2(unknown, 2)("NO-SUCH-COUPON")
        idleUntil({ "the refusal" }) { unknown.viewModel.state.value.isError != null }
        assertEquals(ScanInvalidResult("This coupon code is not valid"), unknown.viewModel.state.value.isError)

        val expired = scanner(intent)
        ScanCouponComposeCallback2(expired, 2)("LAMA50")
        idleUntil({ "the expiry" }) { expired.viewModel.state.value.isError != null }
        assertEquals(ScanExpiredResult("This coupon has expired"), expired.viewModel.state.value.isError)
        assertEquals(null, expired.viewModel.state.value.openCouponDetails)
        assertEquals(null, shadowOf(expired).peekNextStartedActivityForResult())
    }
}
