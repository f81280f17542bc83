package vehicledata

import backend.signIn
import backend.retrofit
import android.app.Application
import backend.BackendServer
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import com.selvinor.vehicle_data.dto.CreateVehicleRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The signed-in user's vehicles through the app's VehicleApi and its DTO adapters, against the backend stand-in:
 * adding, listing, editing and deleting a vehicle, and the rules the vehicle form meets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleApiTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private fun retrofit(token: String?) = server.retrofit(token)

    /** Signs a new account in by OTP, as the sign-in job does, and gives the app's VehicleApi with its token. */
    private fun signedInApi(phone: String = "6281234567890"): VehicleApi = runBlocking {
        val token = server.signIn(phone)
        retrofit(token).create(VehicleApi::class.java)
    }

    @Test
    fun addsListsEditsAndDeletesAVehicle() = runBlocking {
        val api = signedInApi()
        val brands = api.getVehicleBrands("CAR").body()!!
        val models = api.getVehicleModels(brands.first(), "CAR").body()!!
        val color = api.getVehicleColors().body()!!.first().value

        val created = api.createVehicle(
            CreateVehicleRequest("CAR", color, 2020, brands.first(), models.first(), "b 1234 xyz", listOf("https://stnk/1.jpg"), "SK123", "MN456")
        ).body()!!
        assertEquals("B1234XYZ", created.plateNumber)
        assertEquals("ON_REVIEW", created.status)
        assertEquals(true, created.defaultVehicle)

        val list = api.getVehicles().body()!!
        assertEquals(listOf(created.id), list.pageElements!!.map { it.id })
        assertEquals(false, list.canShowViolation)

        val edited = api.updateVehicle(
            CreateVehicleRequest("CAR", color, 2021, brands.first(), models.last(), "B1234XYZ", emptyList(), null, null), created.id
        ).body()!!
        assertEquals(models.last(), edited.model)
        assertEquals("UNVERIFIED", edited.status)
        assertEquals(edited.id, api.getVehicleByUuid(created.uuid!!).body()!!.id)

        assertTrue(api.deleteVehicle(created.id).isSuccessful)
        assertTrue(api.getVehicles().body()!!.pageElements!!.isEmpty())
    }

    @Test
    fun theFormRulesHold() = runBlocking {
        val api = signedInApi()
        val first = api.createSimpleVehicle(CreateSimpleVehicleRequest("MOTORCYCLE", "D 1 AB")).body()!!
        val second = api.createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "D 2 AB")).body()!!
        // The same plate twice, an unknown type and a plate that is none are refused.
        assertEquals(400, api.createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "d1ab")).code())
        assertEquals(400, api.createSimpleVehicle(CreateSimpleVehicleRequest("BOAT", "D 3 AB")).code())
        assertEquals(400, api.createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "123")).code())

        // The default moves with set-default, and on to the oldest vehicle left when the default is deleted.
        assertTrue(api.setDefaultVehicle(second.uuid!!).isSuccessful)
        assertEquals(listOf(false, true), api.getVehicles().body()!!.pageElements!!.map { it.defaultVehicle })
        api.deleteVehicle(second.id)
        assertEquals(true, api.getVehicles().body()!!.pageElements!!.single { it.id == first.id }.defaultVehicle)

        // Another account sees none of them, and can't delete them.
        val other = signedInApi("6289876543210")
        assertTrue(other.getVehicles().body()!!.pageElements!!.isEmpty())
        assertFalse(other.deleteVehicle(first.id).isSuccessful)

        // At most ten vehicles an account; the eleventh is refused as MaxVehicleException.
        for (n in 2..10) api.createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B ${n}0 CD"))
        val eleventh = api.createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B 99 CD"))
        assertEquals(400, eleventh.code())
        assertTrue(eleventh.errorBody()!!.string().contains("MaxVehicleException"))
    }
}
