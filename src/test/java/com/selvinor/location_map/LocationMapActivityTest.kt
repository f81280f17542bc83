package com.selvinor.location_map

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppComponent
import app.location.adapter.LocationAdapter
import app.locationmap.ParkingLocationModel
import app.location.search.LocationSearchFragment
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.google.android.gms.maps.model.LatLng
import com.selvinor.R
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
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import booking.timepicker.SelectBookingTimeFragment as DateTimePickerDialog
import robolectric.StandInMap
import robolectric.idleUntil

/**
 * The parking finder (the home's Find Parking): the parking around the saved position, nearest first, on the map's
 * card strip (a pin each on the map, a tapped pin selects its card) and in the list mode; a place picked in the
 * location search moves the map there; a member's chosen parking opens its detail, a guest's asks for an account; the
 * booking-time card starts at the next quarter hour and a chosen check-out loads the parking again; parking that
 * cannot be loaded leaves the map empty. The map is [StandInMap] (no Google Play services in the host).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInMap.MapFragment::class])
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

    /** The names on the cards of the map's strip, in their order. */
    private fun cards(activity: LocationMapActivity): List<String> {
        val strip = activity.getViewBinding().rvMapModeParkingLocation
        val adapter = strip.adapter as? LocationAdapter ?: return emptyList()
        return adapter.items.map { it.name.orEmpty() }
    }

    /** Taps the card at [index] of the map's strip (or of [strip]) once it is laid out. */
    private fun tapCard(activity: LocationMapActivity, index: Int, strip: RecyclerView = activity.getViewBinding().rvMapModeParkingLocation) {
        idleUntil({ "card $index laid out" }) { strip.findViewHolderForAdapterPosition(index) != null }
        strip.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    @Test
    fun aMemberFindsTheParkingAroundASearchedPlaceAndOpensOne() {
        server.signInApp("6281500000091")
        val activity = open()
        // No position saved yet: the map stands around the default position, in Central Java, the first selected.
        idleUntil({ "the parking near the default position in ${cards(activity)}" }) {
            cards(activity).let { "Harbour Tower Parking" in it && it.indexOf("Harbour Tower Parking") < it.indexOf("Grand Mall Parking") }
        }
        assertEquals(0, activity.selectedPosition)
        // The strip snaps card by card: the card it settles on is the one selected.
        activity.getViewBinding().rvMapModeParkingLocation.smoothScrollToPosition(1)
        idleUntil({ "the second card selected, not ${activity.selectedPosition}" }) { activity.selectedPosition == 1 }
        @Suppress("UNCHECKED_CAST")
        val rows = activity.locationListAdapter.items as List<ParkingLocationModel>
        assertEquals(listOf(false, true), rows.take(2).map { it.isSelected })
        assertEquals(cards(activity), rows.map { it.name })

        activity.getViewBinding().tvSearchLocation.performClick()
        idleUntil({ "the search sheet" }) {
            activity.supportFragmentManager.fragments.filterIsInstance<LocationSearchFragment>().singleOrNull()?.view != null
        }
        val search = activity.supportFragmentManager.fragments.filterIsInstance<LocationSearchFragment>().single()
        search.requireView().findViewById<EditText>(R.id.search_edit)!!.setText("Grand Mall")
        val places = search.requireView().findViewById<RecyclerView>(2131362678)!!
        idleUntil({ "the places found" }) { places.adapter?.itemCount == 1 && places.findViewHolderForAdapterPosition(0) != null }
        places.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The map moves to the place picked: the parking on it first, the place named under the title.
        idleUntil({ "the parking around Grand Mall in ${cards(activity)}" }) { cards(activity).firstOrNull() == "Grand Mall Parking" }
        assertEquals("Grand Mall Parking", activity.getViewBinding().toolbar.subtitle)
        assertEquals("Grand Mall Parking", activity.getViewModel().cachedLocations?.search)

        // The list mode shows the same parking; the switch names the mode it goes back to.
        activity.getViewBinding().llSwitchMode.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.getViewBinding().rvListModeParkingLocation.visibility)
        assertEquals(View.GONE, activity.getViewBinding().frMapView.visibility)
        assertEquals(activity.getString(R.string.location_map_switch_to_map), activity.getViewBinding().tvSwitchMode.text)
        activity.getViewBinding().llSwitchMode.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.getViewBinding().rvMapModeParkingLocation.visibility)

        tapCard(activity, 0)
        idleUntil({ "the detail" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(LocationDetailActivity::class.java.name, detail.component?.className)
        @Suppress("DEPRECATION")
        val location = detail.getParcelableExtra<LocationDetailRequiredData>("LocationDetailRequiredData")!!
        assertEquals(1, location.locationId)
        assertEquals("Grand Mall Parking", location.name)
    }

    @Test
    fun theParkingIsPinnedAroundThePlaceAndATappedPinSelectsItsCard() {
        System.setProperty("selvinor.backend.url", server.url)
        val activity = open()
        idleUntil({ "the parking around the default position in ${cards(activity)}" }) { cards(activity).size >= 2 }
        val map = StandInMap.MapFragment.last!!
        val (parking, place) = activity.getViewModel().resultsState.value!!
        // The place gets an untitled pin and the camera; each card a pin titled with its index, the first raised, and
        // the camera glides to it.
        val placePin = map.pins.single { it.options.title == null }
        assertEquals(LatLng(place.first.toDouble(), place.second.toDouble()), placePin.options.position)
        val pins = map.pins - placePin
        assertEquals(parking.indices.map { "$it" }, pins.map { it.options.title })
        assertEquals(parking.map { LatLng(it.latitude!!, it.longitude!!) }, pins.map { it.options.position })
        assertEquals(listOf(12f) + List(parking.size - 1) { 10f }, pins.map { it.zIndex })
        assertEquals(StandInMap.CameraMove(placePin.options.position, 14f), map.cameraMoves.last { !it.animated })
        assertEquals(StandInMap.CameraMove(pins[0].options.position, null, animated = true), map.cameraMoves.last { it.animated })

        // A tapped pin selects its card: its pin is raised over the first and the camera glides to it.
        assertTrue(map.tap(pins[1]))
        assertEquals(1, activity.selectedPosition)
        assertEquals(listOf(10f, 12f), pins.take(2).map { it.zIndex })
        assertEquals(StandInMap.CameraMove(pins[1].options.position, null, animated = true), map.cameraMoves.last())
    }

    @Test
    fun aGuestChoosingAParkingAroundTheSavedPositionIsAskedToSignUp() {
        System.setProperty("selvinor.backend.url", server.url)
        // The position the app saved last, in Jakarta: the list starts there.
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        runBlocking { component.dataSource().holder.run { putString("LATITUDE", "-6.2088"); putString("LONGITUDE", "106.8456") } }
        val activity = open()
        idleUntil({ "the parking around the saved position in ${cards(activity)}" }) { cards(activity).firstOrNull() == "Grand Mall Parking" }

        // Chosen from the list mode, whose rows name their parking.
        activity.getViewBinding().llSwitchMode.performClick()
        val list = activity.getViewBinding().rvListModeParkingLocation
        tapCard(activity, 0, list)
        assertEquals("Grand Mall Parking", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_name)!!.text.toString())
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

    @Test
    fun theBookingTimeCardOpensAtTheNextQuarterHourAndAChosenCheckOutReloadsTheParking() {
        System.setProperty("selvinor.backend.url", server.url)
        val opened = org.threeten.bp.LocalDateTime.now()
        val activity = open()
        idleUntil({ "the parking around the default position in ${cards(activity)}" }) { cards(activity).isNotEmpty() }
        // No place picked: the map says it stands around the user's location.
        assertEquals(activity.getString(R.string.location_map_around_you), activity.getViewBinding().toolbar.subtitle)

        // The card opens at the next quarter hour, for one hour.
        idleUntil({ "the booking time card" }) { activity.selectBookingTimeFragment?.view != null }
        val card = activity.selectBookingTimeFragment!!
        val (checkIn, checkOut) = activity.getViewModel().loadingState.value!!
        assertTrue("$checkIn", checkIn.isAfter(opened) && checkIn.minute % 15 == 0 && checkIn.second == 0)
        assertEquals(checkIn.plusHours(1), checkOut)
        assertEquals(String.format("%02d:%02d", checkOut.hour, checkOut.minute), card.requireView().findViewById<TextView>(R.id.booking_check_out_time)!!.text.toString())

        // A check-out confirmed in its sheet loads the parking again.
        val shown = activity.getViewModel().resultsState.value
        card.requireView().findViewById<View>(R.id.booking_check_out_row)!!.performClick()
        idleUntil({ "the check-out sheet" }) { card.childFragmentManager.fragments.any { it is DateTimePickerDialog && it.view != null } }
        val sheet = card.childFragmentManager.fragments.filterIsInstance<DateTimePickerDialog>().last { it.view != null }
        sheet.requireView().findViewById<View>(R.id.date_time_picker_confirm)!!.performClick()
        idleUntil({ "the parking loaded again" }) { activity.getViewModel().resultsState.value !== shown }
        assertEquals(cards(activity), activity.getViewModel().resultsState.value!!.first.map { it.name })
    }

    @Test
    fun parkingThatCannotBeLoadedLeavesTheMapEmptyAndSaysSo() {
        // Nothing answers under this address: every load fails.
        System.setProperty("selvinor.backend.url", server.url + "gone/")
        val activity = open()
        val state = activity.getViewBinding().layoutState.root
        idleUntil({ "the empty state" }) { state.visibility == View.VISIBLE }
        assertTrue(cards(activity).isEmpty())
        assertEquals(View.GONE, activity.getViewBinding().layoutLoading.root.visibility)
    }
}
