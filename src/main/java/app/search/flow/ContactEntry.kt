package app.search.flow

/**
 * One quick-book location as the location lists show it and the create screen books at: its [id], [name],
 * [address], free slots, distance and price note; [selected] marks the chosen row, and a row that is not
 * [isEnabled] (no free slot) can't be chosen.
 */
data class ContactEntry(
    val id: Int,
    val name: String?,
    val address: String?,
    val availableSlots: Int?,
    val distance: String?,
    val note: String?,
    val selected: Boolean,
    val isEnabled: Boolean,
    val visible: Boolean,
    val category: String?,
) {
    /** The free slots, as a found location's row counts them. */
    val count: Int? get() = availableSlots
}
