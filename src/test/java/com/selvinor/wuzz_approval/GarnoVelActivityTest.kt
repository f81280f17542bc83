/*
 * Exercises the gate-exit approval activity end to end against the in-process backend. Each test
 * calls open, which signs in, triggers a gate exit whose reply holds the approval URL, wraps that
 * URL in ApprovalRequiredData and launches the activity. The tests then click the screen's buttons
 * and read the outcome from fragments, started intents and the view model. answerAgain posts a
 * second answer to the same challenge, so its reply text shows whether, and how, the screen's own
 * answer reached the backend.
 */
package com.selvinor.wuzz_approval

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.approval.ApprovalRequiredData
import app.dialog.AlertDialogFragment
import app.mainscreen.createIntent
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import backend.wuzzGateExit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity
import robolectric.idleUntil
import androidx.recyclerview.widget.RecyclerView
import garnovel.WuzzDetailApprovalBottomSheet

/**
 * The gate-exit approval screen as a SMART_TAG_MEMBERSHIP_CHALLENGE push tap opens it: it shows the exit and its
 * details sheet with the gate's photos, allow / decline answer the challenge at the backend, and a refused ticket exit
 * shows why.
 */
@RunWith(RobolectricTestRunner::class)
class GarnoVelActivityTest {

    /**
     * Each test instance gets its own server, stopped with stopApp after the test.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    /** [photos]: the push's exit photo URLs; with some, the push also names the exit's ticket. */
    private fun open(phone: String, autoApproveBy: String? = null, membership: Boolean = true, photos: List<String> = emptyList()): Pair<GarnoVelActivity, Pair<String, String>> {
        val token = server.signInApp(phone)
        // A membership exit is answered through membershipApprovalUrl and a ticket exit through
        // ticketApprovalUrl. Both are cut from the same gate-exit reply.
        val key = if (membership) "membershipApprovalUrl" else "ticketApprovalUrl"
        val answer = server.wuzzGateExit(token)
        // The URL is taken from the raw JSON text by regex. The !! fails the test if the key is
        // absent.
        val url = Regex("\"$key\":\"([^\"]+)\"").find(answer)!!.groupValues[1]
        // The ticket id is read only when photos are given. Otherwise the data carries no ticket.
        val ticket = if (photos.isEmpty()) null else Regex("\"ticketUuid\":\"([^\"]+)\"").find(answer)!!.groupValues[1]
        // Only the membership flag, photos and autoApproveBy vary between tests. The plate,
        // location name and gate code are the values the details-sheet test expects to see.
        val data = ApprovalRequiredData("Allow exit?", "B 12 RJ is at the exit of Mall", ticket, url, membership, photos, "B12RJ",
            "Mall", "MALL-1", null, false, autoApproveBy, null, null, "ST-1", null, null, "CAR")
        val intent = Intent(RuntimeEnvironment.getApplication(), GarnoVelActivity::class.java)
            .putExtra("SmartTagApprovalRequiredData", data)
        // Returns the screen together with (token, approval URL), so a test can answer the same
        // challenge itself.
        return Robolectric.buildActivity(GarnoVelActivity::class.java, intent).setup().get() to (token to url)
    }

    /** Answers the challenge again: the backend says how it was answered first. */
    private fun answerAgain(token: String, url: String): String = OkHttpClient().newCall(Request.Builder().url(url)
        .header("authorization", "Bearer $token")
        .post("""{"approvalStatus":"REJECT"}""".toRequestBody("application/json".toMediaType())).build())
        .execute().use { it.body!!.string() }

    @Test
    fun thePushedExitShowsAndAllowAcceptsIt() {
        val (activity, session) = open("6281200006661")
        val title = activity.findViewById<TextView>(R.id.txt_landing_row_title)!!
        // Waits until the title is bound, since reading it right after setup could find it empty.
        idleUntil({ "title shown: '${title.text}'" }) { title.text.isNotEmpty() }
        assertEquals("Allow exit?", title.text.toString())
        assertEquals("B 12 RJ is at the exit of Mall", activity.findViewById<TextView>(R.id.wuzz_detail_plate)!!.text.toString())

        activity.findViewById<View>(R.id.exit_approval_allow)!!.performClick()
        // The accepted exit is told in a dialog.
        idleUntil({ "exit accepted" }) { activity.supportFragmentManager.fragments.isNotEmpty() && activity.viewModel.loadingState.value == false }
        // A REJECT sent after the screen's allow must be told "already accepted", which proves the
        // allow reached the backend.
        assertTrue(answerAgain(session.first, session.second).contains("already accepted"))
    }

    @Test
    fun declineAsksFirstThenRejectsTheExit() {
        val (activity, session) = open("6281200006662")
        activity.findViewById<View>(R.id.exit_approval_decline)!!.performClick()
        // Decline only opens a confirmation dialog. The reject goes out when the test calls that
        // dialog's okListener directly.
        idleUntil({ "decline dialog" }) { activity.supportFragmentManager.findFragmentByTag("F8.w") != null }
        (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).okListener!!()
        // The rejected exit shows the backend's reject sheet.
        idleUntil({ "reject sheet" }) { activity.supportFragmentManager.findFragmentByTag("SmartTagRejectBottomSheet") != null }
        // The later REJECT reports "already rejected", so the confirmed decline was sent.
        assertTrue(answerAgain(session.first, session.second).contains("already rejected"))
    }

    @Test
    fun aChallengePastItsDeadlineGoesBackHome() {
        // An autoApproveBy instant already in the past makes the screen finish and start the home
        // intent. The two intents are compared by component.
        val (activity, _) = open("6281200006663", autoApproveBy = "2020-01-01T00:00:00Z")
        idleUntil({ "screen closed" }) { activity.isFinishing }
        assertEquals(createIntent(activity).component, shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun allowingATicketExitOpensItsPaidReceipt() {
        // membership = false gives a ticket exit answered through ticketApprovalUrl. Allowing it
        // must start the paid parking receipt.
        val (activity, _) = open("6281200006664", membership = false)
        activity.findViewById<View>(R.id.exit_approval_allow)!!.performClick()
        var started: Intent? = null
        // Keeps the first started intent, because reading nextStartedActivity removes it.
        idleUntil({ "receipt opened" }) { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(ParkingTicketPaymentApprovedActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun seeDetailsShowsTheExitAndItsGatePhotosWhichReloadWhenTapped() {
        // Passing one photo URL also makes open fill the ticket id into the data.
        val (activity, _) = open("6281200006665", photos = listOf(server.url + "wuzz/gate/none/vehicle.jpg"))
        activity.findViewById<View>(R.id.exit_approval_see_details)!!.performClick()
        val tag = WuzzDetailApprovalBottomSheet::class.java.name
        // The sheet is looked up with its class name as the fragment tag. It can only be inspected
        // once its view exists.
        idleUntil({ "details sheet" }) { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        assertEquals("B12RJ", sheet.findViewById<TextView>(R.id.tv_plate_number)!!.text.toString())
        assertEquals("Mall", sheet.findViewById<TextView>(R.id.tv_location_name)!!.text.toString())
        assertEquals("MALL-1", sheet.findViewById<TextView>(R.id.tv_exit_gate_name)!!.text.toString())

        // The pushed photo can't be had: a tap on it reads the gate's photos (face and vehicle cameras) again.
        val photos = sheet.findViewById<RecyclerView>(R.id.rv_photos)!!
        // Waits for the failed load's error text before tapping box_count. A tap before that would
        // not exercise the reload.
        idleUntil({ "photo failed" }) { photos.findViewById<View>(R.id.exit_photo_error_text)?.visibility == View.VISIBLE }
        photos.findViewById<View>(R.id.box_count)!!.performClick()
        // An item count of 2, up from the single pushed photo, shows the list was replaced by the
        // backend's answer.
        idleUntil({ "photos read again" }) { photos.adapter!!.itemCount == 2 }

        // Continue closes the sheet without answering the challenge, so approveState must still be
        // null afterwards.
        sheet.findViewById<View>(R.id.ui_continue_btn)!!.performClick()
        idleUntil({ "sheet closed" }) { activity.supportFragmentManager.findFragmentByTag(tag) == null }
        assertNull(activity.viewModel.approveState.value)
    }

    @Test
    fun aTicketExitTheBackendRefusesShowsWhy() {
        // The challenge is answered before the screen's allow, so the backend refuses it, and its
        // message must reach the error dialog.
        val (activity, session) = open("6281200006666", membership = false)
        // Answered elsewhere first: allowing it now is refused.
        answerAgain(session.first, session.second)
        activity.findViewById<View>(R.id.exit_approval_allow)!!.performClick()
        // The error uses the same dialog tag as the decline confirmation.
        idleUntil({ "error dialog" }) { activity.supportFragmentManager.findFragmentByTag("F8.w") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment
        assertEquals("This exit was already rejected", dialog.message)
    }
}
