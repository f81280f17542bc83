/*
 * Pages quick-book parking slots for one hotel and check-in/check-out window, requesting 10 slots
 * per page from the fetcher. Each non-empty page becomes a single SelectableEntry that groups its
 * slots under a label built from the first and last slot numbers. Only the entry from page 0
 * starts selected, so an adapter that reacts to selected entries picks up the first group. A
 * failed fetch or any thrown exception becomes LoadResult.Error.
 */
package app.coupons

import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import app.location2.PageFetcher
import app.parking4.QuickBookSlot
import app.result.Success
import org.threeten.bp.LocalDateTime
import app.ui.actions.ParkingSlotModel

internal class QuickBookSlotRepository(
    val getQuickBookSlotUseCase: PageFetcher,
    val hotelId: Int,
    val checkInTime: LocalDateTime,
    val checkOutTime: LocalDateTime,
) : PagingSource<Int, SelectableEntry>() {
    override suspend fun load(input: PagingSource.LoadParams<Int>): LoadResult<Int, SelectableEntry> {
        return try {

            // Keys count from 0, and the fetcher is asked for key + 1, so the first load requests
            // page 1.
            val page = input.key ?: 0

            val result = getQuickBookSlotUseCase.fetchRange(hotelId, checkInTime, checkOutTime, page + 1, 10)

            // A non-Success result gives an Error that carries no cause.
            if (result !is Success) {
                return LoadResult.Error(Exception())
            }

            val items = result.value as List<QuickBookSlot>

            LoadResult.Page<Int, SelectableEntry>(
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (items.isNotEmpty()) page + 1 else null,
                data = buildSlotItems(page, items)
            )


        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * A null key makes a refresh restart from page 0.
     */
    override fun getRefreshKey(emitter: PagingState<Int, SelectableEntry>): Int? = null

    companion object {
        fun buildSlotItems(
            page: Int,
            items: List<QuickBookSlot>
        ): List<SelectableEntry> {

            return if (items.isNotEmpty()) {

                // Label spans the first slot number and, for several slots, the last one.
                val floorLabel = items.first().slotNumber.let {
                    // For example, slots A1, A2 and A3 give "A1 - A3", while a single slot A1
                    // gives "A1".
                    if (items.size > 1) "$it - ${items.last().slotNumber}" else "$it"
                }

                val slots = items.map {
                    // A missing id, number or flag becomes 0, an empty string or false.
                    ParkingSlotModel(
                        id = it.id ?: 0,
                        name = it.slotNumber.orEmpty(),
                        isPublic = it.isPublic ?: false,
                        isAssigned = it.isAssigned ?: false,
                        isAvailableInPublic =
                            it.slotStatus == "AVAILABLE" && it.isPublic == true || (it.slotStatus == "AVAILABLE" && it.isPublic == false && it.isAssigned == true),
                        isReservedInPublic =
                            it.slotStatus == "RESERVED" && it.isPublic == true || (it.slotStatus == "RESERVED" && it.isPublic == false && it.isAssigned == true),
                        isOccupiedInPublic = it.slotStatus == "OCCUPIED" && it.isPublic == true,
                        isOccupied = it.slotStatus == "OCCUPIED",
                        isVip =
                            !(it.slotStatus == "AVAILABLE" && it.isAssigned == true) && !(it.slotStatus == "RESERVED" && it.isAssigned == true) && it.isPublic == false,
                        isEv = it.locationSlotType == "QUICKBOOK_EV",
                        evPower = it.evPower.orEmpty()
                    )
                }

                // A whole page maps to one entry, so the list holds exactly one group per page.
                listOf(SelectableEntry(floorLabel, slots, page == 0))
            } else {
                emptyList()
            }
        }
    }
}
