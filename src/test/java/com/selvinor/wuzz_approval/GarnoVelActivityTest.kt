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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity
import robolectric.idleUntil

/**
 * The gate-exit approval screen as a SMART_TAG_MEMBERSHIP_CHALLENGE push tap opens it: it shows the exit, and
 * allow / decline answer the challenge at the backend.
 */
@RunWith(RobolectricTestRunner::class)
class GarnoVelActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    private fun open(phone: String, autoApproveBy: String? = null, membership: Boolean = true): Pair<GarnoVelActivity, Pair<String, String>> {
        val token = server.signInApp(phone)
        val key = if (membership) "membershipApprovalUrl" else "ticketApprovalUrl"
        val url = Regex("\"$key\":\"([^\"]+)\"").find(server.wuzzGateExit(token))!!.groupValues[1]
        val data = ApprovalRequiredData("Allow exit?", "B 12 RJ is at the exit of Mall", null, url, membership, emptyList(), "B12RJ",
            "Mall", "MALL-1", null, false, autoApproveBy, null, null, "ST-1", null, null, "CAR")
        val intent = Intent(RuntimeEnvironment.getApplication(), GarnoVelActivity::class.java)
            .putExtra("SmartTagApprovalRequiredData", data)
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
        idleUntil({ "title shown: '${title.text}'" }) { title.text.isNotEmpty() }
        assertEquals("Allow exit?", title.text.toString())
        assertEquals("B 12 RJ is at the exit of Mall", activity.findViewById<TextView>(R.id.wuzz_detail_plate)!!.text.toString())

        activity.findViewById<View>(R.id.exit_approval_allow)!!.performClick()
        // The accepted exit is told in a dialog.
        idleUntil({ "exit accepted" }) { activity.supportFragmentManager.fragments.isNotEmpty() && activity.viewModel.loadingState.value == false }
        assertTrue(answerAgain(session.first, session.second).contains("already accepted"))
    }

    @Test
    fun declineAsksFirstThenRejectsTheExit() {
        val (activity, session) = open("6281200006662")
        activity.findViewById<View>(R.id.exit_approval_decline)!!.performClick()
        idleUntil({ "decline dialog" }) { activity.supportFragmentManager.findFragmentByTag("F8.w") != null }
        (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).okListener!!()
        // The rejected exit shows the backend's reject sheet.
        idleUntil({ "reject sheet" }) { activity.supportFragmentManager.findFragmentByTag("SmartTagRejectBottomSheet") != null }
        assertTrue(answerAgain(session.first, session.second).contains("already rejected"))
    }

    @Test
    fun aChallengePastItsDeadlineGoesBackHome() {
        val (activity, _) = open("6281200006663", autoApproveBy = "2020-01-01T00:00:00Z")
        idleUntil({ "screen closed" }) { activity.isFinishing }
        assertEquals(createIntent(activity).component, shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun allowingATicketExitOpensItsPaidReceipt() {
        val (activity, _) = open("6281200006664", membership = false)
        activity.findViewById<View>(R.id.exit_approval_allow)!!.performClick()
        var started: Intent? = null
        idleUntil({ "receipt opened" }) { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(ParkingTicketPaymentApprovedActivity::class.java.name, started!!.component!!.className)
    }
}
