package app.compose.factory

import androidx.paging.PagingSource
import app.coupons.SelectableEntry
import com.selvinor.create_quick_book.parking_slot.ParkingSlotViewModel

/**
 * The paging source factory of a Pager; [kind] 0 pages the quick-book slots of the slot picker's location
 * ([ParkingSlotViewModel.slotIndex]) for its booking times: ActionThunk kind 0.
 */
class PagingSourceProvider(private val model: Any, private val kind: Int) : () -> PagingSource<Int, SelectableEntry> {
    override fun invoke(): PagingSource<Int, SelectableEntry> = when (kind) {
        @Suppress("UNCHECKED_CAST")
        0 -> ActionThunk(model as ParkingSlotViewModel, 0)() as PagingSource<Int, SelectableEntry>
        else -> throw IllegalArgumentException("no paging source of kind $kind")
    }
}
