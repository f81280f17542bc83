package com.selvinor.location_map

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppComponent
import app.location.search.LocationSearchFragment
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.location_detail.LocationDetailActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import location.detail.LocationDetailRequiredData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts

/**
 * The parking finder (the home's Find Parking): the parking around the saved position, nearest first; a place
 * picked in the location search moves the list there; a member's chosen parking opens its detail, a guest's asks
 * for an account.
 */
@RunWith(RobolectricTestRunner::class)
class LocationMapActivityTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<LocationMapActivity>? = null

    @After
    fun stopServer() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    private fun open(): LocationMapActivity =
        Robolectric.buildActivity(LocationMapActivity::class.java).also { screen = it }.setup().get()

    /** The names in the order the screen shows them. */
    private fun before(activity: LocationMapActivity, first: String, second: String): Boolean {
        val texts = texts(activity)
        return first in texts && second in texts && texts.indexOf(first) < texts.indexOf(second)
    }

    @Test
    fun aMemberFindsTheParkingAroundASearchedPlaceAndOpensOne() {
        server.signInApp("6281500000091")
        val activity = open()
        // No position saved yet: the list stands around the default position, in Central Java.
        idleUntil({ "the parking near the default position in ${texts(activity)}" }) {
            before(activity, "Harbour Tower Parking", "Grand Mall Parking")
        }

        click(tagged(activity, "locationMapSearch"))
        idleUntil({ "the search sheet" }) {
            activity.supportFragmentManager.fragments.filterIsInstance<LocationSearchFragment>().singleOrNull()?.view != null
        }
        val search = activity.supportFragmentManager.fragments.filterIsInstance<LocationSearchFragment>().single()
        search.requireView().findViewById<EditText>(com.selvinor.R.id.search_edit)!!.setText("Grand Mall")
        val places = search.requireView().findViewById<RecyclerView>(2131362678)!!
        idleUntil({ "the places found" }) { places.adapter?.itemCount == 1 && places.findViewHolderForAdapterPosition(0) != null }
        places.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The list moves to the place picked: the parking on it first.
        idleUntil({ "the parking around Grand Mall in ${texts(activity)}" }) { "0.0 km" in texts(activity) }
        assertEquals("Grand Mall Parking", activity.getViewModel().resultsState.value!!.first.first().name)
        assertEquals("Grand Mall Parking", activity.getViewModel().cachedLocations?.search)

        click(tagged(activity, "locationMapItem1"))
        idleUntil({ "the detail" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(LocationDetailActivity::class.java.name, detail.component?.className)
        @Suppress("DEPRECATION")
        val location = detail.getParcelableExtra<LocationDetailRequiredData>("LocationDetailRequiredData")!!
        assertEquals(1, location.locationId)
        assertEquals("Grand Mall Parking", location.name)
    }

    @Test
    fun aGuestChoosingAParkingAroundTheSavedPositionIsAskedToSignUp() {
        System.setProperty("selvinor.backend.url", server.url)
        // The position the app saved last, in Jakarta: the list starts there.
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        runBlocking { component.dataSource().holder.run { putString("LATITUDE", "-6.2088"); putString("LONGITUDE", "106.8456") } }
        val activity = open()
        idleUntil({ "the parking around the saved position in ${texts(activity)}" }) { "0.0 km" in texts(activity) }
        assertEquals("Grand Mall Parking", activity.getViewModel().resultsState.value!!.first.first().name)

        click(tagged(activity, "locationMapItem1"))
        idleUntil({ "a screen started" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(
            "com.selvinor.force_sign_up.ForceSignUpActivity",
            shadowOf(activity).nextStartedActivity.component?.className
        )
        // Acted on once: a recreated screen does not ask again.
        screen!!.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(screen!!.get()).peekNextStartedActivity() == null)
    }
}
