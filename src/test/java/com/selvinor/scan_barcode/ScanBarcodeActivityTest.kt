package com.selvinor.scan_barcode

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.media.Image
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import app.compose2.ScanActivityCallback
import app.dialog.AlertDialogFragment
import app.invalidticket.InvalidTicketDialogFragment
import app.insertticket.ui.InsertTicketFragment
import com.selvinor.drabelio.CreateOnStreetTicketActivity
import app.insertticket.ui.InsertTicketActions
import app.adapter.LocationScanModel
import app.select_location.SelectLocationFragment
import android.widget.TextView
import com.selvinor.SelvinorApplication
import app.core2.AppComponent
import kotlinx.coroutines.runBlocking
import selectvehicle.SelectVehicleFragment
import selectvehicle.SelectVehicleModel
import app.location.search.LocationSearchFragment
import app.error.OtherError
import app.payment.data.RegularTicketPaymentRequiredData
import app.ticket.UserGalvaTixRequiredData
import app.galvatix.GalvaTixFragment
import backend.stopApp
import backend.topUp
import app.common.util.SdkUtils
import app.payment5.SelectPaymentMethodModel
import binding.LoyaltyItemBinding
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity
import parcel.viewdata.ParkingTicketReceiptUiState
import ticketpayment.RegularTicketPaymentFragment
import ticketpayment.RegularTicketPaymentCallback
import ticketpayment.RegularTicketPaymentHandler
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import backend.BackendServer
import backend.signInApp
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts

/**
 * The scan-and-pay screen: with the camera allowed it streams (the flashlight card turns the torch
 * on); a code read off the camera has the frame photographed, the ticket is looked up at the backend
 * and its processing screen opens next, where it is paid from the account's linked wallet and the approved
 * receipt opens; a code the backend does not know shows its error; a refused camera
 * is asked for again on each start. The camera's barcode reader (ML Kit) needs the device's engine,
 * so the tests hand the screen the code it read through the scan callback the screen gives the camera.
 */
@RunWith(RobolectricTestRunner::class)
// unknownCodeShowsTheErrorAndClosingItScansAfresh must run last: a scanner streaming after it in the same JVM
// never composes again.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ScanBarcodeActivityTest {

    private val server = BackendServer().start()

    /** The scan options sheet spins for good; with animations off (as on a test device) the screen idles. */
    @Before
    fun animationsOff() {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun stopServer() = server.stopApp()

    /** A camera frame of one colour, with no media image (the stand-in camera has none). */
    private class Frame : ImageProxy {
        override fun getImage(): Image? = null
        override fun getImageInfo(): ImageInfo = ImageInfo { 0 }
        override fun toBitmap(): Bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        override fun close() {}
    }

    /** The session token of the account [streamingScanner] signed in. */
    private var token: String? = null

    /** The screen [streamingScanner] built. */
    private var screen: ActivityController<ScanBarcodeActivity>? = null

    /** Signed in as [phone] with the camera allowed: the scanner, streaming, after the camera saw one frame. */
    private fun streamingScanner(phone: String): ScanBarcodeActivity {
        token = server.signInApp(phone)
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.CAMERA)
        screen = Robolectric.buildActivity(ScanBarcodeActivity::class.java).setup()
        val activity = screen!!.get()
        val state = activity.viewModel.uiStateFlow
        idleUntil({ "the camera to stream" }) { state.value.isPermissionGranted && state.value.toggleStreamCameraEvent }
        ProcessCameraProvider.getInstance(activity).get().deliver(Frame())
        return activity
    }

    @Test
    fun scannedTicketIsPhotographedLookedUpAndGoesToItsPayment() {
        val ticket = server.tickets.enter(1, "CAR", "B 6161 SC")!!
        val activity = streamingScanner("6281200000061")
        val state = activity.viewModel.uiStateFlow

        // The flashlight card turns the torch on.
        tagged(activity, "cardFlashlight").config[SemanticsActions.OnClick].action!!()
        idleUntil({ "the torch" }) { state.value.isFlash }

        // The camera's barcode reader hands what it read to the screen's scan callback.
        ScanActivityCallback(activity, 2)(ticket.number)

        idleUntil({ "the ticket" }) { state.value.goToRegularTicketPaymentEvent != null }
        val payment = state.value.goToRegularTicketPaymentEvent!!
        assertEquals(ticket.uuid, payment.ticketUuid)
        assertNull(state.value.handleTicketErrorEvent)
        // The photo of the scanned ticket was taken, and the camera stopped once the code came.
        assertTrue(File(activity.viewModel.lastBarcode).length() > 0)
        assertEquals(false, state.value.toggleStreamCameraEvent)

        // The ticket's processing screen opens with its payment data, and the scanner closes.
        val next = startedScreen(activity)
        assertEquals(ProcessingParkingTicketActivity::class.java.name, next.component!!.className)
        assertEquals(payment, next.getParcelableExtra("RegularTicketData", RegularTicketPaymentRequiredData::class.java))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun scannedTicketIsPaidFromTheLinkedWalletAndTheApprovedReceiptOpens() {
        val ticket = server.tickets.enter(1, "CAR", "B 6767 SC")!!
        val activity = streamingScanner("6281200000067")
        server.topUp(token, "TCASH", 100_000)

        ScanActivityCallback(activity, 2)(ticket.number)
        val processing = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, startedScreen(activity)).setup().get()

        // The ticket's payment screen shows it.
        val fragments = processing.supportFragmentManager
        idleUntil({ "the ticket's payment" }) { fragments.findFragmentByTag("RegularTicketPaymentFragment")?.view != null }
        val payment = fragments.findFragmentByTag("RegularTicketPaymentFragment") as RegularTicketPaymentFragment
        assertEquals(ticket.number, (payment.binding.layoutTicketDetail as LoyaltyItemBinding).labelText.text.toString())

        // The payment panel (payment2.SelectPaymentFragment) hands on the chosen wallet, tells when it has loaded (the
        // ticket is priced for that wallet then) and hands on its pay button's click.
        RegularTicketPaymentHandler(payment, 5)(linkAja)
        RegularTicketPaymentCallback(payment, 0)()
        val fee = (payment.binding.layoutTicketDetail as LoyaltyItemBinding).valueText
        idleUntil({ "the priced total" }) { payment.viewModel.refreshSignal.value != null }
        val total = payment.viewModel.refreshSignal.value!!.totalFee!!
        assertEquals(SdkUtils.formatIdr(total), fee.text.toString())
        RegularTicketPaymentHandler(payment, 8)(null)

        var approved: Intent? = null
        idleUntil({ "the approved receipt" }) { shadowOf(processing).nextStartedActivity?.also { approved = it } != null }
        assertEquals(ParkingTicketPaymentApprovedActivity::class.java.name, approved!!.component!!.className)
        val receipt = approved!!.getParcelableExtra("PaymentApprovedData", ParkingTicketReceiptUiState::class.java)!!
        assertEquals(ticket.uuid, receipt.ticketUuid)
        assertEquals("PAID", receipt.status)
        // The priced total, drawn from the linked wallet.
        assertEquals(total, receipt.totalFee)
        val wallet = server.wallets.of(server.accounts.session(token!!)!!.id).single { it.method.code == "TCASH" }
        assertEquals(100_000 - receipt.totalFee, wallet.balance)
        val receiptScreen = Robolectric.buildActivity(ParkingTicketPaymentApprovedActivity::class.java, approved).setup().get()
        idleUntil({ "the paid amount" }) { SdkUtils.formatIdr(receipt.totalFee) in texts(receiptScreen) }
    }

    @Test
    fun scannedAgentTicketOpensItsDigitalTicket() {
        val ticket = server.tickets.enter(1, "CAR", "B 6565 SC", type = "AGENT")!!
        val activity = streamingScanner("6281200000065")

        ScanActivityCallback(activity, 2)(ticket.number)

        val next = startedScreen(activity)
        assertEquals(ProcessingParkingTicketActivity::class.java.name, next.component!!.className)
        assertEquals(ticket.uuid, next.getParcelableExtra("UserGalvaTixData", UserGalvaTixRequiredData::class.java)!!.ticketUuid)
        assertNull(next.getParcelableExtra("RegularTicketData", RegularTicketPaymentRequiredData::class.java))

        // The processing screen shows the digital ticket.
        val processing = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, next).setup().get()
        idleUntil({ "the digital ticket" }) {
            (processing.supportFragmentManager.findFragmentByTag("UserGalvaTixFragment") as GalvaTixFragment?)?.ticket?.ticketNumber == ticket.number
        }
    }

    @Test
    fun unknownCodeShowsTheErrorAndClosingItScansAfresh() {
        val activity = streamingScanner("6281200000062")
        val state = activity.viewModel.uiStateFlow

        ScanActivityCallback(activity, 2)("NO-SUCH-TICKET")

        idleUntil({ "the error dialog" }) { activity.supportFragmentManager.findFragmentByTag("F8.w") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment
        assertTrue(state.value.handleTicketErrorEvent is OtherError)
        assertEquals(false, state.value.toggleStreamCameraEvent)

        dialog.dismiss()
        idleUntil({ "the scan to start again" }) { state.value.handleTicketErrorEvent == null && state.value.toggleStreamCameraEvent }
        assertNull(state.value.goToRegularTicketPaymentEvent)
    }

    @Test
    fun manualCardTakesATypedTicketNumberToItsPayment() {
        val ticket = server.tickets.enter(1, "CAR", "B 6464 SC")!!
        val activity = streamingScanner("6281200000064")
        val state = activity.viewModel.uiStateFlow

        // The manual card opens the entry sheet in its ticket-number mode; continuing needs six characters.
        val binding = entrySheet(activity).binding
        assertTrue(binding.scanRadio.isChecked)
        binding.ticketCodeInput.setText(ticket.number.take(5))
        assertEquals(false, binding.submitButton.isEnabled)
        binding.ticketCodeInput.setText(ticket.number)
        assertTrue(binding.submitButton.isEnabled)

        // Continue looks the typed number up; the ticket goes to its payment, as a scanned one does.
        binding.submitButton.performClick()
        idleUntil({ "the ticket" }) { state.value.goToRegularTicketPaymentEvent != null }
        assertEquals(ticket.uuid, state.value.goToRegularTicketPaymentEvent!!.ticketUuid)
        assertEquals(ProcessingParkingTicketActivity::class.java.name, startedScreen(activity).component!!.className)

        // The plate row switches the sheet to its plate mode, which waits for a vehicle and a location.
        binding.manualLayout.performClick()
        assertTrue(binding.manualRadio.isChecked)
        assertEquals(false, binding.submitButton.isEnabled)
    }

    @Test
    fun locationPickerWithoutTheDevicePositionShowsItsLoadErrorAndNoList() {
        val activity = streamingScanner("6281200000066")
        val sheet = entrySheet(activity)
        sheet.binding.manualLayout.performClick()
        // No position is saved, so the backend refuses the location search: the picker shows its error notice.
        val picker = locationPicker(sheet).binding!!
        idleUntil({ "the error notice" }) { picker.layoutError.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.GONE, picker.rvLocation.visibility)
        assertEquals(android.view.View.GONE, picker.textNoLocations.visibility)
        assertNull(sheet.viewModel.errorEvent.value)
    }

    @Test
    fun manualPlateModeFindsTheTicketOfTheChosenVehicleAtTheChosenLocation() {
        val ticket = server.tickets.enter(1, "CAR", "B 6565 SC")!!
        val activity = streamingScanner("6281200000065")
        val state = activity.viewModel.uiStateFlow
        val sheet = entrySheet(activity)
        val binding = sheet.binding
        binding.manualLayout.performClick()

        // The vehicle field opens the vehicle picker, which hands back the vehicle tapped there.
        binding.vehicleInput.performClick()
        var picker: SelectVehicleFragment? = null
        idleUntil({ "the vehicle picker" }) {
            picker = sheet.childFragmentManager.findFragmentByTag("SelectVehicleFragment") as SelectVehicleFragment?
            picker != null
        }
        picker!!.itemClickListener!!(SelectVehicleModel(8, "CAR", "B 1 XX", "Brio", true))
        idleUntil({ "the vehicle" }) { binding.vehicleInput.text.toString() == "B 1 XX" }
        assertEquals(false, binding.submitButton.isEnabled)
        // The location field opens the location picker: a search there pages the parkings of that name near the
        // device from the backend, and the one tapped fills the field and closes the picker.
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        runBlocking { component.dataSource().holder.run { putString("LATITUDE", "-6.2088"); putString("LONGITUDE", "106.8456") } }
        val locations = locationPicker(sheet)
        val rows = locations.binding!!.rvLocation
        locations.binding!!.searchCard.textInputEditText.setText("grand")
        idleUntil({ "the found parking" }) {
            rows.childCount == 1 && rows.getChildAt(0).findViewById<TextView>(R.id.tv_location_name)!!.text.toString() == ticket.locationName
        }
        rows.getChildAt(0).performClick()
        idleUntil({ "the location" }) { binding.locationInput.text.toString() == ticket.locationName && binding.submitButton.isEnabled }
        assertEquals(ticket.locationId, sheet.viewModel.errorEvent.value!!.id)
        idleUntil({ "the picker to close" }) { !locations.isAdded }
        val location = LocationScanModel(ticket.locationId, ticket.locationName, "", "")

        // No ticket has that plate there: the user is asked to correct the plate, which clears the sheet's choices.
        binding.submitButton.performClick()
        var check: AlertDialogFragment? = null
        idleUntil({ "the plate check" }) {
            check = activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment?
            check?.view != null
        }
        check!!.requireView().findViewById<android.view.View>(R.id.btn_positive)!!.performClick()
        idleUntil({ "the cleared choices" }) { sheet.viewModel.errorEvent.value == null && sheet.viewModel.navigateEvent.value == null }
        assertNull(state.value.goToProcessingTicketEvent)

        sheet.binding.vehicleInput.performClick()
        idleUntil({ "the vehicle picker again" }) {
            picker = sheet.childFragmentManager.findFragmentByTag("SelectVehicleFragment") as SelectVehicleFragment?
            picker?.itemClickListener != null
        }
        picker!!.itemClickListener!!(SelectVehicleModel(7, "CAR", "B 6565 SC", "Avanza", true))
        InsertTicketActions(sheet, 1)(location)
        idleUntil({ "the new choices" }) { binding.vehicleInput.text.toString() == "B 6565 SC" && binding.submitButton.isEnabled }

        // Continue (a second later: the button ignores repeat taps within half a second) finds the vehicle's
        // ticket there, and its processing screen opens.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        binding.submitButton.performClick()
        idleUntil({ "the ticket" }) { state.value.goToProcessingTicketEvent != null }
        assertEquals(ticket.uuid, state.value.goToProcessingTicketEvent)
        val next = startedScreen(activity)
        assertEquals(ProcessingParkingTicketActivity::class.java.name, next.component!!.className)
        assertEquals(ticket.uuid, next.getStringExtra("TicketUuidData"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun misreadCodeAsksForAReportWithItsPhotoWhichIsSentWithTheChosenLocation() {
        val activity = streamingScanner("6281200000063")
        val state = activity.viewModel.uiStateFlow

        // A smudged ticket reads as no ticket number: the backend refuses the code.
        ScanActivityCallback(activity, 2)("T1-00?0#1")

        // The report sheet opens with the photo taken of the code, and the report starts from it.
        var sheet: InvalidTicketDialogFragment? = null
        idleUntil({ "the report sheet" }) {
            sheet = activity.supportFragmentManager.findFragmentByTag("Pc.c") as InvalidTicketDialogFragment?
            sheet?.view != null && server.tickets.reports.isNotEmpty()
        }
        val report = server.tickets.reports.single()
        assertEquals(state.value.showInvalidTicketBottomSheet, report.photoUrl)
        val binding = sheet!!.binding!!
        assertEquals(false, binding.button.isEnabled)

        // The location field opens the location search; the place chosen there fills it.
        binding.textInput.performClick()
        var search: LocationSearchFragment? = null
        idleUntil({ "the location search" }) {
            search = sheet!!.childFragmentManager.findFragmentByTag("LocationSearchFragment") as LocationSearchFragment?
            search != null
        }
        search!!.onLocationSelected!!(Pair("Mall Kota", -6.2 to 106.8))
        binding.ticketInput.setText("T1-000001, the ticket got wet")
        idleUntil({ "the location" }) { binding.textInput.text.toString() == "Mall Kota" && binding.button.isEnabled }

        binding.button.performClick()
        var sent: AlertDialogFragment? = null
        idleUntil({ "the report sent message" }) {
            sent = sheet!!.childFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment?
            sent?.view != null
        }
        assertEquals("Mall Kota", report.locationName)
        assertEquals("T1-000001, the ticket got wet", report.description)

        // Its OK closes the sheet, and scanning starts afresh.
        sent!!.requireView().findViewById<android.view.View>(R.id.btn_positive)!!.performClick()
        idleUntil({ "the scan to start again" }) { sheet!!.isRemoving || sheet!!.dialog == null }
        idleUntil({ "the scanner reset" }) { state.value.showInvalidTicketBottomSheet.isEmpty() && state.value.toggleStreamCameraEvent }
        assertNull(state.value.handleTicketErrorEvent)
    }

    @Test
    fun misreadCodesReportSheetKeepsItsPhotoWhenTheScreenTurns() {
        val activity = streamingScanner("6281200000068")
        ScanActivityCallback(activity, 2)("T1-00?0#1")
        idleUntil({ "the report sheet" }) { activity.supportFragmentManager.findFragmentByTag("Pc.c")?.view != null }
        val photo = activity.viewModel.uiStateFlow.value.showInvalidTicketBottomSheet

        // Turned, the screen is built anew with its report sheet, which still has the photo taken of the code.
        screen!!.recreate()
        var sheet: InvalidTicketDialogFragment? = null
        idleUntil({ "the report sheet again" }) {
            sheet = screen!!.get().supportFragmentManager.findFragmentByTag("Pc.c") as InvalidTicketDialogFragment?
            sheet?.view != null
        }
        assertEquals(photo, sheet!!.photoPath)
        assertTrue(File(photo).length() > 0)
    }

    /** Scans a street-parking code for [locationId] and slot A3; gives the scanner and the on-street ticket it opened with the slot. */
    private fun scanStreetCode(locationId: String): Pair<ScanBarcodeActivity, Intent> {
        val activity = streamingScanner("6281200000066")
        ScanActivityCallback(activity, 2)("https://selvinor.example/scanQROnStreet?locationId=$locationId&locationSlot=A3")
        val next = startedScreen(activity)
        assertEquals(CreateOnStreetTicketActivity::class.java.name, next.component!!.className)
        assertEquals("A3", next.getStringExtra("LocationSlotKey"))
        return activity to next
    }

    @Test
    fun streetParkingCodeOpensTheOnStreetTicketAtItsLocationAndSlot() {
        val (activity, next) = scanStreetCode("4")
        assertEquals(4, next.getSerializableExtra("LocationIdKey"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun streetParkingCodeWithAZoneCodeForItsLocationOpensTheOnStreetTicketToPickTheZone() {
        val (_, next) = scanStreetCode("Z4")
        assertNull(next.getSerializableExtra("LocationIdKey"))
    }

    /** Held in landscape, the scan options sheet (its loading box wider than tall) still shows and the camera streams. */
    @Test
    @Config(qualifiers = "land")
    fun scannerHeldInLandscapeStreams() {
        val activity = streamingScanner("6281200000061")
        assertEquals(true, activity.viewModel.uiStateFlow.value.toggleStreamCameraEvent)
    }

    @Test
    fun refusedCameraAsksForItAndStreamsOnceAllowedInTheSettings() {
        val controller = Robolectric.buildActivity(ScanBarcodeActivity::class.java).setup()
        val activity = controller.get()
        idleUntil({ "the camera permission request" }) { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList() == listOf(Manifest.permission.CAMERA) }
        val request = shadowOf(activity).lastRequestedPermission!!

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        idleUntil({ "the camera request" }) { activity.getString(R.string.title_enable_camera) in texts(activity) }
        val state = activity.viewModel.uiStateFlow.value
        assertTrue(state.showCameraRequest)
        assertEquals(false, state.isPermissionGranted)
        assertEquals(false, state.toggleStreamCameraEvent)

        // Allowed in the app's settings meanwhile: back on the screen, the camera streams.
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.CAMERA)
        controller.pause().stop().start().resume()
        val next = activity.viewModel.uiStateFlow
        idleUntil({ "the camera to stream" }) { next.value.isPermissionGranted && next.value.toggleStreamCameraEvent }
        assertEquals(false, next.value.showCameraRequest)
    }

    /** The LinkAja wallet as the payment panel hands it on. */
    private val linkAja = SelectPaymentMethodModel(
        0, "TCASH", "LinkAja", null, null, null, null, 0.0, null,
        true, false, false, false, false, true, false, false, false
    )

    /** The manual card's entry sheet, tapped open on [activity] and shown. */
    private fun entrySheet(activity: ScanBarcodeActivity): InsertTicketFragment {
        tagged(activity, "cardInputManualCode").config[SemanticsActions.OnClick].action!!()
        var sheet: InsertTicketFragment? = null
        idleUntil({ "the entry sheet" }) {
            sheet = activity.supportFragmentManager.findFragmentByTag("Oc.e") as InsertTicketFragment?
            sheet?.view != null
        }
        return sheet!!
    }

    /** The location picker that the location field of [sheet] (in its plate mode) opens, once bound. */
    private fun locationPicker(sheet: InsertTicketFragment): SelectLocationFragment {
        sheet.binding.locationInput.performClick()
        var locations: SelectLocationFragment? = null
        idleUntil({ "the location picker" }) {
            locations = sheet.childFragmentManager.findFragmentByTag("Qc.i") as SelectLocationFragment?
            locations?.binding != null
        }
        return locations!!
    }

    /** The next screen [activity] opened, past the system's permission requests. */
    private fun startedScreen(activity: ScanBarcodeActivity): Intent {
        var next: Intent? = null
        idleUntil({ "the ticket's screen" }) {
            next = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }
            next != null
        }
        return next!!
    }
}
