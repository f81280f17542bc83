/*
 * Returns a value chosen by the fixed kind code each time it is invoked. Most kinds either cast
 * the held value to one specific fragment or dialog type, or call a nested ValueSupplier and cast
 * its result to ViewModelStoreOwner. The remaining kinds run side effects or read fields of the
 * held object. A held value of the wrong type fails with a cast exception only when invoked.
 */
package app.compose.factory

import C0.N_2
import C0.O
import C0.c1_2
import M1.m_2
import Z0.f_2
import a1.q_2
import a1.r_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Shader
import androidx.lifecycle.ViewModelStoreOwner
import app.parking2.ParkingTicketFragment
import app.callbacks.QrOutFragment
import app.galvatix.GalvaTixFragment
import app.insertticket.ui.InsertTicketFragment
import app.invalidticket.InvalidTicketDialogFragment
import app.search.flow.SelectQuickBookLocationFragment
import Ad.DownloadHistoryDialogFragment
import cynonex.CynoNexFragment
import ticketpayment.RegularTicketPaymentFragment

// Several suppliers share this class; kind selects which one runs.
class ValueSupplier(private val value: Any?, private val kind: Int) :
    () -> Any? {
    /**
     * Fixes kind 21, so invoke returns field c of the held object.
     */
    constructor(drawState: q_2, unused: Long) : this(drawState, 21)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> value as ParkingSlotFragment
            // The nested supplier runs again on every call, and its result must be a
            // ViewModelStoreOwner or the cast throws.
            1 -> (value as ValueSupplier).invoke() as ViewModelStoreOwner
            2 -> value as DownloadHistoryDialogFragment
            3 -> (value as ValueSupplier).invoke() as ViewModelStoreOwner
            4 -> {
                val holder = value as B0.a_2
                // Flips the Boolean in a0; a non-Boolean or null there makes the cast throw.
                holder.a0.value = !(holder.a0.value as Boolean)
                Unit
            }
            5 -> value as ParkingTicketFragment
            6 -> (value as ValueSupplier).invoke() as ViewModelStoreOwner
            7 -> value as QrOutFragment
            8 -> (value as ValueSupplier).invoke() as ViewModelStoreOwner
            9 -> (value as O).a.c.f()
            10 -> {
                (value as Function1<Boolean, Any?>).invoke(false)
                Unit
            }
            11 -> {
                val state = value as c1_2
                // Nothing runs unless a is set, and the call through b happens only when both c
                // and its b are non-null.
                if (state.a != null) {
                    gf.d_2.n0(state.b, N_2(1, 9))
                    val scope = state.c
                    if (scope != null) {
                        scope.b?.c(scope, null)
                    }
                }
                Unit
            }
            12 -> value as GalvaTixFragment
            13 -> (value as ValueSupplier).invoke() as ViewModelStoreOwner
            14 -> value as SelectQuickBookLocationFragment
            15 -> (value as ValueSupplier).invoke() as ViewModelStoreOwner
            16 -> value as CynoNexFragment
            17 -> (value as ValueSupplier).invoke() as ViewModelStoreOwner
            18 -> value as RegularTicketPaymentFragment
            19 -> (value as ValueSupplier).invoke() as ViewModelStoreOwner
            20 -> {
                val bitmapConfig: Bitmap.Config = R3.g_2.a
                // Throws IllegalStateException with this message if the context has no cache dir;
                // mkdirs creates it when absent before it is returned.
                val cacheDir = checkNotNull((value as Context).cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                cacheDir
            }
            21 -> (value as r_2).c
            22 -> {
                val span = value as L1.b_2
                var shader: Shader? = null
                // Packed size whose two float halves are both NaN means no size is set yet.
                if ((span.c.value as f_2).a != 9205357640488583168L) {
                    val sizeState = span.c
                    // Returns the shader only when the size is set and f_2.e is false for it;
                    // otherwise the result is null.
                    if (!f_2.e((sizeState.value as f_2).a)) {
                        val size = (sizeState.value as f_2).a
                        shader = span.a.c
                    }
                }
                shader
            }
            23 -> (value as m_2).c()
            24 -> M4.a_2(value as M4.b_2, 0)
            25 -> value as InsertTicketFragment
            26 -> (value as ValueSupplier).invoke() as ViewModelStoreOwner
            // Any kind not listed, including 28 and above, goes to the else branch as a nested
            // owner supplier.
            27 -> value as InvalidTicketDialogFragment
            else -> (value as ValueSupplier).invoke() as ViewModelStoreOwner
        }
    }
}
