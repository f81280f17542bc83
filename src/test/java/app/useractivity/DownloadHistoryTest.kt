/*
 * Runs the full MainScreenActivity against BackendServer. It signs a phone in, records one
 * finished activity, opens the history tab and then the download sheet, and drives the sheet's
 * date pickers, e-mail field and send button. Results are read from the server's sentHistories and
 * from the end picker's CalendarConstraints. Fragments and dialogs appear only after the main
 * looper runs, so each step polls with idleUntil. close() tears the activity down before stopApp.
 */
package app.useractivity

import Ad.DownloadHistoryDialogFragment
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.AlertDialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.main_screen.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.clickText
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.texts
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset

/** The history menu's download button: the sheet sends the history of the picked days to an e-mail address. */
@RunWith(RobolectricTestRunner::class)
class DownloadHistoryTest {

    private val server = BackendServer().start()
    /**
     * Kept so close() can take the activity through pause, stop and destroy; it stays null if a
     * test fails before the screen opens.
     */
    private var controller: ActivityController<MainScreenActivity>? = null

    @After
    fun close() {
        // The activity is destroyed and the looper idled first, so work posted during teardown
        // runs before stopApp.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    /**
     * Walks nested child fragment managers depth-first, so the sheet is found wherever in the
     * fragment tree it was added.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** Picks the day the date picker opens on (today, or the start day) with its confirm button. */
    private fun confirmPicker(sheet: DownloadHistoryDialogFragment) {
        // The picker is added after the click has been processed, so the lookup waits for its tag
        // before the cast. The last wait makes sure the picker is gone, so the next lookup cannot
        // find this one.
        idleUntil({ "no date picker" }) { sheet.childFragmentManager.findFragmentByTag("DownloadHistoryDatePicker") != null }
        val picker = sheet.childFragmentManager.findFragmentByTag("DownloadHistoryDatePicker") as DialogFragment
        // Confirms with Material's own confirm button on the picker's dialog, without changing the
        // selection, so the picker confirms the day it opened on.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        idleUntil { sheet.childFragmentManager.findFragmentByTag("DownloadHistoryDatePicker") == null }
    }

    /**
     * Signs in [phone] with one finished ticket at [place], opens the history menu of the activity tab, then its
     * download sheet, once [place] shows in the history.
     */
    private fun openDownloadSheet(phone: String, place: String): DownloadHistoryDialogFragment {
        // session turns the app sign-in token into an account, whose id owns the activity started
        // next; the 5000 passed to finish is not asserted.
        val accountId = server.accounts.session(server.signInApp(phone))!!.id
        server.activities.finish(server.activities.start(accountId, "TICKET", "ticket-$phone", place), "FINISHED", 5000)
        controller = Robolectric.buildActivity(MainScreenActivity::class.java).setup()
        val activity = controller!!.get()
        // The nav bar item and the download icon are Compose nodes, found by test tag and by
        // content description rather than by view id.
        click(tagged(activity, "navBarItemACTIVITY_MENU"))
        idleUntil { "History" in texts(activity) }
        clickText(activity, "History")
        // Waits until the seeded place is listed, so the history has loaded before the download
        // button is used.
        idleUntil({ texts(activity).toString() }) { place in texts(activity) }
        click(semanticsNodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Download History") == true })
        idleUntil({ "no download sheet" }) { activity.supportFragmentManager.all().any { it is DownloadHistoryDialogFragment } }
        return activity.supportFragmentManager.all().first { it is DownloadHistoryDialogFragment } as DownloadHistoryDialogFragment
    }

    /** A refused address sends nothing and shows its error; a good one sends the days' history and says so; OK closes the sheet. */
    @Test
    fun sendsThePickedDaysToTheEmailAddress() {
        val sheet = openDownloadSheet("6281200007780", "Grand Mall Parking")
        val binding = sheet.binding!!

        binding.startDateInput.performClick()
        confirmPicker(sheet)
        binding.endDateInput.performClick()
        confirmPicker(sheet)
        // The send button turns on with this text, but sending is refused: the error shows on
        // dateErrorLayout and the server records nothing.
        binding.searchInput.setText("not-an-email")
        idleUntil({ "send stays off" }) { binding.searchButton.isEnabled }
        binding.searchButton.performClick()
        idleUntil({ "no e-mail error" }) { binding.dateErrorLayout.error?.isNotEmpty() == true }
        assertTrue(server.activities.sentHistories.isEmpty())

        binding.searchInput.setText("rider@example.com")
        binding.searchButton.performClick()
        idleUntil({ "nothing sent" }) { server.activities.sentHistories.isNotEmpty() }
        val sent = server.activities.sentHistories.single()
        // Both pickers confirmed the day they opened on, which the test expects to be today in
        // UTC, the zone in which MaterialDatePicker counts days.
        val today = LocalDate.now(ZoneOffset.UTC)
        assertEquals("rider@example.com", sent.email)
        assertEquals(today, sent.startDate)
        assertEquals(today, sent.endDate)
        // A count of 1 is the single finished ticket seeded in openDownloadSheet.
        assertEquals(1, sent.count)
        // The success dialog is a child AlertDialogFragment under this tag, and its positive
        // button has to remove the sheet itself.
        idleUntil({ "no success message" }) { sheet.childFragmentManager.findFragmentByTag("F8.w") is AlertDialogFragment }
        // Its OK closes the sheet.
        (sheet.childFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).requireView().findViewById<View>(app.R.id.btn_positive)!!.performClick()
        idleUntil({ "the sheet stays open" }) { !sheet.isAdded }
    }

    /** The end picker offers the days from the start to a month after it, and none after today. */
    @Test
    fun theEndDayIsAtMostAMonthAfterTheStartAndNotAfterToday() {
        val sheet = openDownloadSheet("6281200007781", "Harbour Parking")
        // Picker days are UTC-midnight millisecond values, so one day is 86,400,000 ms and every
        // offset below is a whole number of days.
        val day = Duration.ofDays(1).toMillis()
        val today = MaterialDatePicker.todayInUtcMilliseconds()

        /** The end picker's rule once the start is [start]. */
        fun endDays(start: Long): CalendarConstraints.DateValidator {
            // Setting startDate on the view model directly skips the start picker; the end picker
            // takes its limits from this value when it opens.
            sheet.getViewModel().startDate.value = start
            sheet.binding!!.endDateInput.performClick()
            idleUntil({ "no end picker" }) { sheet.childFragmentManager.findFragmentByTag("DownloadHistoryDatePicker") != null }
            val picker = sheet.childFragmentManager.findFragmentByTag("DownloadHistoryDatePicker") as DialogFragment
            // The constraints are read from the picker's arguments under the key the Material
            // picker stores them with; the picker is then dismissed without a pick.
            val constraints = picker.requireArguments().getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!
            picker.dismiss()
            idleUntil { sheet.childFragmentManager.findFragmentByTag("DownloadHistoryDatePicker") == null }
            return constraints.dateValidator
        }

        // With the start 45 days ago, the day before is refused, the start and start+27 are
        // allowed, and start+32 is refused as more than a month later. Today is refused too, being
        // 45 days after the start.
        val longAgo = today - 45 * day
        val fromLongAgo = endDays(longAgo)
        assertEquals(listOf(false, true, true, false, false),
            listOf(longAgo - day, longAgo, longAgo + 27 * day, longAgo + 32 * day, today).map(fromLongAgo::isValid))
        // With the start 10 days ago, the month limit lies past today, so today is the last
        // allowed day and tomorrow is refused.
        val lately = today - 10 * day
        val fromLately = endDays(lately)
        assertEquals(listOf(true, true, false), listOf(lately, today, today + day).map(fromLately::isValid))
    }
}
