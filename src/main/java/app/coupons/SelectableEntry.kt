package app.coupons

import app.ui.actions.ParkingSlotModel

/**
 * One chip of the slot filter row: a page of slots under its label ("A1 - A9"), and whether it is
 * the chip picked (the chip adapter moves the pick).
 */
data class SelectableEntry(
    val title: String,
    val slots: List<ParkingSlotModel>,
    var isSelected: Boolean,
) {
    /** The slots, as the chip click hands them on. */
    val value: List<ParkingSlotModel> get() = slots
}
