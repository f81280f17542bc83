/*
 * Sends one untyped callback to the fragment's view model, choosing the action by the fixed index
 * given at construction. Each branch casts its argument to the type it expects (Long, Int,
 * TransactionItem, HistoryModel, Lifecycle.Event or ActivityResult), so a wrong or null argument
 * throws ClassCastException or NullPointerException. Most branches write straight into the view
 * model's _menuState flow. Tab switches and receipt opening instead run DelayedRefreshTask or
 * ReceiptActionHandler in the view model's scope.
 */
package app.useractivity

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.action.HistoryModel
import com.selvinor.base_features.CustomActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Dispatches UI callbacks of [UserActivityFragment] to its view model, selected by [index].
 */
class ActionDispatcher(
    private val host: UserActivityFragment,
    private val index: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Any index not listed here, including negatives and values above 9, falls to the else
        // branch, which treats the argument as an ActivityResult.
        when (index) {
            0 -> {
                host.viewModel.updateTimestamp(p1 as Long, isVehicle = true)
            }

            1 -> {
                host.viewModel.updateTimestamp(p1 as Long, isVehicle = false)
            }

            2 -> {
                host.viewModel.setLoading()
            }

            3 -> {
                host.viewModel.setLoading()
            }

            4 -> {
                // This Int becomes the DelayedRefreshTask mode: 0 selects the first tab and any
                // other value selects history.
                val tab = p1 as Int
                // A coroutine is needed because DelayedRefreshTask.invoke suspends on its delay.
                host.viewModel.viewModelScope.launch {
                    app.useractivity.DelayedRefreshTask(tab, host.viewModel).invoke()
                }
            }

            5 -> {
                host.viewModel._menuState.update {
                    it.copy(
                        showQiqoWalkthrough = Pair(true, p1 as TransactionItem)
                    )
                }
            }

            6 -> {
                host.viewModel._menuState.update {
                    it.copy(
                        rfidWalkthroughViewData = Pair(true, p1 as TransactionItem)
                    )
                }
            }

            // Null coordinates are stored as empty strings, so the pair never holds null.
            7 -> {
                val tx = p1 as TransactionItem
                host.viewModel._menuState.update {
                    it.copy(
                        tourGuideOrigin = Pair(
                            tx.latitude ?: "",
                            tx.longitude ?: ""
                        )
                    )
                }
            }

            8 -> {
                host.viewModel.viewModelScope.launch {
                    app.useractivity.ReceiptActionHandler(p1 as HistoryModel, host.viewModel).invoke()
                }
            }

            9 -> {
                // Only ON_CREATE and ON_RESUME act; every other event is ignored.
                when (p1 as Lifecycle.Event) {
                    Lifecycle.Event.ON_CREATE -> {
                        host.viewModel.viewModelScope.launch {
                            app.useractivity.DelayedRefreshTask(0, host.viewModel).invoke()
                        }
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        // requireActivity throws if the fragment is detached, and the cast throws
                        // for any other activity type. Both are caught and printed, so resume goes
                        // on without the permission request.
                        try {
                            (host.requireActivity() as CustomActivity).requestNotificationPermission()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    else -> Unit
                }
            }

            else -> {
                val result = p1 as ActivityResult
                // Only RESULT_OK triggers a reload; a cancelled result changes nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    host.viewModel.setLoading()
                }
            }
        }
    }
}
