/*
 * Feeds a Paging library pager from one of four backends, picked by the public constructor used,
 * which sets kind and the untyped useCase together. load takes the page number from the key,
 * starting at 0, and dispatches on kind. Each loader fetches that page, maps its items into
 * display models and returns a Page whose keys step by one. Any exception thrown while loading,
 * including a failed cast of useCase or of the result list, becomes a LoadResult.Error.
 */
package app.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core.toSkuInfo
import coroutine.LoyaltyPoint
import app.loyalty2.LoyaltyPointsHistoryModel
import app.mission.TicketQueryService
import app.mission.MissionRepository
import app.order.ApiGateway
import app.order.Wuzz
import app.account2.ReferralHistory
import app.result.Failure
import app.result.Success
import app.renberia.list.WuzzListModel
import app.mission.Mission

/**
 * Pages one of four lists; [kind] selects which one:
 * 0 referral history, 1 mission history, 2 loyalty points history, 3 wuzz list.
 */
class HistoryPagingSource private constructor(
    private val kind: Int,
    private val useCase: Any
) : PagingSource<Int, Any>() {

    /**
     * Pairs kind 0 with a TicketQueryService; the byte overload below pairs the same type with
     * kind 2.
     */
    constructor(referralHistory: TicketQueryService) : this(0, referralHistory)

    // The marker only tells this constructor apart from the referral history one.
    constructor(getLoyaltyPointsHistoryUseCase: TicketQueryService, marker: Byte) :
        this(2, getLoyaltyPointsHistoryUseCase)

    constructor(getMissionHistoryListUseCase: MissionRepository) : this(1, getMissionHistoryListUseCase)

    constructor(getWuzzListUseCase: ApiGateway) : this(3, getWuzzListUseCase)

    /**
     * Returning null makes a refresh start again with a null key, so load begins at page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // A null key marks the first load; page numbers then count up from 0.
        val pageNumber = params.key ?: 0
        return try {
            when (kind) {
                0 -> loadReferralHistory(pageNumber)
                1 -> loadMissionHistory(pageNumber)
                2 -> loadLoyaltyPointsHistory(pageNumber)
                else -> loadWuzzList(pageNumber)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Requests referral history in pages of 30 and maps each entry's fields into a HistoryModel.
     */
    private suspend fun loadReferralHistory(pageNumber: Int): LoadResult<Int, Any> =
        when (val res = (useCase as TicketQueryService).fetchTicketCounts(pageNumber, 30)) {
            is Success -> {
                @Suppress("UNCHECKED_CAST")
                val items = res.value as List<ReferralHistory>
                val dataList = items.map { dto ->
                    HistoryModel(dto.referralType, dto.accountName, dto.msisdn, dto.createdAt)
                }
                // Keys step by one: page 3 with items gives prevKey 2 and nextKey 4; page 0 has no
                // prevKey, and an empty page ends paging with a null nextKey.
                LoadResult.Page(
                    data = dataList,
                    prevKey = if (pageNumber == 0) null else pageNumber - 1,
                    nextKey = if (items.isEmpty()) null else pageNumber + 1
                )
            }
            is Failure -> {
                // A Failure yields an error holding a fresh Exception with no message, so nothing
                // of the failure reaches the pager.
                LoadResult.Error(Exception())
            }
            else -> LoadResult.Error(Exception())
        }

    /**
     * Mission history uses pages of 20, converting each Mission through toSkuInfo.
     */
    private suspend fun loadMissionHistory(pageNumber: Int): LoadResult<Int, Any> =
        when (val res = (useCase as MissionRepository).getMissions(pageNumber, 20)) {
            is Success -> {
                // The list is cast element by element, so a non-Mission entry throws and is caught
                // in load.
                val dataList = (res.value as List<*>).map { dto -> (dto as Mission).toSkuInfo() }
                LoadResult.Page(
                    data = dataList,
                    prevKey = if (pageNumber == 0) null else pageNumber - 1,
                    nextKey = if (dataList.isEmpty()) null else pageNumber + 1
                )
            }
            is Failure -> {
                LoadResult.Error(Exception())
            }
            else -> LoadResult.Error(Exception())
        }

    /**
     * Uses the same call as referral history, fetchTicketCounts with pages of 30, but reads the
     * result as LoyaltyPoint entries.
     */
    private suspend fun loadLoyaltyPointsHistory(pageNumber: Int): LoadResult<Int, Any> =
        when (val res = (useCase as TicketQueryService).fetchTicketCounts(pageNumber, 30)) {
            is Success -> {
                @Suppress("UNCHECKED_CAST")
                val items = res.value as List<LoyaltyPoint>
                // The last flag is amount < 0, so an amount of -50 is marked true and an amount of
                // 0 or more false.
                val dataList = items.map { dto ->
                    LoyaltyPointsHistoryModel(dto.amount, dto.description, dto.dateTime, dto.amount < 0)
                }
                LoadResult.Page(
                    data = dataList,
                    prevKey = if (pageNumber == 0) null else pageNumber - 1,
                    nextKey = if (items.isEmpty()) null else pageNumber + 1
                )
            }
            is Failure -> {
                LoadResult.Error(Exception())
            }
            else -> LoadResult.Error(Exception())
        }

    /**
     * Wuzz list pages hold 20 entries each, fetched with fetchRange.
     */
    private suspend fun loadWuzzList(pageNumber: Int): LoadResult<Int, Any> =
        when (val res = (useCase as ApiGateway).fetchRange(pageNumber, 20)) {
            is Success -> {
                val dataList = (res.value as List<*>).map { dto -> toWuzzListModel(dto as Wuzz) }
                LoadResult.Page(
                    data = dataList,
                    prevKey = if (pageNumber == 0) null else pageNumber - 1,
                    nextKey = if (dataList.isEmpty()) null else pageNumber + 1
                )
            }
            is Failure -> {
                LoadResult.Error(Exception())
            }
            else -> LoadResult.Error(Exception())
        }

    /**
     * The wuzz's fields as the wuzz list shows them, passed through unchanged.
     */
    private fun toWuzzListModel(wuzz: Wuzz): WuzzListModel = WuzzListModel(
        wuzz.smartTagId,
        wuzz.vehicleType,
        wuzz.vehiclePlateNumber,
        wuzz.smartTagIdentifier,
        wuzz.wuzzStatus,
        wuzz.uuid,
        wuzz.payBefore,
        wuzz.paymentUrl
    )
}
