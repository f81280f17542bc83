package app.coupons

import backend.StandInWithDatabase
import org.junit.Rule
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.paging.PagingSource
import app.location2.PageFetcher
import app.parking4.QuickBookSlot
import backend.locationRepository
import config.ConfigStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

/**
 * The quick-book slot picker's pages: each page of a location's free slots for the booking time is one chip, labelled
 * from its first to its last slot, the first page picked; a slot's state follows its status and whether it is
 * public or the user's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuickBookSlotRepositoryTest {

    @get:Rule
    val standIn = StandInWithDatabase(mainThreadQueries = true)
    private val server = standIn.server
    private val database = standIn.database
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun thePagesOfALocationsFreeSlotsBecomeChips() = runBlocking {
        val store = ConfigStore(PreferenceDataStoreFactory.create { File(context.filesDir, "slot_test.preferences_pb") })
        val start = LocalDateTime.now().plusHours(1)
        val slots = QuickBookSlotRepository(PageFetcher(server.locationRepository(database, store)), 3, start, start.plusHours(2))

        val first = slots.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        val chip = first.data.single()
        assertTrue(chip.isSelected)
        assertEquals("${chip.slots.first().name} - ${chip.slots.last().name}", chip.title)
        // Harbour Tower Parking has four slots, one of them for EV charging.
        assertEquals(4, chip.slots.size)
        assertEquals(1, chip.slots.count { it.isEv })
        assertTrue(chip.slots.all { it.isAvailableInPublic })
        assertNull(first.prevKey)
        assertEquals(1, first.nextKey)

        // Past the last page: no chip, and no further page.
        val past = slots.load(PagingSource.LoadParams.Append(1, 10, false)) as PagingSource.LoadResult.Page
        assertTrue(past.data.isEmpty())
        assertNull(past.nextKey)
    }

    @Test
    fun aPrivateSlotIsFreeOnlyForItsOwner() {
        fun slot(id: Int, status: String, isPublic: Boolean, isAssigned: Boolean) =
            QuickBookSlot(id, 3, 1, "B-0$id", status, isPublic, isAssigned, "REGULAR", null)
        val chip = QuickBookSlotRepository.buildSlotItems(2, listOf(
            slot(1, "AVAILABLE", isPublic = false, isAssigned = true),
            slot(2, "AVAILABLE", isPublic = false, isAssigned = false),
            slot(3, "RESERVED", isPublic = true, isAssigned = false),
            slot(4, "OCCUPIED", isPublic = true, isAssigned = false),
        )).single()

        assertEquals("B-01 - B-04", chip.title)
        // Only the first page's chip starts picked.
        assertFalse(chip.isSelected)
        val (own, others, reserved, occupied) = chip.slots
        assertTrue(own.isAvailableInPublic)
        assertFalse(own.isVip)
        assertFalse(others.isAvailableInPublic)
        assertTrue(others.isVip)
        assertTrue(reserved.isReservedInPublic)
        assertFalse(reserved.isAvailableInPublic)
        assertTrue(occupied.isOccupiedInPublic && occupied.isOccupied)
        assertTrue(QuickBookSlotRepository.buildSlotItems(0, emptyList()).isEmpty())
    }
}
