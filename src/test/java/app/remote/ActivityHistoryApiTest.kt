package app.remote

import backend.signIn
import backend.retrofit
import android.app.Application
import api.history.HistoryApi
import backend.BackendServer
import com.selvinor.history_data.dto.DownloadHistoryRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.time.LocalDate

/**
 * The activity tab and the parking history through the app's ActivityApi and HistoryApi and their DTO adapters,
 * against the backend stand-in: an activity shows in the tab while it runs and in the history once it ends, and
 * the history PDF is sent for a valid range only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityHistoryApiTest {

    private val server = BackendServer().start()
    private val phone = "6281234567890"
    private var token: String? = null

    @After
    fun stopServer() = server.stop()

    private fun retrofit(token: String?) = server.retrofit(token)

    /** Signs the account in by OTP, as the sign-in job does, and gives a Retrofit that carries its token. */
    private fun signedIn(): Retrofit = runBlocking {
        token = server.signIn(phone)
        retrofit(token)
    }

    @Test
    fun anActivityMovesFromTheTabToTheHistory() = runBlocking {
        val retrofit = signedIn()
        val activityApi = retrofit.create(ActivityApi::class.java)
        val historyApi = retrofit.create(HistoryApi::class.java)
        // As the ticket and booking groups of the stand-in report them.
        val accountId = server.accounts.session(token!!)!!.id
        val first = server.activities.start(accountId, "TICKET", "T-1", "Grand Mall Parking")
        server.activities.start(accountId, "QUICK_BOOK", "Q-2", "Harbour Tower Parking")

        val tab = activityApi.getActivities(0, 1).body()!!
        assertEquals(2, tab.totalElements)
        assertEquals(listOf("Q-2"), tab.data!!.map { it.identifier })
        assertEquals(listOf("T-1"), activityApi.getActivities(1, 1).body()!!.data!!.map { it.identifier })

        server.activities.finish(first, "PAID", 15000)
        assertEquals(listOf("Q-2"), activityApi.getActivities(0, 10).body()!!.data!!.map { it.identifier })
        val history = historyApi.getHistory(0, 10).body()!!
        assertEquals(1, history.totalElements)
        assertEquals("T-1", history.data!!.single().identifier)
        assertEquals(15000, history.data!!.single().totalFee)
        assertEquals("PAID", history.data!!.single().status)
    }

    @Test
    fun theHistoryPdfIsSentForAValidRangeOnly() = runBlocking {
        val historyApi = signedIn().create(HistoryApi::class.java)
        val today = LocalDate.now().toString()
        val weekAgo = LocalDate.now().minusDays(7).toString()

        assertEquals(400, historyApi.downloadHistoryPdf(DownloadHistoryRequest("not-an-email", weekAgo, today)).code())
        assertEquals(400, historyApi.downloadHistoryPdf(DownloadHistoryRequest("me@example.com", today, weekAgo)).code())
        assertEquals(400, historyApi.downloadHistoryPdf(DownloadHistoryRequest("me@example.com", "last week", today)).code())
        assertTrue(server.activities.sentHistories.isEmpty())

        assertTrue(historyApi.downloadHistoryPdf(DownloadHistoryRequest("me@example.com", weekAgo, today)).isSuccessful)
        assertEquals("me@example.com", server.activities.sentHistories.single().email)
    }
}
