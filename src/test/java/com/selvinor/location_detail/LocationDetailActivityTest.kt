package com.selvinor.location_detail

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import com.posthog.PostHog
import com.posthog.PostHogInterface
import java.lang.reflect.Proxy
import app.location.detail.LocationDetailAction
import location.detail.LocationDetailRequiredData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.clickText
import robolectric.idleUntil
import robolectric.texts
import com.selvinor.R

/**
 * Opening a parking location from a list: the detail screen shows the location handed to it, its quick book
 * button opens the quick book screen for that location, its rating opens the location's reviews, paying at a
 * parking that takes no booking opens the scanner, and its directions open Google Maps to it; its view is tracked.
 */
@RunWith(RobolectricTestRunner::class)
class LocationDetailActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The detail screen opened for Grand Mall Parking; it gets its view model from the app's own view-model component. */
    private fun open(): LocationDetailActivity {
        val location = LocationDetailRequiredData(
            false, false, 1.5, -6.2088, 106.8456, 1, 4, 5000, 10000, 120, "Grand Mall Parking in Jakarta", "Jakarta",
            null, null, "OFF_STREET", "Grand Mall Parking", "Rp5000 / hour", "AVAILABLE", "120/120", null, emptyList()
        )
        val intent = Intent(app, LocationDetailActivity::class.java).putExtra("LocationDetailRequiredData", location)
        val activity = Robolectric.buildActivity(LocationDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsTheChosenLocation() {
        // The analytics events sent meanwhile: (name, properties).
        val events = java.util.Collections.synchronizedList(mutableListOf<Pair<Any?, Map<*, *>?>>())
        PostHog.overrideSharedInstance(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PostHogInterface::class.java)) { _, method, args ->
            if (method.name == "capture") events += args[0] to args[2] as Map<*, *>?
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as PostHogInterface)
        val activity = open()
        idleUntil({ "the screen's view tracked in $events" }) { events.any { it.first == "Location Detail" } }
        PostHog.resetSharedInstance()

        val texts = texts(activity)
        assertTrue(texts.toString(), texts.any { it.contains("Grand Mall Parking") })
        // The screen's view is tracked under the location's name.
        assertEquals(listOf("Grand Mall Parking"), events.filter { it.first == "Location Detail" }.map { it.second?.get("locationName") })

        LocationDetailAction(activity, 2).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.selvinor.create_quick_book.AldeTecActivity", started.component?.className)
        assertEquals(1, started.getSerializableExtra("QuickBookLocationId"))
    }

    @Test
    fun directionsOpenGoogleMapsToTheLocation() {
        // A maps app on the device that takes https map links.
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val activity = open()

        LocationDetailAction(activity, 8).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://www.google.com/maps/dir/?api=1&destination=-6.2088,106.8456"), started.data)
    }

    @Test
    fun itsRatingOpensTheLocationsReviews() {
        val activity = open()

        clickText(activity, "4")
        idleUntil({ "the reviews opened" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.selvinor.location_detail.review.AlviNorActivity", started.component?.className)
        assertEquals(1, started.getIntExtra("LocationId", 0))
    }

    @Test
    fun payingAtAParkingThatTakesNoBookingOpensTheScanner() {
        val activity = open()

        clickText(activity, activity.getString(R.string.location_detail_pay))
        idleUntil({ "the scanner opened" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.selvinor.scan_barcode.ScanBarcodeActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }
}
