/*
 * Constructs ActionRunner with a number and a payload, invokes it, and watches the effects through
 * captured lambdas or a list. The tests cover a blacklisted payment method, a disabled wallet
 * entry, and a Compose state that is read when the action runs.
 */
package app.callbacks

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.payment5.SelectPaymentMethodModel
import app.wallet2.ManageWalletModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionRunnerTest {
    /**
     * blackListed is the seventeenth positional argument, and every other value is fixed, so the
     * two models built here differ only in that flag.
     */
    private fun method(blackListed: Boolean) = SelectPaymentMethodModel(
        1, "GOPAY", "GoPay", null, null, null, null, 0.0, null,
        false, false, false, false, false, false, true, blackListed, false,
    )

    @Test
    fun blacklistedPaymentMethodNeverReachesCallback() {
        var picked: SelectPaymentMethodModel? = null
        val pick: (SelectPaymentMethodModel) -> Unit = { picked = it }
        ActionRunner(99, method(blackListed = true), pick).invoke()
        assertNull(picked)
        val allowed = method(blackListed = false)
        // The same pick lambda is reused; picked was still null after the first call, so this
        // shows that the allowed method set it.
        ActionRunner(99, allowed, pick).invoke()
        assertEquals(allowed, picked)
    }

    @Test
    fun disabledManageWalletModelIgnoresTheCall() {
        val calls = mutableListOf<Any?>()
        // The model's lambda would append to calls, so an empty list shows that invoking the
        // runner never called it.
        ActionRunner(14, ManageWalletModel(0, "Hapus", { calls += it }, false), null).invoke()
        assertEquals(0, calls.size)
    }

    @Test
    fun stateIsReadWhenTheActionRuns() {
        val state = mutableStateOf("old")
        var seen: Any? = null
        val runner = ActionRunner(2, { v: Any? -> seen = v }, state)
        // The state changes after construction and before invoke, so seeing "new" shows the runner
        // reads the value at run time, not a copy taken when it was built.
        state.value = "new"
        runner.invoke()
        assertEquals("new", seen)
    }
}
