package evtazo

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import app.location.search.ActionLambda
import app.parking5.ParkingLockRequiredData
import app.qrcode.ViewActionLambda
import app.quickbook.ElneLixHost
import garnovel.DetailSheetSupplier
import app.state.MutableState
import app.ui.ViewClickBinder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import com.selvinor.user_wuzz.detail.WuzzDetailActivity
import com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetActivity
import exitgate.ExitGatePhotoModel
import exitgate.LoadingState

/**
 * Shared no-argument callback. eventId decides how source, first and second are cast, and a wrong
 * type throws ClassCastException only when it is invoked.
 */
class EvtaZoActionInvoker(
    private val source: Any?,
    private val first: Any?,
    private val second: Any?,
    private val eventId: Int
) : () -> Unit {
    override fun invoke() {
        when (eventId) {
            0 -> {
                val activity = source as EvtaZoBtmSheetActivity
                // Fails if the navigation was never injected
                activity.evtaZoBtmSheetNavigation
                val wuzzUuid = first as String
                val ticketUuid = second as String
                val intent = Intent(activity, WuzzDetailActivity::class.java).also {
                    it.putExtra("uuid", wuzzUuid)
                    it.putExtra("TurnOnEvtaZoAutoPay", true)
                    it.putExtra("TicketUuid", ticketUuid)
                }
                activity.startActivity(intent)
            }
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
}
