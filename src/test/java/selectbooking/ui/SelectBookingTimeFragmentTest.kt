/*
 * Opens AldeTecActivity for quick-book location 3 as a signed-in user with a stored position, then
 * works its SelectBookingTimeFragment card through the date-time sheets. The card's check-in text
 * has to match the view model's startLocation. Choosing the next day in the first sheet and
 * confirming moves startLocation by a day, switches the highlight to the check-out side and opens
 * a second sheet. Confirming that sheet as opened sets endLocation to two hours after the new
 * check-in. The sheets are child fragments of the card, so each lookup idles the looper after the
 * click that opens it.
 */
package selectbooking.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.core2.AppComponent
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.R
import com.selvinor.SelvinorApplication
import com.selvinor.create_quick_book.AldeTecActivity
import com.selvinor.create_quick_book.AldeTecViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.idleUntil
import booking.timepicker.SelectBookingTimeFragment as DateTimePickerDialog

/**
 * On the quick book screen the booking-time card shows the default times; choosing tomorrow in the check-in sheet
 * moves the check-in there and opens the check-out sheet two hours later, whose confirmation sets the check-out:
 * both go to the screen's view model.
 */
@RunWith(RobolectricTestRunner::class)
class SelectBookingTimeFragmentTest {

    private val server = BackendServer().start()

    /**
     * stopApp is used here rather than stop, because this test runs the app's own screen.
     */
    @After
    fun stopServer() = server.stopApp()

    /**
     * Idling first lets the pending fragment transaction commit. The last sheet that is added and
     * not being removed is taken, because the check-in sheet can still be listed while its removal
     * is pending.
     */
    private fun sheet(card: SelectBookingTimeFragment): DateTimePickerDialog {
        shadowOf(Looper.getMainLooper()).idle()
        return card.childFragmentManager.fragments.filterIsInstance<DateTimePickerDialog>().last { it.isAdded && !it.isRemoving }
    }

    @Test
    fun choosesCheckInAndCheckOut() {
        server.signInApp("6281234567898")
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        // The position is written to the data source before the activity is built, so the screen
        // has it when it starts.
        runBlocking { component.dataSource().holder.run { putString("LATITUDE", "-6.9667"); putString("LONGITUDE", "110.4167") } }
        val intent = Intent(RuntimeEnvironment.getApplication(), AldeTecActivity::class.java).putExtra("QuickBookLocationId", 3)
        val activity = Robolectric.buildActivity(AldeTecActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[AldeTecViewModel::class.java]
        // A non-null formState marks the location as loaded, and the backend answers on other
        // threads, so the test polls for it.
        idleUntil({ "the location did not load" }) { viewModel.formState != null }

        val card = activity.selectBookingTimeFragment!!
        val start = viewModel.startLocation
        // Zero-padded hours and minutes, for example 9:05 is shown as "09:05".
        assertEquals(String.format("%02d:%02d", start.hour, start.minute), card.requireView().findViewById<TextView>(R.id.booking_check_in_time)!!.text.toString())

        // Check-in: tomorrow, same time.
        card.requireView().findViewById<View>(R.id.booking_check_in_row)!!.performClick()
        val checkIn = sheet(card).requireView()
        val day = checkIn.findViewById<NumberPicker>(R.id.date_time_picker_day)!!
        val today = day.value
        day.value = today + 1
        // Setting NumberPicker's value from code does not notify its listener, so the listener is
        // called here with the old and new day.
        shadowOf(day).onValueChangeListener.onValueChange(day, today, today + 1)
        checkIn.findViewById<View>(R.id.date_time_picker_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tomorrow = start.plusDays(1)
        assertEquals(tomorrow, viewModel.startLocation)
        // The check-out side is highlighted now: the check-in icon takes the unselected, crossed anchors.
        val checkInIcon = card.requireView().findViewById<View>(R.id.booking_check_in_icon)!!
        // Both facts are compared as one pair: the icon is not selected, and its top is anchored
        // to the bottom of booking_top_divider.
        assertEquals(false to R.id.booking_top_divider, checkInIcon.isSelected to (checkInIcon.layoutParams as ConstraintLayout.LayoutParams).topToBottom)

        // The check-out sheet opens at check-in + 2 hours; confirming it sets the check-out.
        sheet(card).requireView().findViewById<View>(R.id.date_time_picker_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The second sheet opens at check-in plus two hours, and it is confirmed unchanged.
        assertEquals(tomorrow.plusHours(2), viewModel.endLocation)
        // pairLiveData carries check-in and check-out together once both are set.
        assertEquals(tomorrow to tomorrow.plusHours(2), viewModel.pairLiveData.value)
    }
}
