/*
 * Runs the create and edit vehicle screens under Robolectric against a BackendServer. Each test
 * signs in its own phone number and checks what the form sent, through the backend's VehicleApi or
 * the server's vehicles store. Screens are driven through semantics nodes. Picker sheet rows are
 * chosen by calling the view model directly. idleUntil waits for asynchronous results such as
 * option lists loading, state flags changing or the screen finishing. After every test, stopServer
 * idles the main looper briefly and then stops the app and the server.
 */
package com.selvinor.manage_vehicle

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.error.OtherError
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import com.selvinor.manage_vehicle.create.CreateVehicleActivity
import com.selvinor.manage_vehicle.edit.EditVehicleActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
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
import robolectric.click
import robolectric.clickText
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.texts
import vehicledata.VehicleApi

/** Add vehicle and edit vehicle: the form's type, plate and brand reach the backend, and an edit changes them. */
@RunWith(RobolectricTestRunner::class)
class ManageVehicleActivityTest {

    /**
     * Started as the test instance is built, so each test has a fresh server.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() {
        // The short idle lets pending main-looper work run before the app and server stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.stopApp()
    }

    /** Types [text] into the form's first text field, the plate number. */
    private fun typePlate(activity: Activity, text: String) {
        // In these forms the first node with a SetText action is the plate field. first throws if
        // no editable field exists.
        val field = semanticsNodes(activity).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    private fun openCreateForm(): CreateVehicleActivity {
        // Opened with no intent. Waiting for the Car option makes sure the type choices are on
        // screen before a test clicks them.
        val activity = Robolectric.buildActivity(CreateVehicleActivity::class.java).setup().get()
        idleUntil({ texts(activity).toString() }) { "Car" in texts(activity) }
        return activity
    }

    @Test
    fun addsAVehicleThenEditsIt() {
        // The returned token authorizes the VehicleApi used below to read back what the screen
        // saved.
        val token = server.signInApp("6281200007171")
        val activity = openCreateForm()
        assertTrue(texts(activity).toString(), "Add Vehicle" in texts(activity))
        // Nothing to save until a type and a plate are given.
        assertFalse(activity.viewModel.uiState.value.isBtnSaveEnable)

        clickText(activity, "Car")
        // Typed in lower case with spaces. The backend later holds B1234XYZ, so the plate is
        // upper-cased and its spaces dropped before it is stored.
        typePlate(activity, "b 1234 xyz")
        clickText(activity, activity.getString(R.string.vehicle_menu_brand))
        // The brand list loads asynchronously after its sheet opens, so it is waited for before a
        // brand is picked.
        idleUntil({ activity.viewModel.options.value.toString() }) { "Toyota" in activity.viewModel.options.value }
        // A row of the brand sheet picks it; the colour sheet shows labels and the backend gets the value.
        activity.viewModel.onBrandSelected("Toyota")
        clickText(activity, activity.getString(R.string.vehicle_menu_color))
        idleUntil({ activity.viewModel.options.value.toString() }) { "Black" in activity.viewModel.options.value }
        activity.viewModel.onColorSelected("Black")
        idleUntil { activity.viewModel.uiState.value.isBtnSaveEnable }
        clickText(activity, activity.getString(R.string.save_button))
        // The screen finishes on a successful save. The state string is the failure message if it
        // never does.
        idleUntil({ activity.viewModel.uiState.value.toString() }) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        val api = server.retrofit(token).create(VehicleApi::class.java)
        // single() fails unless exactly one vehicle is listed. That holds because this number was
        // just signed in and added one vehicle.
        val added = runBlocking { api.getVehicles().body()!! }.pageElements!!.single()
        // Type and colour arrive as the upper-case values CAR and BLACK, while the brand stays as
        // picked.
        assertEquals(listOf("CAR", "B1234XYZ", "Toyota", "BLACK"), listOf(added.vehicleType, added.plateNumber, added.make, added.color))

        val app = RuntimeEnvironment.getApplication()
        // Opened with the saved vehicle's uuid and a false violation flag, the same flag the
        // delete tests vary.
        val edit = Robolectric.buildActivity(EditVehicleActivity::class.java, EditVehicleActivity.createIntent(app, added.uuid!!, false))
            .setup().get()
        // Waits for the vehicle to load, matched on its stored plate.
        idleUntil({ edit.viewModel.uiState.value.toString() }) { edit.viewModel.uiState.value.currentVehicle.plateNumber == "B1234XYZ" }
        // Unchanged, the loaded vehicle cannot be saved again.
        assertFalse(edit.viewModel.uiState.value.isBtnSaveEnable)
        // Changing the plate alone is enough to enable save.
        typePlate(edit, "B 5678 XYZ")
        idleUntil { edit.viewModel.uiState.value.isBtnSaveEnable }
        clickText(edit, edit.getString(R.string.save_button))
        idleUntil({ edit.viewModel.uiState.value.toString() }) { edit.isFinishing }

        val edited = runBlocking { api.getVehicles().body()!! }.pageElements!!.single()
        // The id is unchanged. The new plate is normalised the same way, and the brand and colour
        // are kept from the first save.
        assertEquals(listOf(added.id, "B5678XYZ", "Toyota", "BLACK"), listOf(edited.id, edited.plateNumber, edited.make, edited.color))
    }

    @Test
    fun aPickedStnkPhotoIsUploadedWhenTheVehicleIsSaved() {
        val token = server.signInApp("6281200007575")
        val activity = openCreateForm()
        clickText(activity, "Car")
        typePlate(activity, "B 4321 STN")

        // The add-photo card above its "Add picture" label opens the gallery; the picked photo joins the form.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // An 8x8 PNG made in memory is registered for this content URI, so the screen can read
        // real image bytes from the pick.
        val photo = Uri.parse("content://photos.test/stnk.png")
        shadowOf(activity.contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
        val label = semanticsNodes(activity).first { activity.getString(R.string.add_picture) in it.texts }
        // The add-photo card is the sibling just before the label. If the label were not among the
        // children, indexOfFirst would return -1 and the index -2 would throw.
        val siblings = label.parent!!.children
        click(siblings[siblings.indexOfFirst { it.id == label.id } - 1])
        // Captures the gallery request. receiveResult then answers it with RESULT_OK and the photo
        // URI, as a picker would.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        idleUntil({ activity.viewModel.uiState.value.attachmentList.toString() }) { activity.viewModel.uiState.value.attachmentList.size == 1 }
        // Picking only adds an attachment: the server stores no image until the vehicle is saved.
        assertTrue(server.vehicles.storedImages.isEmpty())

        idleUntil { activity.viewModel.uiState.value.isBtnSaveEnable }
        clickText(activity, activity.getString(R.string.save_button))
        idleUntil({ activity.viewModel.uiState.value.toString() }) { activity.isFinishing }
        // Saving uploads exactly one image, typed as the vehicle identification image.
        val stored = server.vehicles.storedImages.single()
        assertEquals("VEHICLE_IDENTIFICATION_IMAGE", stored.type)
        val api = server.retrofit(token).create(VehicleApi::class.java)
        val added = runBlocking { api.getVehicles().body()!! }.pageElements!!.single()
        // The vehicle links the uploaded image's URL, and a vehicle saved with a photo comes back
        // ON_REVIEW.
        assertEquals(listOf(stored.url), added.identificationImageUrls)
        assertEquals("ON_REVIEW", added.status)
    }

    @Test
    fun contactUsOpensAWhatsAppChatWithCustomerServiceAboutTheVehicle() {
        server.signInApp("6281200007676")
        val app = RuntimeEnvironment.getApplication()
        // An enabled package named com.whatsapp is installed in the shadow package manager before
        // the form opens.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; enabled = true }
        })
        val activity = openCreateForm()
        clickText(activity, "Car")

        click(tagged(activity, "TextContactUs"))
        // peek leaves the intent in place, so the next line can still take it.
        idleUntil({ activity.viewModel.uiState.value.toString() }) { shadowOf(activity).peekNextStartedActivity() != null }
        val chat = shadowOf(activity).nextStartedActivity.data.toString()
        // The chat link has a fixed phone and a text parameter, and the text must name the car
        // type.
        assertTrue(chat, chat.startsWith("http://api.whatsapp.com/send?phone=+62215550100&text="))
        assertTrue(chat, activity.getString(R.string.vehicle_name_car) in chat)
        // Handled once: the chat request is cleared.
        idleUntil { activity.viewModel.uiState.value.openWhatsApp == null }
    }

    @Test
    fun theEditScreenListsTheVehiclesTrafficViolations() {
        val token = server.signInApp("6281200007777")
        val api = server.retrofit(token).create(VehicleApi::class.java)
        val created = runBlocking {
            // Created straight through the API with only the type and a spaced plate.
            api.createVehicle(com.selvinor.vehicle_data.dto.CreateVehicleRequest("CAR", null, null, null, null, "B 99 VIO", emptyList(), null, null)).body()!!
        }
        // The violation is recorded against the normalised plate B99VIO, not the spaced form that
        // was sent.
        server.vehicles.recordViolation("B99VIO", "Jl. Sudirman", java.time.Instant.parse("2026-12-01T03:04:05Z"), "BLOCKED")
        val app = RuntimeEnvironment.getApplication()
        // This time the violation flag is true.
        val edit = Robolectric.buildActivity(EditVehicleActivity::class.java, EditVehicleActivity.createIntent(app, created.uuid!!, true)).setup().get()
        // A violation row's text starts with its location followed by " | ".
        idleUntil({ texts(edit).toString() }) { texts(edit).any { it.startsWith("Jl. Sudirman | ") } }
        assertTrue(texts(edit).toString(), "BLOCKED" in texts(edit))
        assertTrue(edit.viewModel.uiState.value.trafficViolationNotificationVisible)
    }

    @Test
    fun deletingFromTheEditScreenAsksFirstThenRemovesTheVehicle() {
        val token = server.signInApp("6281200007373")
        val api = server.retrofit(token).create(VehicleApi::class.java)
        val created = runBlocking {
            api.createVehicle(com.selvinor.vehicle_data.dto.CreateVehicleRequest("CAR", null, null, null, null, "F 1 A", emptyList(), null, null)).body()!!
        }
        val app = RuntimeEnvironment.getApplication()
        val edit = Robolectric.buildActivity(EditVehicleActivity::class.java, EditVehicleActivity.createIntent(app, created.uuid!!, false))
            .setup().get()
        // Waits until the loaded vehicle's id matches the one created.
        idleUntil { edit.viewModel.uiState.value.currentVehicle.id == created.id }

        clickText(edit, edit.getString(R.string.vehicle_management_button_delete_vehicle))
        // An unverified vehicle gets the plain warning; nothing is deleted before it is confirmed.
        idleUntil { edit.viewModel.uiState.value.showConfirmDelete != null }
        // false here is the plain warning given to an unverified vehicle.
        assertEquals(false, edit.viewModel.uiState.value.showConfirmDelete)
        assertEquals(1, runBlocking { api.getVehicles().body()!! }.pageElements!!.size)

        // The dialog's Delete.
        edit.viewModel.onDeleteVehicle()
        idleUntil({ edit.viewModel.uiState.value.toString() }) { edit.isFinishing }
        // After the delete, the account lists no vehicles.
        assertTrue(runBlocking { api.getVehicles().body()!! }.pageElements!!.isEmpty())
    }

    @Test
    fun aVerifiedVehicleGetsTheStrongerDeleteWarningUnlessItsViolationNoticeShows() {
        val token = server.signInApp("6281200007878")
        val api = server.retrofit(token).create(VehicleApi::class.java)
        val created = runBlocking {
            api.createVehicle(com.selvinor.vehicle_data.dto.CreateVehicleRequest("CAR", null, null, null, null, "F 2 V", emptyList(), null, null)).body()!!
        }
        // Marks the vehicle verified on the server, by its normalised plate.
        server.vehicles.verify("F2V")
        val app = RuntimeEnvironment.getApplication()
        // One edit screen per flag value. false expects showConfirmDelete true, the stronger
        // warning; true expects false.
        for (violationNotice in listOf(false, true)) {
            val edit = Robolectric.buildActivity(EditVehicleActivity::class.java, EditVehicleActivity.createIntent(app, created.uuid!!, violationNotice))
                .setup().get()
            idleUntil { edit.viewModel.uiState.value.currentVehicle.status == "VERIFIED" }
            clickText(edit, edit.getString(R.string.vehicle_management_button_delete_vehicle))
            idleUntil { edit.viewModel.uiState.value.showConfirmDelete != null }
            assertEquals(!violationNotice, edit.viewModel.uiState.value.showConfirmDelete)
            // This screen is finished before the next round opens another.
            edit.finish()
        }
    }

    @Test
    fun theModelNeedsABrandAndAnotherTypeClearsBoth() {
        server.signInApp("6281200007474")
        val activity = openCreateForm()
        val model = activity.viewModel
        clickText(activity, "Car")
        clickText(activity, activity.getString(R.string.vehicle_menu_model))
        // Asking for a model before a brand raises the brand-first message and opens no model
        // sheet.
        assertTrue(model.uiState.value.showSelectBrandFirst)
        assertFalse(model.uiState.value.showVehicleModel)
        // Clears that message before the brand is picked.
        model.dismissError()

        clickText(activity, activity.getString(R.string.vehicle_menu_brand))
        idleUntil { "Honda" in model.options.value }
        // hon must match Honda alone, so the search ignores case when matching the loaded brands.
        model.onSearchQueryChanged("hon")
        assertEquals(listOf("Honda"), model.options.value)
        model.onBrandSelected("Honda")
        clickText(activity, activity.getString(R.string.vehicle_menu_model))
        // The model list is loaded for the picked brand only after its sheet opens.
        idleUntil({ model.options.value.toString() }) { "Jazz" in model.options.value }
        model.onModelSelected("Jazz")
        assertEquals(listOf("Honda", "Jazz"), model.uiState.value.currentVehicle.let { listOf(it.brand, it.model) })

        // The brands depend on the type: another type drops brand and model.
        clickText(activity, "Motorcycle")
        // The type change is waited for before brand and model are read.
        idleUntil { model.uiState.value.currentVehicle.type == "MOTORCYCLE" }
        assertEquals(listOf(null, null), model.uiState.value.currentVehicle.let { listOf(it.brand, it.model) })
    }

    @Test
    fun theColourPickerWithoutTheServerListsNoColoursAndStopsLoading() {
        server.signInApp("6281200007979")
        val activity = openCreateForm()
        // Stopped after the form has loaded, so the first request to fail is the colour list.
        server.stop()
        clickText(activity, activity.getString(R.string.vehicle_menu_color))
        // canSubmit is true straight after the click and turns false once the failed request ends.
        // The wait uses that change to know the request is over.
        assertTrue(activity.viewModel.canSubmit.value)
        idleUntil { !activity.viewModel.canSubmit.value }
        // A failed colour list is only tracked: the open sheet lists nothing and the form stays as it was.
        assertEquals(emptyList<String>(), activity.viewModel.options.value)
        assertTrue(activity.viewModel.uiState.value.showVehicleColor)
        assertEquals(null, activity.viewModel.uiState.value.isError)
    }

    @Test
    fun aPlateAlreadyRegisteredKeepsTheFormOpenWithTheBackendsMessage() {
        server.signInApp("6281200007272")
        // Both attempts use the same plate. Only the second is checked, for the refusal, since the
        // first save registered the plate.
        for (attempt in 1..2) {
            val activity = openCreateForm()
            clickText(activity, "Motorcycle")
            typePlate(activity, "D 77 AB")
            idleUntil { activity.viewModel.uiState.value.isBtnSaveEnable }
            clickText(activity, activity.getString(R.string.save_button))
            // Waits for either outcome, because the first attempt finishes and the second should
            // fail.
            idleUntil({ activity.viewModel.uiState.value.toString() }) {
                activity.isFinishing || activity.viewModel.uiState.value.isError != null
            }
            if (attempt == 2) {
                assertFalse(activity.isFinishing)
                // Compared by equality with an OtherError carrying the backend's message text.
                assertEquals(OtherError("This plate number is already registered"), activity.viewModel.uiState.value.isError)
            }
        }
    }
}
