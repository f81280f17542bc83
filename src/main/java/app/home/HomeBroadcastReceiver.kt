/*
 * Turns broadcasts for the home fragment into home UI state changes, with the branch chosen by the
 * kind fixed at construction. Kind 0 writes an on-street session-left Triple, kind 1 hands URLs to
 * SelectionTripleUpdate, and every other kind writes a quick-book Triple.
 */
package app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlin.Triple

class HomeBroadcastReceiver(private val owner: HomeFragment, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // A missing UUID falls back to the empty string and a missing duration to 0, so
                // the Triple always gets three values.
                val stringExtra4 = intent.getStringExtra("ON_STREET_TICKET_UUID") ?: ""
                val intExtra2 = intent.getIntExtra("ON_STREET_DURATION_LEFT", 0)
                val homeViewModel3 = owner.getHomeViewModel()
                // retry until the compare-and-set on the state wins
                while (true) {
                    // compareAndSet fails when another writer replaced the state after this read,
                    // so the copy is rebuilt from fresh state and no concurrent field change is
                    // lost.
                    var value2 = homeViewModel3.uiStateFlow.value
                    if (homeViewModel3.uiStateFlow.compareAndSet(
                            value2,
                            value2.copy(
                                showOnStreetSessionLeftEvent = Triple(true, stringExtra4, intExtra2)
                            )
                        )
                    ) {
                        break
                    }
                }
            }
            1 -> {
                // Unlike the other branches, these extras have no fallback and may be passed on as
                // null.
                val stringExtra2 = intent.getStringExtra("notificationUrl")
                val stringExtra3 = intent.getStringExtra("imageUrl")
                val homeViewModel2 = owner.getHomeViewModel()
                // Launched in viewModelScope, so onReceive returns before the update runs.
                homeViewModel2.viewModelScope.launch { SelectionTripleUpdate(stringExtra2, stringExtra3, homeViewModel2)(this) }
            }
            else -> {
                // Any kind other than 0 or 1 lands here, using the quick-book extra keys.
                val stringExtra = intent.getStringExtra("QUICK_BOOK_TICKET_UUID") ?: ""
                val intExtra = intent.getIntExtra("QUICK_BOOK_DURATION_LEFT", 0)
                val homeViewModel = owner.getHomeViewModel()
                while (true) {
                    var value = homeViewModel.uiStateFlow.value
                    if (homeViewModel.uiStateFlow.compareAndSet(
                            value,
                            value.copy(
                                showQuickbookSessionLeftEvent = Triple(true, stringExtra, intExtra)
                            )
                        )
                    ) {
                        break
                    }
                }
            }
        }
    }
}
