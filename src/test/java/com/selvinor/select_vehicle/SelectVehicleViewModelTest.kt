/*
 * Drives SelectVehicleViewModel against a local BackendServer. The view model is obtained from a
 * real MainScreenActivity through ViewModelProvider. Each test signs a phone number in on the
 * server first, then loads or submits vehicles inside runBlocking. It reads the view model's
 * observable values afterwards: the lists, the picked vehicle, the two loading flags and the
 * error.
 */
package com.selvinor.select_vehicle

import androidx.lifecycle.ViewModelProvider
import app.error.ErrorInfo2
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import com.selvinor.main_screen.MainScreenActivity
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import selectvehicle.LoadVehiclesLambda
import selectvehicle.SelectVehicleModel
import vehicledata.VehicleApi

/**
 * The vehicle picker of bookings and payments, as the app's DI builds it: it lists the user's vehicles and adds a
 * typed plate as a new vehicle, which becomes the picked one.
 */
@RunWith(RobolectricTestRunner::class)
class SelectVehicleViewModelTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    private fun viewModel(): SelectVehicleViewModel {
        // Each call builds and sets up a new host activity, so each call yields a view model
        // scoped to that new host.
        val host = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        return ViewModelProvider(host)[SelectVehicleViewModel::class.java]
    }

    @Test
    fun listsTheVehiclesAndAddsATypedPlateAsThePickedVehicle() {
        val token = server.signInApp("6281200008888")
        // The vehicle is created directly through VehicleApi before the picker exists, so the
        // loaded list holds exactly this vehicle. Its spaced plate comes back as B1234XYZ.
        runBlocking { server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B 1234 XYZ")) }
        val picker = viewModel()

        // The runBlocking scope is handed to LoadVehiclesLambda, so loading has finished before
        // the assertions run.
        runBlocking { LoadVehiclesLambda(picker)(this) }
        assertEquals(listOf("B1234XYZ"), picker.selectedVehicles.map { it.plateNumber })
        assertEquals(false, picker.loading.value)
        // An empty query shows the whole list.
        runBlocking { picker.checkQuery("") }
        assertEquals(picker.selectedVehicles, picker.vehicles.value)

        // The add sheet hands the plate first, then the type (FragmentActionHandler 2).
        runBlocking { picker.submitVehicle("D 77 AB", "MOTORCYCLE") }
        // If nothing was picked, this cast throws instead of failing an assertion.
        val added = picker.selectedVehicle.value as SelectVehicleModel
        assertEquals("D77AB" to "MOTORCYCLE", added.plateNumber to added.type)
        assertEquals(false, picker.loadingDialog.value)
    }

    @Test
    fun aPlateTheBackendRefusesShowsTheErrorAndPicksNothing() {
        // The returned token is unused here; signing in is what the submit needs.
        server.signInApp("6281200008889")
        val picker = viewModel()

        runBlocking { picker.submitVehicle("not a plate", "CAR") }
        assertNull(picker.selectedVehicle.value)
        // The message argument prints the actual error value if it is not an ErrorInfo2.
        assertTrue(picker.error.value.toString(), picker.error.value is ErrorInfo2)
        assertEquals(false, picker.loadingDialog.value)
    }
}
