package app.coupons

import app.ui.actions.ParkingSlotModel

/**
 * One chip of the slot filter row: a page of slots under its label ("A1 - A9"), and whether it is
 * the chip picked.
 */
data class SelectableEntry(
    val title: String,
    val slots: List<ParkingSlotModel>,
    val isSelected: Boolean,
)
