/*
 * Checks under Robolectric that a finished parking tied to an open review can be rated from its
 * History row. The test opens a review on the server and links it to a finished ticket. It then
 * taps the row's fourth star, submits the review sheet that opens, and closes the result message.
 * Finally it reads the stored rating from the server and waits until the row offers neither a
 * tappable star nor a submit button.
 */
package app.useractivity

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.main_screen.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import robolectric.click
import robolectric.clickText
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.texts
import java.time.Duration

/** A finished parking whose review waits for its rating is rated from its history row's stars. */
@RunWith(RobolectricTestRunner::class)
class HistoryReviewTest {

    private val server = BackendServer().start()
    /**
     * This is nullable so that the teardown still works when a test fails before building the
     * activity.
     */
    private var controller: ActivityController<MainScreenActivity>? = null

    @After
    fun close() {
        // Ends the activity's lifecycle first, so its work stops before the looper is drained and
        // the server is stopped.
        controller?.pause()?.stop()?.destroy()
        // Runs up to 500 ms of pending main-looper work, so nothing posted during destruction is
        // left waiting after the server stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    /** Tapping the fourth star opens the review sheet; submitting rates the parking 4 and the row shows its stars. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun aHistoryRowIsRatedFromItsStars() {
        val token = server.signInApp("6281200007781")
        val accountId = server.accounts.session(token)!!.id
        // Opens a fresh review. Its id is passed to finish below, so the finished ticket carries a
        // review that waits for its rating.
        val reviewId = server.locations.openReview(1, "Andi")
        val routes = server.activities
        routes.finish(routes.start(accountId, "TICKET", "ticket-uuid-7", "Grand Mall Parking"), "FINISHED", 5000, reviewId)

        controller = Robolectric.buildActivity(MainScreenActivity::class.java).setup()
        val activity = controller!!.get()
        click(tagged(activity, "navBarItemACTIVITY_MENU"))
        idleUntil({ texts(activity).toString() }) { "History" in texts(activity) }
        clickText(activity, "History")
        // Queries the Compose semantics tree again on every call. It returns the node whose
        // content description is exactly "4" and that has a click action, which is the fourth star
        // while it can still be tapped.
        fun tappableStar() = semanticsNodes(activity).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("4") && SemanticsActions.OnClick in it.config
        }
        // The history loads after the tap on History, so the star is polled until it shows.
        idleUntil({ "no star to rate in ${texts(activity)}" }) { tappableStar() != null }
        click(tappableStar()!!)

        // The submitButton tag appears only once the review sheet has opened from the star.
        idleUntil({ "no review sheet in ${texts(activity)}" }) { hasTag(activity, "submitButton") }
        click(tagged(activity, "submitButton"))
        // The rate_experience text is awaited as the sign that the submit has finished.
        val rated = activity.getString(com.selvinor.R.string.rate_experience)
        idleUntil({ "no result in ${texts(activity)}" }) { rated in texts(activity) }
        clickText(activity, activity.getString(com.selvinor.R.string.close))

        // The fourth star set the rating that was submitted, so the server must hold 4 for this
        // review.
        assertEquals(4, server.locations.reviewRating(reviewId))
        // The history reloads: the row shows its four stars, with nothing left to tap.
        idleUntil({ "the row still asks for a rating" }) { !hasTag(activity, "submitButton") && tappableStar() == null }
    }
}
