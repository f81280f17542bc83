/*
 * Signs the member in with signInApp and three other accounts with signIn, then links some of them
 * as referred. It gets ReferralViewModel from PinActivity, starts it with ReferralFlowStarter and
 * collects listStateFlow into a bare PagingDataPresenter. The test then waits until the rows or
 * the end of paging arrive.
 */
package app.compose.screens

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.history.ContentItem
import app.history.DateItem
import backend.BackendServer
import backend.signIn
import backend.signInApp
import backend.stopApp
import com.selvinor.pin.PinActivity
import com.selvinor.referral.ui.ReferralViewModel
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
 * The referral history: the friends who signed up with the member's code, paged from the stand-in's
 * referral history, newest first, under one date header for the day they joined.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralHistoryTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun listsTheFriendsWhoUsedTheMembersCode() {
        val me = server.accounts.session(server.signInApp("6281500000061"))!!
        val first = server.accounts.session(server.signIn("6281500000062"))!!
        val second = server.accounts.session(server.signIn("6281500000063"))!!
        // This account names no referrer and must not appear; two friends plus one header give the
        // 3 rows expected.
        server.accounts.session(server.signIn("6281500000064"))!!
        first.referrer = me.memberId
        second.referrer = me.memberId

        // Any screen of the app hands out view models through the app's DI component.
        val activity = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ReferralViewModel::class.java]
        val presenter = object : PagingDataPresenter<Any>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Any>) = Unit
        }
        // ReferralFlowStarter runs in viewModelScope beside the list collection. Neither is
        // awaited, so the test polls with idleUntil.
        viewModel.viewModelScope.launch { ReferralFlowStarter(viewModel)() }
        viewModel.viewModelScope.launch { viewModel.listStateFlow.collectLatest { presenter.collectFrom(it) } }
        idleUntil({ "history: ${presenter.snapshot().items}" }) { presenter.snapshot().items.size >= 3 }

        val rows = presenter.snapshot().items
        // idleUntil stops at 3 or more rows, and this pins the count at exactly 3.
        assertEquals(3, rows.size)
        assertTrue(rows[0] is DateItem)
        // second signed in after first, so newest first puts second's row right below the header.
        assertEquals(listOf(second.msisdn, first.msisdn), rows.drop(1).map { (it as ContentItem).item.msisdn })
        assertEquals("REFERRED", (rows[1] as ContentItem).item.pointType)
    }

    @Test
    fun aHistoryWithoutFriendsHasNoHeader() {
        server.signInApp("6281500000065")
        // A friend of another member: "SOMEONE-ELSE" is not this member's id, so the history stays
        // empty.
        server.accounts.session(server.signIn("6281500000066"))!!.referrer = "SOMEONE-ELSE"
        val activity = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ReferralViewModel::class.java]
        val presenter = object : PagingDataPresenter<Any>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Any>) = Unit
        }
        viewModel.viewModelScope.launch { ReferralFlowStarter(viewModel)() }
        viewModel.viewModelScope.launch { viewModel.listStateFlow.collectLatest { presenter.collectFrom(it) } }
        // An empty history cannot be awaited by row count, so the wait is for the source's append
        // to reach the end of pagination.
        idleUntil({ "load: ${presenter.loadStateFlow.value}" }) {
            presenter.loadStateFlow.value?.source?.append?.endOfPaginationReached == true
        }
        // refresh being NotLoading means the load ended without an error, and no date header is
        // added when there are no rows.
        assertTrue(presenter.loadStateFlow.value!!.refresh is LoadState.NotLoading)
        assertEquals(emptyList<Any>(), presenter.snapshot().items)
    }
}
