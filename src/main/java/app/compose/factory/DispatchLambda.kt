/*
 * Bundles many zero-argument callbacks into one class: the integer kind picks a branch in invoke,
 * and receiver and argument are cast to whatever that branch expects, so a kind paired with the
 * wrong payload throws a ClassCastException. Most branches return a ViewModel factory. They force
 * the Lazy argument to get a ViewModelStoreOwner, use that owner's default factory when it offers
 * one, and otherwise use the receiver fragment's own default factory. The other branches call a
 * pointer callback, derive layout constraints, close a compose resource and dispose a snapshot, or
 * forward a key event to an AndroidComposeView. The suppression lets the file reference internal
 * Compose types such as AndroidComposeView, and nothing is cached between calls, so each invoke
 * reads the lazy owner and callbacks again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.factory

import android.view.KeyEvent
import androidx.compose.ui.platform.AndroidComposeView
import app.addvehicle.AddVehicleFragment
import app.parking2.ParkingTicketFragment
import app.callbacks.QrOutFragment
import app.compose.content.ComposeCloseable
import app.db.statements.ActivityList
import app.galvatix.GalvaTixFragment
import app.insertticket.ui.InsertTicketFragment
import app.invalidticket.InvalidTicketDialogFragment
import app.landing.LandingFragment
import app.location.search.LocationSearchFragment
import app.paymentsummary.PaymentSummaryFragment
import app.qrcode.QrCodeFragment
import app.quickbook.extend.ExtendQuickBookFragment
import app.search.flow.SelectQuickBookLocationFragment
import app.select_location.SelectLocationFragment
import app.selectpayment.SelectPaymentFragment
import elnelix.ui.ElneLixFragment
import dimension.DimensionHelper
import Ad.DownloadHistoryDialogFragment
import estimate.EstTotalFragment
import insurance.select.SelectInsuranceFragment
import selectinsurance.SelectInsuranceBottomSheet
import kotlin.jvm.internal.Lambda
import layout.LayoutConstraints
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import node.LayoutNodeHolder
import node.NodeHolder
import node.OwnerHolder
import node.PointerEventWrapper
import cynonex.CynoNexFragment
import render.RenderSnapshot
import render.RenderSnapshotHandle
import selectbooking.ui.SelectBookingTimeFragment
import selectvehicle.SelectVehicleFragment
import ticketpayment.RegularTicketPaymentFragment

/**
 * Zero-argument lambda whose behaviour is selected by [kind]; most kinds resolve a
 * ViewModel factory from the lazily provided owner, falling back to the fragment's own.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The return type depends on kind: Unit, a constraints value or null, a factory, true, or the
     * result of dispatchKeyEvent. Every kind from 0 through 28 has its own branch, so only a
     * negative kind or one above 28 reaches the key-event branch at the end.
     */
    override fun invoke(): Any? {
        return when (kind) {
            28 -> {
                // The callback holder may be empty. When it holds a function, the argument node is
                // wrapped in a PointerEventWrapper and passed to it. The branch returns Unit
                // either way, so callers cannot tell whether anything ran.
                val function = (receiver as OwnerHolder).pointerCallback.get()
                if (function != null) {
                    function.invoke(PointerEventWrapper(argument as NodeHolder))
                }
                Unit
            }
            // A non-null receiver is returned unchanged, and the node holder in argument is only
            // consulted when no constraints were supplied.
            27 -> {
                var constraints = receiver as LayoutConstraints?
                if (constraints == null) {
                    val holder = argument as LayoutNodeHolder
                    // An inactive holder is dropped here, so the branch returns null instead of
                    // reading its constraintsSource.
                    val holder2 = if (holder.state().isActive) holder else null
                    constraints = if (holder2 != null) {
                        // The result is built from 0L and the actual value of the holder's
                        // constraintsSource. It is not stored anywhere, so each call recomputes
                        // it.
                        ActivityList.of(0L, DimensionHelper.getActual(holder2.constraintsSource))
                    } else {
                        null
                    }
                }
                constraints
            }
            26 -> {
                // Reading value forces the Lazy, so the owner is created no earlier than the first
                // invoke. If the owner implements HasDefaultViewModelProviderFactory, its factory
                // is returned. Otherwise the ElneLixFragment passed as receiver supplies its own.
                // The receiver is only cast on that fallback path, so a wrong receiver type goes
                // unnoticed while the owner provides a factory.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as ElneLixFragment).defaultViewModelProviderFactory
            }
            25 -> {
                // The same owner-first fallback applies to ExtendQuickBookFragment. For example,
                // if the Lazy yields an owner without a default factory, the result is the
                // fragment's default factory.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as ExtendQuickBookFragment).defaultViewModelProviderFactory
            }
            24 -> {
                // The owner is the first choice, and AddVehicleFragment's factory is used only
                // when the owner lacks one.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as AddVehicleFragment).defaultViewModelProviderFactory
            }
            23 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as QrCodeFragment).defaultViewModelProviderFactory
            }
            22 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as SelectVehicleFragment).defaultViewModelProviderFactory
            }
            21 -> {
                // The fragment is fully qualified because a different SelectPaymentFragment is
                // imported, and kind 20 uses that imported one. Swapping kinds 20 and 21 would
                // break the receiver cast on the fallback path.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as app.payment2.SelectPaymentFragment).defaultViewModelProviderFactory
            }
            20 -> {
                // This branch uses the imported SelectPaymentFragment, not the payment2 one used
                // by kind 21.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as SelectPaymentFragment).defaultViewModelProviderFactory
            }
            19 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as LocationSearchFragment).defaultViewModelProviderFactory
            }
            18 -> {
                // The receiver here is a bottom sheet rather than a fragment screen, and it goes
                // through the same owner-first lookup.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as SelectInsuranceBottomSheet).defaultViewModelProviderFactory
            }
            17 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as LandingFragment).defaultViewModelProviderFactory
            }
            16 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as PaymentSummaryFragment).defaultViewModelProviderFactory
            }
            15 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as SelectInsuranceFragment).defaultViewModelProviderFactory
            }
            14 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as EstTotalFragment).defaultViewModelProviderFactory
            }
            13 -> {
                // The fragment is fully qualified because the imported SelectBookingTimeFragment
                // belongs to kind 12. Each kind must be given a receiver of its own class.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as booking.timepicker.SelectBookingTimeFragment).defaultViewModelProviderFactory
            }
            12 -> {
                // This branch casts to the imported SelectBookingTimeFragment, not the
                // booking.timepicker one used by kind 13.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as SelectBookingTimeFragment).defaultViewModelProviderFactory
            }
            11 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as SelectLocationFragment).defaultViewModelProviderFactory
            }
            10 -> {
                // A dialog fragment fallback works the same way. The Lazy argument must yield a
                // ViewModelStoreOwner, or the cast throws before any factory is chosen.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as InvalidTicketDialogFragment).defaultViewModelProviderFactory
            }
            9 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as InsertTicketFragment).defaultViewModelProviderFactory
            }
            8 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as RegularTicketPaymentFragment).defaultViewModelProviderFactory
            }
            7 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as CynoNexFragment).defaultViewModelProviderFactory
            }
            6 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as SelectQuickBookLocationFragment).defaultViewModelProviderFactory
            }
            5 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as GalvaTixFragment).defaultViewModelProviderFactory
            }
            4 -> {
                // Cleanup order matters: the closeable is closed before the snapshot is disposed.
                val composeCloseable = receiver as ComposeCloseable
                composeCloseable.close()
                // A null argument is allowed and skips disposal. A non-null snapshot must also be
                // a RenderSnapshotHandle, or the cast throws after close has already run.
                val renderSnapshot = argument as RenderSnapshot?
                if (renderSnapshot != null) {
                    (renderSnapshot as RenderSnapshotHandle).dispose()
                }
                // The branch returns true whether or not a snapshot was given. It only fails to
                // return if close or the cast throws.
                true
            }
            3 -> {
                // The owner is forced and checked first, and QrOutFragment's factory serves only
                // as the fallback.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as QrOutFragment).defaultViewModelProviderFactory
            }
            2 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as ParkingTicketFragment).defaultViewModelProviderFactory
            }
            1 -> {
                // Only when the owner exposes no default factory is the dialog fragment's factory
                // returned.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as DownloadHistoryDialogFragment).defaultViewModelProviderFactory
            }
            0 -> {
                // Kind 0 is the last factory branch. Past it, any kind outside 0 through 28 treats
                // receiver as an AndroidComposeView and argument as a KeyEvent, and returns
                // whatever dispatchKeyEvent reports.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as ParkingSlotFragment).defaultViewModelProviderFactory
            }
            else -> (receiver as AndroidComposeView).dispatchKeyEvent(argument as KeyEvent)
        }
    }
}
