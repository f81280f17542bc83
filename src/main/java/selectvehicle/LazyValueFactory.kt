/*
 * Produces a value on demand from one captured object, with caseIndex choosing how. Some cases
 * return the captured object cast to a specific type. Other cases run a nested factory and cast
 * its result to a ViewModelStoreOwner, so factories can be chained. The rest change state on the
 * captured object and return Unit or true. Nothing is cached, so each call does its work again,
 * and a captured object of the wrong type makes the cast throw.
 */
package selectvehicle

import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelStoreOwner
import app.useractivity.UserActivityFragment
import app.addvehicle.AddVehicleFragment
import app.approval.DetailApprovalBottomSheet
import app.capture.CaptureHolder
import app.event.OverlayEvent
import app.holder.Holder
import app.motion.FlowHolder
import app.motion.Scale
import app.node.ViewModelHolder
import app.notify.CountNotifier
import app.offset.DpOffset
import app.overlay.OverlayHost
import app.payment.PaymentSummaryCheckListener
import app.scope.ScopeHolder
import app.service.ServiceHolder
import app.slot.SlotHolder
import app.state.DefaultState
import app.state.ViewHolder
import app.text.AnnotatedText
import app.ticket.dialog.CreateGalvaTixFragment
import app.units.PixelUnits
import app.units.Source
import app.value.ValueHolder
import app.view.Holder2
import app.view.ViewPair
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow

class LazyValueFactory(
    private val captured: Any?,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val ctx = this.captured
        return when (this.caseIndex) {
            // Case 0 calls the captured function, and its result must be a ViewModelStoreOwner.
            0 -> (ctx as () -> Any?)() as ViewModelStoreOwner
            1 -> ctx as CaptureHolder
            // This delegates to the inner factory. For example, an inner factory with case 3
            // returns an AddVehicleFragment, which passes the owner cast.
            2 -> (ctx as LazyValueFactory).invoke() as ViewModelStoreOwner
            3 -> ctx as AddVehicleFragment
            4 -> (ctx as LazyValueFactory).invoke() as ViewModelStoreOwner
            5 -> ctx as OverlayHost
            6 -> (ctx as LazyValueFactory).invoke() as ViewModelStoreOwner
            7 -> ctx as PaymentSummaryCheckListener
            8 -> (ctx as LazyValueFactory).invoke() as ViewModelStoreOwner
            // This reads the third element, so the list needs at least three entries or the read
            // throws.
            9 -> (ctx as List<*>)[2] as Int
            10 -> {
                val holder = ctx as SlotHolder
                // This passes the negation of the current flag to onChange, so each call toggles
                // it.
                holder.onChange(!holder.flag)
                Unit
            }
            11 -> {
                (ctx as ScopeHolder).scope.cancel(null)
                Unit
            }
            12 -> ctx as CreateGalvaTixFragment
            13 -> (ctx as LazyValueFactory).invoke() as ViewModelStoreOwner
            // The result has one null slot per flow, so three flows give an array of three nulls.
            14 -> arrayOfNulls<OverlayEvent>((ctx as Array<Flow<*>>).size)
            15 -> ctx as AnnotatedText
            16 -> {
                (ctx as ViewHolder).state.value = DefaultState
                Unit
            }
            17 -> (ctx as FlowHolder).current()
            18 -> Scale(ctx as Holder, 0.0f)
            19 -> PixelUnits((ctx as Source).packedSize())
            20 -> ctx as DetailApprovalBottomSheet
            21 -> (ctx as LazyValueFactory).invoke() as ViewModelStoreOwner
            // "input_method" is the standard input method service name, looked up through the
            // view's context.
            22 -> (ctx as ViewPair).view.context.getSystemService("input_method") as InputMethodManager
            // The false argument creates a connection that is not a full editor.
            23 -> BaseInputConnection((ctx as Holder2).view, false)
            24 -> ctx as ServiceHolder
            25 -> (ctx as LazyValueFactory).invoke() as ViewModelStoreOwner
            26 -> {
                val h = ctx as ViewModelHolder
                // This clears the cached value, then requests layout, position and drawing
                // invalidation, and reports true.
                h.cachedValue = null
                CountNotifier.invalidateLayout(h)
                CountNotifier.invalidatePosition(h)
                CountNotifier.invalidateDrawing(h)
                true
            }
            27 -> ctx as UserActivityFragment
            28 -> (ctx as LazyValueFactory).invoke() as ViewModelStoreOwner
            else -> DpOffset(((ctx as ValueHolder).value as DpOffset).packedValue)
        }
    }
}
