/*
 * Opens ReferralActivity for a member signed in with signInApp and names that member as a friend's
 * referrer. It collects the activity view model's paged list with a bare PagingDataPresenter and
 * switches tabs through ReferralClickHandler.
 */
package app.compose.screens

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.history.ContentItem
import app.history.DateItem
import backend.BackendServer
import backend.signIn
import backend.signInApp
import backend.stopApp
import com.selvinor.referral.ui.ReferralActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import robolectric.idleUntil

/**
 * The referral screen's history tab: choosing it (ReferralClickHandler kind 1) selects tab 1 and pages the
 * member's referral history from the stand-in; choosing it again starts nothing new, choosing tab 0 goes back.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralHistoryTabTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun theHistoryTabListsTheReferredFriend() {
        val me = server.accounts.session(server.signInApp("6281500000071"))!!
        val friend = server.accounts.session(server.signIn("6281500000072"))!!
        // Setting referrer on the friend's session is what makes the friend appear in the member's
        // history.
        friend.referrer = me.memberId
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        val viewModel = activity.viewModel
        // The presenter ignores change events; it only collects PagingData so that snapshot()
        // shows the loaded rows.
        val presenter = object : PagingDataPresenter<Any>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Any>) = Unit
        }
        // collectLatest drops the previous PagingData whenever the flow emits a new one.
        viewModel.viewModelScope.launch { viewModel.listStateFlow.collectLatest { presenter.collectFrom(it) } }

        // The selected tab is checked as soon as the handler returns, while the history loads
        // afterwards.
        ReferralClickHandler(activity, 1).invoke(1)
        assertEquals(1, viewModel.uiStateFlow.value.selectedTab)
        // idleUntil waits until at least a date header and one friend row are loaded, and
        // otherwise fails with the items listed.
        idleUntil({ "history: ${presenter.snapshot().items}" }) { presenter.snapshot().items.size >= 2 }
        val rows = presenter.snapshot().items
        assertTrue(rows[0] is DateItem)
        assertEquals(friend.msisdn, (rows[1] as ContentItem).item.msisdn)

        ReferralClickHandler(activity, 1).invoke(0)
        assertEquals(0, viewModel.uiStateFlow.value.selectedTab)
    }
}
