/*
 * Robolectric tests that show SelectVehicleFragment as a dialog over MainScreenActivity, backed by
 * a local BackendServer. Each test signs in its own phone number, seeds vehicles through
 * VehicleApi where it needs them, then polls with idleUntil until the rows, the add card or the
 * add sheet appear. A tapped row, or a typed plate added through the child AddVehicleFragment,
 * reaches the host through itemClickListener, and the picker closes. The find helper matches exact
 * displayed text, and listed plates are shown without spaces.
 */
package selectvehicle

import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import com.selvinor.main_screen.MainScreenActivity
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import robolectric.idleUntil
import vehicledata.VehicleApi

/** The vehicle picker of bookings and payments: it lists the user's vehicles and hands the tapped one to its host. */
@RunWith(RobolectricTestRunner::class)
class SelectVehicleFragmentTest {

    /**
     * A new instance, and so a new backend, is made for each test method; stopServer stops it
     * afterwards, so no accounts or vehicles carry over between tests.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    /** The views under [view] that show [text]. */
    private fun find(view: View, text: String): List<View> =
        if (view is TextView && view.text.toString() == text) listOf(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { find(group.getChildAt(it), text) } }.orEmpty()

    /** The member of [token] has a car and a motorcycle; the main screen is opened to host the picker. */
    private fun openWithTwoVehicles(token: String): MainScreenActivity {
        // The vehicles are created before the activity is built, so the picker's first load
        // already sees both. runBlocking is needed because the VehicleApi calls suspend.
        runBlocking {
            val vehicles = server.retrofit(token).create(VehicleApi::class.java)
            vehicles.createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B 1234 XYZ"))
            vehicles.createSimpleVehicle(CreateSimpleVehicleRequest("MOTORCYCLE", "D 77 AB"))
        }
        return Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
    }

    @Test
    fun tappingAListedVehicleHandsItToTheHostAndCloses() {
        // Each test signs in a distinct phone number, so each gets an account of its own.
        val token = server.signInApp("6281200009999")
        val host = openWithTwoVehicles(token)
        // picked is set only by itemClickListener, so null means nothing was handed to the host.
        var picked: SelectVehicleModel? = null
        val picker = SelectVehicleFragment().also { it.itemClickListener = { vehicle -> picked = vehicle } }
        picker.show(host.supportFragmentManager, "SelectVehicleFragment")

        // "D 77 AB" is listed as "D77AB". binding is null until the view exists, so the ?.let
        // keeps the poll false instead of throwing.
        idleUntil({ "rows never showed" }) { picker.binding?.let { find(it.root, "D77AB").isNotEmpty() } == true }
        assertTrue(find(picker.binding!!.root, "B1234XYZ").isNotEmpty())

        (find(picker.binding!!.root, "D77AB").first().parent as View).performClick()
        // Once dismissed after the pick, the fragment is no longer added; waiting for this comes
        // before checking picked.
        idleUntil({ "the picker stayed open" }) { !picker.isAdded }
        // Comparing pairs checks the plate and the type in one assertion.
        assertEquals("D77AB" to "MOTORCYCLE", picked?.plateNumber to picked?.type)
    }

    @Test
    fun aTypedPlateNotListedIsAddedInlineAndHandedToTheHost() {
        val token = server.signInApp("6281200009898")
        // No vehicles are seeded, so no row can match the typed plate.
        val host = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        var picked: SelectVehicleModel? = null
        val picker = SelectVehicleFragment().also { it.itemClickListener = { vehicle -> picked = vehicle } }
        picker.show(host.supportFragmentManager, "SelectVehicleFragment")
        idleUntil({ "the picker never showed" }) { picker.binding != null }

        // A plate that is not listed offers the add card, which opens the add sheet prefilled with it.
        picker.binding!!.dataSource.input.setText("F 9 Q")
        // The add card shows only while the typed text matches no listed plate; the search test
        // checks that it stays hidden for a matching "d 7".
        idleUntil({ "no add card" }) { picker.binding!!.addVehicleCard.clAddVehicle.visibility == View.VISIBLE }
        picker.binding!!.addVehicleCard.clAddVehicle.performClick()
        // Runs the pending transaction so the sheet is in childFragmentManager; single() fails
        // unless exactly one AddVehicleFragment is there.
        ShadowLooper.idleMainLooper()
        val sheet = picker.childFragmentManager.fragments.filterIsInstance<app.addvehicle.AddVehicleFragment>().single()
        idleUntil({ "the sheet never showed" }) { sheet.binding != null }
        // The sheet is prefilled with the text as typed, spaces kept, while the plate handed back
        // and stored is "F9Q".
        assertEquals("F 9 Q", (sheet.binding!!.second as EditText).text.toString())
        // The motorcycle radio, then Done.
        ((sheet.binding!!.fourth as bindings.FragmentFeeBinding).second as View).performClick()
        (sheet.binding!!.first as View).performClick()

        idleUntil({ "the new vehicle never came back" }) { picked != null }
        assertEquals("F9Q" to "MOTORCYCLE", picked?.plateNumber to picked?.type)
        // Reads the account's list back from the backend to show the vehicle was saved, not only
        // handed to the host.
        val saved = runBlocking { server.retrofit(token).create(VehicleApi::class.java).getVehicles().body()!! }.pageElements!!.single()
        assertEquals("F9Q" to "MOTORCYCLE", saved.plateNumber to saved.vehicleType)
    }

    /** The backend's vehicle limit: the inline add is refused with its message, and nothing is handed to the host. */
    @Test
    fun anAddPastTheVehicleLimitShowsTheBackendsMessageAndHandsNothing() {
        val token = server.signInApp("6281200009797")
        val vehicles = server.retrofit(token).create(VehicleApi::class.java)
        // Ten cars, "B 1 AA" through "B 10 AA", fill the account to the limit quoted in the
        // expected message.
        runBlocking { (1..10).forEach { vehicles.createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B $it AA")) } }
        val host = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        var picked: SelectVehicleModel? = null
        val picker = SelectVehicleFragment().also { it.itemClickListener = { vehicle -> picked = vehicle } }
        picker.show(host.supportFragmentManager, "SelectVehicleFragment")
        // Waiting for all ten in the view model makes sure the add is tried against a full list.
        idleUntil({ "the list never loaded" }) { picker.binding != null && picker.viewModel.selectedVehicles.size == 10 }

        picker.binding!!.dataSource.input.setText("F 9 Q")
        idleUntil({ "no add card" }) { picker.binding!!.addVehicleCard.clAddVehicle.visibility == View.VISIBLE }
        picker.binding!!.addVehicleCard.clAddVehicle.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = picker.childFragmentManager.fragments.filterIsInstance<app.addvehicle.AddVehicleFragment>().single()
        idleUntil({ "the sheet never showed" }) { sheet.binding != null }
        ((sheet.binding!!.fourth as bindings.FragmentFeeBinding).second as View).performClick()
        (sheet.binding!!.first as View).performClick()

        // The refusal arrives as an AlertDialogFragment under this tag in the picker's child
        // fragment manager.
        idleUntil({ "no report dialog" }) { picker.childFragmentManager.findFragmentByTag("F8.w") != null }
        val report = picker.childFragmentManager.findFragmentByTag("F8.w") as app.dialog.AlertDialogFragment
        assertEquals("You can register at most 10 vehicles", report.message)
        // After the refusal the picker stays open, nothing is handed over, and the backend still
        // holds exactly ten vehicles.
        assertTrue(picker.isAdded)
        assertEquals(null, picked)
        assertEquals(10, runBlocking { vehicles.getVehicles().body()!! }.pageElements!!.size)
    }

    /** The search box keeps the plates that hold the typed text, spaces and case aside; an empty box lists all again. */
    @Test
    fun theSearchKeepsTheMatchingPlates() {
        val token = server.signInApp("6281200009696")
        val host = openWithTwoVehicles(token)
        val picker = SelectVehicleFragment()
        picker.show(host.supportFragmentManager, "SelectVehicleFragment")
        idleUntil({ "rows never showed" }) { picker.binding?.let { find(it.root, "D77AB").isNotEmpty() } == true }

        // Once spaces and case are ignored, "d 7" is part of "D77AB" but not of "B1234XYZ".
        // Because a plate matches, the add card stays hidden.
        picker.binding!!.dataSource.input.setText("d 7")
        idleUntil({ "the other plate stayed" }) { find(picker.binding!!.root, "B1234XYZ").isEmpty() }
        assertTrue(find(picker.binding!!.root, "D77AB").isNotEmpty())
        assertTrue(picker.binding!!.addVehicleCard.clAddVehicle.visibility != View.VISIBLE)

        // Clearing the box brings back the full list.
        picker.binding!!.dataSource.input.setText("")
        idleUntil({ "the list never came back" }) { find(picker.binding!!.root, "B1234XYZ").isNotEmpty() }
        assertTrue(find(picker.binding!!.root, "D77AB").isNotEmpty())
    }
}
