/*
 * Tests VehicleListActivity against its own BackendServer. The helper openListWithACar does the
 * setup that most tests share. It signs in over the account API with the OTP the server recorded
 * and creates a car plus any extra vehicles through the vehicle API. It can also record a
 * violation, then stores the bearer token, launches the list and polls until the car's plate is
 * drawn. Tests then act through the Compose semantics tree or the view model's state flow, waiting
 * with idleUntil between steps. The refused-load test skips sign-in so that it reaches the error
 * state.
 */
package com.selvinor.user_vehicle

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.account3.AccountApi
import app.core2.AppComponent
import backend.BackendServer
import backend.retrofit
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import com.selvinor.vehicle_data.dto.CreateVehicleRequest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.vehicle_list.deleteVehicle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vehicledata.VehicleApi
import robolectric.semanticsNodes
import robolectric.clickText
import robolectric.idleUntil
import com.selvinor.manage_vehicle.create.CreateVehicleActivity
import com.selvinor.manage_vehicle.edit.EditVehicleActivity

/** My vehicles: the list shows the vehicles the user has added, with the default one marked. */
@RunWith(RobolectricTestRunner::class)
class VehicleListActivityTest {

    private val server = BackendServer().start()
    /**
     * This is a getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SelvinorApplication

    @After
    fun stopServer() = server.stopApp()

    /**
     * Gathers every Text semantics value from all nodes under the decor view into one flat list;
     * nodes without text add nothing because of orEmpty.
     */
    private fun texts(activity: VehicleListActivity): List<String> {
        val nodes = semanticsNodes(activity.window.decorView)
        return nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    /**
     * Signs a user in with one car added (and the [others], type and plate; a traffic violation on the car when
     * [withViolation]), then opens the list and waits for the car to show.
     */
    private fun openListWithACar(vararg others: Pair<String, String>, withViolation: Boolean = false): VehicleListActivity {
        // Points the app at this test's server.
        System.setProperty("selvinor.backend.url", server.url)
        // The client has no token, because sign-in needs none.
        val accounts = server.retrofit(null).create(AccountApi::class.java)
        val phone = "6281200005555"
        val token = runBlocking {
            accounts.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
            // The credential is the phone, '#', and the OTP the server recorded for that phone;
            // the returned session token signs the later requests, and !! fails the test if the
            // body or token is missing.
            accounts.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        }
        runBlocking {
            val vehicles = server.retrofit(token).create(VehicleApi::class.java)
            // The first brand for CAR and the first of its models are taken, whichever the server
            // lists first.
            val brand = vehicles.getVehicleBrands("CAR").body()!!.first()
            val model = vehicles.getVehicleModels(brand, "CAR").body()!!.first()
            // The plate is sent as "b 1234 xyz" but is expected as "B1234XYZ", upper case without
            // spaces, just as "D 77 AB" later shows up as "D77AB".
            vehicles.createVehicle(CreateVehicleRequest("CAR", "Black", 2020, brand, model, "b 1234 xyz", emptyList(), null, null))
            others.forEach { (type, plate) -> vehicles.createSimpleVehicle(com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest(type, plate)) }
        }
        // The violation is recorded under the normalised plate form.
        if (withViolation) server.vehicles.recordViolation("B1234XYZ", "Jl. Thamrin", java.time.Instant.parse("2026-12-01T03:04:05Z"), "BLOCKED")
        // The token goes into the app's data store under AUTHORIZATION with a Bearer prefix; this
        // happens before the activity is built, so its first load is signed in.
        val store = (app.generatedComponent() as AppComponent).dataSource().holder
        runBlocking { store.putString("AUTHORIZATION", "Bearer $token") }

        val activity = Robolectric.buildActivity(VehicleListActivity::class.java).setup().get()
        var shown = emptyList<String>()
        // Polls up to 200 rounds of 20 ms, stopping once the plate appears.
        for (i in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(activity)
            if ("B1234XYZ" in shown) break
            Thread.sleep(20)
        }
        // The fully described car is the one shown as Default.
        assertTrue(shown.toString(), shown.containsAll(listOf("Vehicle Info", "B1234XYZ", "Default")))
        val state = activity.viewModel.state.value
        // take(1) checks only that the car comes first; any extra vehicles follow it.
        assertEquals(listOf("B1234XYZ"), state.vehicleList.map { it.plateNumber }.take(1))
        // One car plus one entry for each pair in others.
        assertEquals(1 + others.size, state.vehicleList.size)
        assertTrue(!state.isEmpty && !state.isShimmerLoading)
        return activity
    }

    @Test
    fun theChosenVehicleBecomesTheDefault() {
        val activity = openListWithACar("MOTORCYCLE" to "D 77 AB")
        // Waits until both the car and the motorcycle are in the state.
        idleUntil { activity.viewModel.state.value.vehicleList.size == 2 }
        // Enters the choose-default mode, which gives each vehicle a default_<plate> tag.
        robolectric.clickText(activity, activity.getString(R.string.vehicle_select_default))
        idleUntil({ texts(activity).toString() }) { robolectric.hasTag(activity, "default_D77AB") }
        robolectric.click(robolectric.tagged(activity, "default_D77AB"))
        // single throws unless exactly one vehicle is the default, so the wait passes only when
        // D77AB alone holds it.
        idleUntil({ activity.viewModel.state.value.vehicleList.toString() }) {
            activity.viewModel.state.value.vehicleList.single { it.isDefault == true }.plateNumber == "D77AB"
        }
        // Choosing a vehicle leaves the choose-default mode.
        assertTrue(activity.viewModel.state.value.showSelectDefaultVehicle.isEmpty())
    }

    @Test
    fun listsTheUsersVehicles() {
        val activity = openListWithACar()
        assertTrue(activity.getString(R.string.sdk_title_my_vehicles) in texts(activity))
    }

    @Test
    fun addAndEditOpenTheVehicleForm() {
        val activity = openListWithACar()
        clickText(activity, activity.getString(R.string.create_vehicle_menu_title))
        // peekNextStartedActivity leaves the intent queued; nextStartedActivity below consumes it,
        // so the edit intent comes next.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(CreateVehicleActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        clickText(activity, activity.getString(R.string.vehicle_edit))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditVehicleActivity::class.java.name, edit.component?.className)
        // The edit intent carries the single vehicle's uuid as a string under VEHICLE_ID.
        assertEquals(activity.viewModel.state.value.vehicleList.single().uuid.toString(), edit.getStringExtra("VEHICLE_ID"))
        // No vehicle has a violation, so the form opens without the notice.
        assertEquals(false, edit.getBooleanExtra("Violation Notification Warning", true))
    }

    @Test
    fun aVehicleWithAViolationOpensWithItsViolationNotice() {
        val activity = openListWithACar(withViolation = true)
        clickText(activity, activity.getString(R.string.vehicle_edit))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The default is false, so a missing extra fails the check.
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("Violation Notification Warning", false))
    }

    @Test
    fun deletingTheOnlyVehicleEmptiesTheList() {
        val activity = openListWithACar()
        val model = activity.viewModel
        // deleteVehicle is a suspend extension run in the view model's scope, whose main
        // dispatcher only moves forward while the loop idles the main looper; the loop has no
        // limit.
        val job = model.viewModelScope.launch { model.deleteVehicle(model.state.value.vehicleList.single()) }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(model.state.value.isEmpty)
        assertTrue(model.state.value.vehicleList.isEmpty())
        // A successful delete leaves no error behind.
        assertEquals(null, model.state.value.isError)
        // The list gives way to the empty state.
        idleUntil({ texts(activity).toString() }) { activity.getString(R.string.sdk_no_vehicles_found) in texts(activity) }
        assertTrue("B1234XYZ" !in texts(activity))
    }

    @Test
    fun aRefusedLoadShowsTheErrorAndStopsTheShimmer() {
        System.setProperty("selvinor.backend.url", server.url)
        // No one is signed in, so the backend refuses the list.
        val activity = Robolectric.buildActivity(VehicleListActivity::class.java).setup().get()
        val model = activity.viewModel
        for (i in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Stops once an error is set and the shimmer is off, or after 200 rounds.
            if (model.state.value.isError != null && !model.state.value.isShimmerLoading) break
            Thread.sleep(20)
        }

        val state = model.state.value
        assertTrue(state.isError != null)
        assertTrue(!state.isShimmerLoading && !state.isRefresh)
        // A failed load leaves the list empty without setting isEmpty, so the empty state stays
        // apart from the error state.
        assertTrue(state.vehicleList.isEmpty() && !state.isEmpty)
    }
}
