package app.synoto

import G0.g0_2

internal class BottomBarCollector(
    private val callback: (Boolean) -> Unit,
    private val state: g0_2<ParkingTicketHistoryReceiptUiState>
) {
    suspend fun collect() {
        // Reports the bottom-bar flag once per call; it does not keep observing changes.
        callback(state.value.isBottomBarVisible)
    }
}
