package com.selvinor.create_quick_book

import android.content.Intent
import android.os.Looper
import android.view.View
import app.compose.factory.ParkingSlotFragment
import app.dialog.AlertDialogFragment
import app.ui.actions.ParkingSlotAdapter
import app.ui.actions.ParkingSlotModel
import backend.retrofit
import backend.topUp
import backend.signIn
import app.quickbook.QuickBookApi
import com.selvinor.quick_book_data.dto.QuickBookPaymentRequest
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.selvinor.quick_book_payment.QuickBookPaymentActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.hasTag
import robolectric.tagged
import robolectric.texts
import selectvehicle.SelectVehicleFragment
import androidx.recyclerview.widget.RecyclerView
import app.search.flow.ContactEntry
import app.search.flow.SelectQuickBookLocationFragment
import app.location.fetchQuickBookSlots
import app.parking4.QuickBookSlot
import app.result.Success
import com.selvinor.create_quick_book.guide.QuickBookGuideWebViewActivity
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import selectvehicle.SelectVehicleModel
import vehicledata.VehicleApi
import android.widget.TextView
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.core2.AppComponent
import backend.BackendServer
import backend.closeScreens
import backend.signInApp
import com.google.android.material.textfield.TextInputLayout
import com.selvinor.R
import com.selvinor.SelvinorApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.idleUntil

/**
 * The quick book screen opened for a location (as the location's detail page opens it) loads that location near
 * the user through the backend stand-in and shows its name with the booking's default end time.
 */
@RunWith(RobolectricTestRunner::class)
class AldeTecActivityTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<AldeTecActivity>? = null

    @After
    fun stopServer() = server.closeScreens(screen)

    @Test
    fun showsTheOpenedLocation() {
        server.signInApp("6281234567898")
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        runBlocking { component.dataSource().holder.run { putString("LATITUDE", "-6.9667"); putString("LONGITUDE", "110.4167") } }

        val intent = Intent(RuntimeEnvironment.getApplication(), AldeTecActivity::class.java).putExtra("QuickBookLocationId", 3)
        screen = Robolectric.buildActivity(AldeTecActivity::class.java, intent).setup()
        val activity = screen!!.get()
        val location = activity.requireViewById<TextInputLayout>(R.id.extraView2).editText!!
        idleUntil({ "the location did not load" }) { location.text.toString() == "Harbour Tower Parking" }

        val viewModel = ViewModelProvider(activity)[AldeTecViewModel::class.java]
        assertEquals(3, viewModel.formState!!.id)
        // The booking's end time (an hour after the rounded start) is shown.
        assertEquals(viewModel.endLocation.toString(), activity.requireViewById<TextView>(R.id.primaryButton).text.toString())
    }

    /**
     * Opened with no location, the quick book screen's location field opens the location picker, which lists the
     * quick-book locations near the user with free slots for the booking times; the tapped one becomes the booking's
     * location and the picker closes.
     */
    @Test
    fun picksTheLocationFromTheLocationPicker() {
        val activity = openWithoutLocation("6281234567896")
        val (picker, row) = openLocationPicker(activity, "Harbour Tower Parking")
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Harbour Tower Parking", activity.binding.extraView2.editText!!.text.toString())
        assertEquals(3, activity.viewModel.formState!!.id)
        assertNull(activity.supportFragmentManager.findFragmentByTag("D9.k"))
        assertTrue(picker.isRemoving || !picker.isAdded)
    }

    /**
     * A name typed into the location picker's search field lists, page by page through the backend stand-in, the
     * quick-book locations of that name in place of the picker's own list; the tapped one becomes the booking's
     * location.
     */
    @Test
    fun searchesTheLocationByName() {
        val activity = openWithoutLocation("6281234567896")
        val (picker, _) = openLocationPicker(activity, "Harbour Tower Parking")
        picker.requireView().requireViewById<EditText>(R.id.search_bar_input).setText("grand")
        val results = picker.requireView().requireViewById<RecyclerView>(R.id.rv_quick_book_location_suggestion)
        // The picker's own list (no name yet) may show first: done when a searched list is drawn.
        idleUntil({ "the search did not end" }) {
            results.isShown && picker.suggestionAdapter.snapshot().none { (it as ContactEntry).name == "Harbour Tower Parking" } &&
                results.findViewHolderForAdapterPosition(0) != null
        }

        assertEquals(listOf("Grand Mall Parking"), picker.suggestionAdapter.snapshot().map { (it as ContactEntry).name })
        assertEquals(View.GONE, picker.requireView().requireViewById<View>(R.id.rv_quick_book_location).visibility)
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Grand Mall Parking", activity.binding.extraView2.editText!!.text.toString())
        assertEquals(1, activity.viewModel.formState!!.id)
    }

    /** A name that no quick-book location has leaves the search results empty and shows the picker's empty line. */
    @Test
    fun aNameOfNoLocationShowsTheEmptyLine() {
        val activity = openWithoutLocation("6281234567896")
        val (picker, _) = openLocationPicker(activity, "Harbour Tower Parking")
        val empty = picker.requireView().requireViewById<View>(R.id.tv_quick_book_location_empty)
        assertEquals(View.GONE, empty.visibility)
        picker.requireView().requireViewById<EditText>(R.id.search_bar_input).setText("zzz")
        idleUntil({ "the empty line did not show" }) { empty.isShown }
        assertEquals(0, picker.suggestionAdapter.itemCount)
    }

    /** The toolbar's guide item opens the quick book guide. */
    @Test
    fun theToolbarOpensTheGuide() {
        val activity = openWithoutLocation("6281234567896")
        activity.binding.toolbarView.menu.performIdentifierAction(R.id.action_quick_book_guide, 0)
        assertEquals(QuickBookGuideWebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A location whose slots are all booked for the booking times is listed, but tapping it picks nothing. */
    @Test
    fun aLocationWithNoFreeSlotCannotBePicked() {
        val activity = openWithoutLocation("6281234567896")
        val viewModel = activity.viewModel
        val zone = org.threeten.bp.ZoneId.systemDefault()
        val checkin = viewModel.startLocation.atZone(zone).toInstant().toString()
        val checkout = viewModel.endLocation.atZone(zone).toInstant().toString()
        val otherDriver = server.retrofit(server.signIn("6281234567895")).create(QuickBookApi::class.java)
        runBlocking {
            val slots = (fetchQuickBookSlots(viewModel.couponRepository.store, 3, checkin, checkout, 1, 10) as Success).value as List<*>
            for (slot in slots) otherDriver.createPayment(QuickBookPaymentRequest(
                paymentMethod = "GOPAY", walletIdentifier = null, walletId = null, subTotalCharge = null, refNumber = null,
                usePoints = false, checkinTime = checkin, checkoutTime = checkout, locationSlotId = (slot as QuickBookSlot).id,
                vehicleId = null, vehicleType = "CAR", vehiclePlateNumber = "B 1234 XYZ"))
        }

        val (picker, row) = openLocationPicker(activity, "Harbour Tower Parking")
        assertEquals(0, picker.locationAdapter.currentList.map { it as ContactEntry }.first { it.id == 3 }.availableSlots)
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(viewModel.formState)
        assertSame(picker, activity.supportFragmentManager.findFragmentByTag("D9.k"))
    }

    /** Opens the quick book screen with no location, signed in as [phone] with a saved position near location 3. */
    private fun openWithoutLocation(phone: String): AldeTecActivity {
        server.signInApp(phone)
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        runBlocking { component.dataSource().holder.run { putString("LATITUDE", "-6.9667"); putString("LONGITUDE", "110.4167") } }
        screen = Robolectric.buildActivity(AldeTecActivity::class.java).setup()
        return screen!!.get()
    }

    /** Taps the location field and waits for the picker's list; gives the picker and the row of location [name]. */
    private fun openLocationPicker(activity: AldeTecActivity, name: String): Pair<SelectQuickBookLocationFragment, View> {
        activity.binding.extraView2.editText!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("D9.k") as SelectQuickBookLocationFragment
        val rows = picker.requireView().requireViewById<RecyclerView>(R.id.rv_quick_book_location)
        idleUntil({ "the locations did not load" }) { rows.findViewHolderForAdapterPosition(0) != null }
        val index = picker.locationAdapter.currentList.indexOfFirst { (it as ContactEntry).name == name }
        rows.scrollToPosition(index)
        shadowOf(Looper.getMainLooper()).idle()
        return picker to rows.findViewHolderForAdapterPosition(index)!!.itemView.requireViewById(R.id.ll_quick_book_location)
    }

    /**
     * Opens the quick book screen for location 3 signed in as [phone] with a car and a topped-up GoPay wallet, and
     * books a free slot up to its priced state: the vehicle from the vehicle picker, the first slot of the slot picker
     * that the chosen vehicle opens, the default wallet from the payment panel, which prices the booking.
     */
    private fun openPricedBooking(phone: String): AldeTecActivity {
        val token = server.signInApp(phone)
        server.topUp(token, "GOPAY", 100_000)
        runBlocking { server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "H 1234 AB")) }
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        runBlocking { component.dataSource().holder.run { putString("LATITUDE", "-6.9667"); putString("LONGITUDE", "110.4167") } }

        val intent = Intent(RuntimeEnvironment.getApplication(), AldeTecActivity::class.java).putExtra("QuickBookLocationId", 3)
        screen = Robolectric.buildActivity(AldeTecActivity::class.java, intent).setup()
        val activity = screen!!.get()
        val viewModel = activity.viewModel
        idleUntil({ "the location did not load" }) { viewModel.formState != null }

        activity.binding.vehicleView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("SelectVehicleFragment") as SelectVehicleFragment
        idleUntil({ "the vehicles did not load" }) { (picker.viewModel.vehicles.value as? List<*>).orEmpty().isNotEmpty() }
        picker.itemClickListener!!((picker.viewModel.vehicles.value as List<*>).first() as SelectVehicleModel)
        assertEquals("H1234AB", activity.binding.vehicleView.text.toString())

        // The slot picker opens for the location and the booking times: its first page of slots shows as cards, and the
        // tapped free slot becomes the booking's slot.
        val slotPicker = activity.supportFragmentManager.findFragmentByTag("A9.j") as ParkingSlotFragment
        val cards = slotPicker.binding!!.rvSlot
        idleUntil({ "the slots did not load" }) { (cards.adapter?.itemCount ?: 0) > 0 && cards.findViewHolderForAdapterPosition(0) != null }
        val firstSlot = (cards.adapter as ParkingSlotAdapter).items!![0] as ParkingSlotModel
        cards.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.card_slot).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(firstSlot, viewModel.pendingDialog)
        assertSame(firstSlot, slotPicker.viewModel.slotDialog)

        // The payment panel opens for the location, hands over the default wallet, and the booking is priced.
        idleUntil({ "the payment panel did not load: ${texts(activity)}" }) { hasTag(activity, "buttonPayPayment") }
        idleUntil({ "the booking was not priced" }) { viewModel.displayInfo.value != null }
        assertEquals("GOPAY", viewModel.pendingRequest?.paymentMethod)
        assertEquals(6500, viewModel.displayInfo.value!!.amount)
        return activity
    }

    /**
     * Booking on the quick book screen: the vehicle from the vehicle picker, a free slot of the location from the slot
     * picker that the chosen vehicle opens, the default wallet from the payment panel, which prices the booking; the pay
     * button and its confirmation create the booking, and its payment page opens.
     */
    @Test
    fun booksAndGoesOnToThePaymentPage() {
        val activity = openPricedBooking("6281234567897")
        val viewModel = activity.viewModel
        // The booking's summary: the payment details card (location, slot, total) and the total on the pay button.
        idleUntil({ "no pay amount: ${texts(activity)}" }) { texts(activity).contains("Pay IDR 6,500") }
        val details = shownTexts(activity.paymentDetailsFragment!!.requireView())
        assertTrue(details.toString(), details.containsAll(listOf("Harbour Tower Parking", viewModel.pendingDialog!!.name, "IDR 6,500")))
        click(tagged(activity, "buttonPayPayment"))
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment
        confirm.okListener!!.invoke()
        idleUntil({ "the booking was not created" }) { viewModel.saveEvents.value != null }
        shadowOf(Looper.getMainLooper()).idle()

        val page = shadowOf(activity).nextStartedActivity
        assertEquals(QuickBookPaymentActivity::class.java.name, page.component!!.className)
        assertEquals("GOPAY", page.getStringExtra("PaymentMethod"))
        assertNotNull(page.getStringExtra("PaymentUrl"))
        assertEquals(viewModel.saveEvents.value!!.ticketUuid, page.getStringExtra("QuickBookUuid"))
        // The booking keeps the picked vehicle's type and plate, each in its own field.
        val booking = server.quickBooks.booking(server.accounts.all().single().id, page.getStringExtra("QuickBookUuid"))!!
        assertEquals("CAR" to "H1234AB", booking.vehicleType to booking.plateNumber)
    }

    private fun shownTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A refused booking (ActivityActionHandler kind 27 -> app.payment.showPaymentError): another driver books the
     * chosen slot for the same time before this one pays, so the backend refuses the booking and the screen shows its
     * reason, without a payment page.
     */
    @Test
    fun aSlotTakenMeanwhileIsRefusedWithTheReason() {
        val activity = openPricedBooking("6281234567896")
        val viewModel = activity.viewModel
        val zone = org.threeten.bp.ZoneId.systemDefault()
        runBlocking {
            server.retrofit(server.signIn("6281234567895")).create(QuickBookApi::class.java).createPayment(QuickBookPaymentRequest(
                paymentMethod = "GOPAY", walletIdentifier = null, walletId = null, subTotalCharge = null, refNumber = null,
                usePoints = false, checkinTime = viewModel.startLocation.atZone(zone).toInstant().toString(),
                checkoutTime = viewModel.endLocation.atZone(zone).toInstant().toString(),
                locationSlotId = viewModel.pendingDialog!!.id, vehicleId = null, vehicleType = "CAR", vehiclePlateNumber = "B 1234 XYZ"))
        }

        click(tagged(activity, "buttonPayPayment"))
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment
        // The backend answers only after the tap has closed the confirmation, as over a real network.
        synchronized(server) { confirm.requireView().findViewById<View>(R.id.btn_positive)!!.performClick() }
        idleUntil({ "no refusal shown" }) {
            (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment?)?.takeIf { it !== confirm } != null
        }
        val dialog = activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment
        assertEquals(activity.getString(R.string.error_occured), dialog.title)
        assertEquals("The slot is already booked for that time", dialog.message)
        assertNull(generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.component?.className == QuickBookPaymentActivity::class.java.name })
    }
}
