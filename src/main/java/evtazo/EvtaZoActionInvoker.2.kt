package evtazo

// The kinds of EvtaZoActionInvoker (1: the quick-book parking lock, 2: a callback over a state, 3/else: the
// exit-gate photo card) whose targets (app.quickbook.ElneLixHost, QuickBookParkingLockActivity, exitgate.LoadingState,
// garnovel.DetailSheetSupplier) are not in the build yet, moved out of EvtaZoActionInvoker.kt unchanged; they go back
// into its `when` when those screens come in. No caller in the build uses them. This file stays out of the build.

import app.quickbook.ElneLixHost
import garnovel.DetailSheetSupplier
import app.state.MutableState
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import exitgate.LoadingState

internal fun EvtaZoActionInvoker.invokeMovedKinds() {
        when (eventId) {
            1 -> {
                // Fails if the navigation was never injected
                (source as ElneLixHost).elneLixNavigation
                // first must be a FragmentActivity. It, not source, starts the new activity.
                val context: Context = first as FragmentActivity
                val requiredData = second as ParkingLockRequiredData
                val intent = Intent(context, QuickBookParkingLockActivity::class.java)
                // putExtra accepts this only as a Parcelable or Serializable value.
                intent.putExtra("QuickBookParkingLockRequiredData", requiredData)
                context.startActivity(intent)
            }
            2 -> {
                // The state is read when the callback runs, not when it was built, so the latest
                // value is sent.
                val value = (second as MutableState<*>).value as String?
                val callback = source as (String?, String?) -> Any?
                callback(first as String?, value)
            }
            // Load succeeded: progress, icon and label are hidden, and the card click goes to
            // ActionLambda.
            3 -> {
                val state = source as LoadingState
                state.loaded = true
                state.loading = false
                val holder = first as ExitGatePhotoModel
                (holder.binding.progressBar as ProgressBar).visibility = View.GONE
                val photoBinding = holder.binding
                ViewClickBinder.bindClickHandler(photoBinding.card as MaterialCardView, ActionLambda(second as DetailSheetSupplier, 6))
                (photoBinding.icon as ImageView).visibility = View.GONE
                (photoBinding.label as MaterialTextView).visibility = View.GONE
            }
            else -> {
                // Load failed: progress is hidden but icon and label are shown again, and the card
                // is rebound with a handler that also gets the holder. Neither branch leaves
                // loading true.
                val state = source as LoadingState
                state.loaded = false
                state.loading = false
                val holder = first as ExitGatePhotoModel
                (holder.binding.progressBar as ProgressBar).visibility = View.GONE
                val photoBinding = holder.binding
                ViewClickBinder.bindClickHandler(photoBinding.card as MaterialCardView, ViewActionLambda(8, holder, second as DetailSheetSupplier))
                (photoBinding.icon as ImageView).visibility = View.VISIBLE
                (photoBinding.label as MaterialTextView).visibility = View.VISIBLE
            }
        }
}
