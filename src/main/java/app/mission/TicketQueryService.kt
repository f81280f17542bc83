/*
 * Each request method runs one loyalty request through api.extra.callSafely. It returns the value
 * from ResultUnwrapper on success, or the failure that ErrorResultMapper builds from the reason.
 * The constructor's mode changes the request in the status listing and the history listing, while
 * the summary and overview calls ignore it. invoke drives the status listing from a
 * MutableStateFlow: it marks loading, turns the selected filter into a status label, fetches the
 * first page and writes the items back or passes the failure reason on. getPointsHistoryItems
 * gives this service to a HistoryPagingSource inside a Pager.
 */
package app.mission

import app.compose.content.RequestBlock
import app.core.ErrorResultMapper
import app.db.statements.ResultUnwrapper
import app.loyalty3.LoyaltyDetailLambda
import app.loyalty3.LoyaltyHistoryLambda
import app.loyalty3.PageListLoader
import app.result.Failure
import app.result.Success
import core.LoyaltySource
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.history.HistoryPagingSource
import app.loyalty2.LoyaltyPointsHistoryModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.loyalty.LoyaltyUiState

// [mode] selects which request variant each call issues.
class TicketQueryService(
    private val api: LoyaltySource,
    private val mode: Int
) {

    /**
     * Returns Any because it yields either the unwrapped success value or a mapped failure, so
     * callers must check which one they got.
     */
    suspend fun fetchTicketsByStatus(
        page: Int,
        size: Int,
        status: String
    ): Any {
        return when (mode) {
            2 -> {
                // In mode 2 the label is reshaped: "All" becomes an empty string, "In Progress"
                // becomes "IN_PROGRESS", and any other label is uppercased, so "Daily" is sent as
                // "DAILY".
                val statusParam = when (status) {
                    "All" -> ""
                    "In Progress" -> "IN_PROGRESS"
                    else -> status.uppercase()
                }
                // Both branches handle the result the same way; they differ only in how the status
                // is spelled and in the loader's last argument, 0 here and 1 below.
                val result = api.extra.callSafely(PageListLoader(api, page, size, statusParam, 0))
                when (result) {
                    is Success -> ResultUnwrapper.unwrap(result)
                    is Failure -> ErrorResultMapper.toFailure(result.reason)
                }
            }
            else -> {
                // Outside mode 2 any label other than "All" is sent unchanged, so "In Progress"
                // keeps its space and casing.
                val statusParam = if (status == "All") "" else status
                val result = api.extra.callSafely(PageListLoader(api, page, size, statusParam, 1))
                when (result) {
                    is Success -> ResultUnwrapper.unwrap(result)
                    is Failure -> ErrorResultMapper.toFailure(result.reason)
                }
            }
        }
    }

    /**
     * Mode 3 asks for the loyalty points history and every other mode asks for the referral
     * history, both with the same page and size.
     */
    suspend fun fetchTicketCounts(
        page: Int,
        size: Int
    ): Any {
        return when (mode) {
            3 -> {
                val result = api.extra.callSafely { LoyaltyHistoryLambda(api, page, size).loyaltyPointsHistory() }
                when (result) {
                    is Success -> ResultUnwrapper.unwrap(result)
                    is Failure -> ErrorResultMapper.toFailure(result.reason)
                }
            }
            else -> {
                val result = api.extra.callSafely { LoyaltyHistoryLambda(api, page, size).referralHistory() }
                when (result) {
                    is Success -> ResultUnwrapper.unwrap(result)
                    is Failure -> ErrorResultMapper.toFailure(result.reason)
                }
            }
        }
    }

    suspend fun fetchSummary(
        category: Int
    ): Any {
        // The category goes straight to LoyaltyDetailLambda, whatever the mode.
        val result = api.extra.callSafely { LoyaltyDetailLambda(api, category).missionHistoryDetails() }
        return when (result) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> ErrorResultMapper.toFailure(result.reason)
        }
    }

    suspend fun fetchOverview(): Any {
        // This is a fixed request with no paging or mode input.
        val result = api.extra.callSafely(RequestBlock(api, null, 6))
        return when (result) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> ErrorResultMapper.toFailure(result.reason)
        }
    }

    /**
     * The loyalty hub's load for its selected tab: the first page of [fetchTicketsByStatus] for the
     * selected filter goes into the state's items (rewards of that category in mode 5, missions of
     * that status in mode 2); a failure hands its reason to [onError].
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(state: MutableStateFlow<LoyaltyUiState>, onError: (Any?) -> Unit) {
        // The success branch below clears isLoading in the same update that stores the items.
        state.update { it.copy(isLoading = true) }
        // The filter's label (a string id) names what the request filters on, as in the hub's filters.
        val status = when (state.value.selectedFilter.name) {
            // An unlisted filter falls through to "", which reaches the loader as an empty status
            // in either mode, just as "All" does.
            2131952382 -> "Parking"
            2131951668 -> "All"
            2131951878 -> "Daily"
            2131952610 -> "Start"
            2131951973 -> "In Progress"
            else -> ""
        }
        // Always loads page 0 with 20 items; the success value is cast unchecked to List<Any>.
        when (val result = fetchTicketsByStatus(0, 20, status)) {
            is Success -> state.update { it.copy(isLoading = false, items = result.value as List<Any>) }
            else -> onError((result as Failure).reason)
        }
    }

    /** The points history, page by page, as the points history screen lists it (mode 3 loads it). */
    @Suppress("UNCHECKED_CAST")
    fun getPointsHistoryItems(): Flow<PagingData<LoyaltyPointsHistoryModel>> =
        Pager(PagingConfig(pageSize = 30)) { HistoryPagingSource(this, 0.toByte()) }.flow as Flow<PagingData<LoyaltyPointsHistoryModel>>
}
