/*
 * Puts lists of ParkingSlotModel into a ParkingSlotAdapter inside a RecyclerView on a Robolectric
 * activity, then clicks the card views of its rows. The tests check the models' isSelected flags,
 * the adapter's selectedPosition and the models passed to onItemClick. Each click is followed by a
 * fixed-size measure and layout, so bound rows exist when findViewHolderForAdapterPosition looks
 * them up next.
 */
package app.ui.actions

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The slot cards of the quick book slot picker: a tap on a free slot picks it and hands it on, a second tap on another
 * free slot moves the pick there; a reserved slot cannot be picked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingSlotAdapterTest {

    /**
     * Passes free and its negation as the fifth and sixth constructor arguments and fixes the
     * remaining flags, so slot(3, false) is the slot the tests treat as reserved.
     */
    private fun slot(id: Int, free: Boolean) =
        ParkingSlotModel(id, "A-0$id", true, false, free, !free, false, false, false, false, "")

    /** [slots] in a ParkingSlotAdapter on a laid-out list; [picked] holds what its clicks report. */
    private class SlotList(slots: List<ParkingSlotModel>) {
        // setup() takes the activity to resumed, and the theme is set before any item view is
        // inflated.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val picked = mutableListOf<ParkingSlotModel>()
        // Every click the adapter reports is appended, so picked.last() is the latest pick and
        // picked.size counts them.
        val adapter = ParkingSlotAdapter().apply { items = slots; onItemClick = { picked += it } }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = this@SlotList.adapter }

        init {
            activity.setContentView(list)
            layout()
        }

        // Measuring and laying out at a fixed 1080 by 1920 creates and binds the visible holders;
        // call it after any click or data change, before a card is looked up.
        fun layout() { list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 1920) }

        // Throws if the position has no bound holder or if its item view has no card_slot.
        fun card(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<View>(R.id.card_slot)
    }

    @Test
    fun aTapMovesThePickAndAReservedSlotCannotBePicked() {
        val slots = listOf(slot(1, true), slot(2, true), slot(3, false))
        val screen = SlotList(slots)
        val picked = screen.picked
        fun layout() = screen.layout()
        fun card(position: Int) = screen.card(position)

        card(0).performClick()
        layout()
        assertTrue(slots[0].isSelected)
        assertEquals(slots[0], picked.last())

        card(1).performClick()
        // Runs work that the second click posted to the main looper before the next layout and
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        layout()
        assertFalse(slots[0].isSelected)
        assertTrue(slots[1].isSelected)
        assertEquals(slots[1], picked.last())

        // The count taken here lets a refused tap show as no growth in picked.
        val before = picked.size
        card(2).performClick()
        layout()
        assertFalse(slots[2].isSelected)
        assertEquals(before, picked.size)
    }

    @Test
    fun aSecondTapOnThePickedSlotKeepsItPicked() {
        val slots = listOf(slot(1, true), slot(2, true))
        val screen = SlotList(slots)
        val picked = screen.picked
        val adapter = screen.adapter
        fun layout() = screen.layout()
        fun card(position: Int) = screen.card(position)

        card(0).performClick()
        layout()
        // A second tap on the same card must leave it picked, not toggle it off; selectedPosition
        // stays 0 and the slot is reported again.
        card(0).performClick()
        layout()
        assertTrue(slots[0].isSelected)
        assertEquals(0, adapter.selectedPosition)
        assertEquals(slots[0], picked.last())
    }

    @Test
    fun aCardReusedForAReservedSlotCannotBePicked() {
        val screen = SlotList(listOf(slot(1, true)))
        val picked = screen.picked
        val adapter = screen.adapter
        fun layout() = screen.layout()
        val card = screen.card(0)

        // The same card now shows a reserved slot.
        val reserved = slot(2, false)
        // Swapping items and calling notifyDataSetChanged rebinds the existing holder, as the
        // identity check confirms, so the card bound earlier now shows the reserved slot.
        adapter.items = listOf(reserved)
        adapter.notifyDataSetChanged()
        layout()
        assertTrue(card === screen.card(0))
        card.performClick()
        layout()
        assertFalse(reserved.isSelected)
        // Empty means not even the earlier free slot was reported, since it was never tapped.
        assertTrue(picked.isEmpty())
    }
}
