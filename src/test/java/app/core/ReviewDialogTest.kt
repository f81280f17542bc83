package app.core

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.review.SubmitReviewModel
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.pin.PinActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import robolectric.click
import robolectric.clickText
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.texts

/**
 * Rating a parking from its receipt's review sheet (ReviewDialog over the app's ParkingReviewViewModel): the
 * member changes the stars, submits, the backend records the rating, and closing the result hands it back.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewDialogTest {

    private val server = BackendServer().start()

    private val screen = Robolectric.buildActivity(PinActivity::class.java)

    @After
    fun stop() {
        // The sheet's windows go with the screen, and the UI dispatcher's pending work runs, so that the next
        // test's compositions are not left waiting on a dispatch of this one.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    @Test
    fun theParkingIsRatedFromItsReviewSheet() {
        server.signInApp("6281500000081")
        val reviewId = server.locations.openReview(1, "Andi")
        // Any screen of the app hands out view models through the app's DI; the receipt shows the sheet.
        val activity = screen.setup().get()
        val rated = mutableListOf<Int>()
        var closed = false
        activity.setContent {
            ReviewDialog(
                SubmitReviewModel(reviewId, 5, "B 1234 XY", "Grand Mall Parking", "QR1", "TICKET_AGENT"),
                onDismissRequest = { closed = true },
                onRatingSuccess = { rated += it },
                shouldShow = true
            )
        }
        // The form shows the receipt's plate once the sheet has taken the receipt's review.
        idleUntil({ "the review form in ${texts(activity)}" }) { "B 1234 XY" in texts(activity) }

        // Four stars in place of the five the receipt was rated with, then submit.
        click(semanticsNodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("4") })
        click(tagged(activity, "submitButton"))

        // The result: the backend's rating, handed back when the result is closed.
        val closeText = activity.getString(com.selvinor.R.string.close)
        idleUntil({ "the result in ${texts(activity)}" }) { closeText in texts(activity) }
        clickText(activity, closeText)
        idleUntil({ "the rating handed back" }) { rated.isNotEmpty() }
        assertEquals(listOf(4), rated)
        assertTrue(closed)
    }

    @Test
    fun aRefusedRatingShowsTheBackendsReasonAndKeepsTheForm() {
        server.signInApp("6281500000082")
        val activity = screen.setup().get()
        var closed = false
        // A review the backend does not know (already rated, or never opened).
        activity.setContent {
            ReviewDialog(
                SubmitReviewModel(99_999, 3, "B 1234 XY", "Grand Mall Parking", "QR1", "TICKET_AGENT"),
                onDismissRequest = { closed = true },
                onRatingSuccess = {},
                shouldShow = true
            )
        }
        idleUntil({ "the review form in ${texts(activity)}" }) { "B 1234 XY" in texts(activity) }
        click(tagged(activity, "submitButton"))

        idleUntil({ "the refusal in ${texts(activity)}" }) { "Review not found" in texts(activity) }
        // OK clears the error; the form stays open for another try.
        clickText(activity, activity.getString(com.selvinor.R.string.okay_title))
        idleUntil({ "the refusal gone" }) { "Review not found" !in texts(activity) }
        assertTrue(hasTag(activity, "submitButton"))
        assertTrue(!closed)
    }
}
