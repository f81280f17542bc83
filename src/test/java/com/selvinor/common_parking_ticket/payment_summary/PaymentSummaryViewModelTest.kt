/*
 * Builds PaymentSummaryViewModel through ViewModelFactoryProvider from the app's own component,
 * asks it to load payment methods with setInstallments(0), and watches two state holders.
 * loadingState receives the method list on success; tokenState receives the failure. Each test
 * signs in first so the view model's calls run under that account. The success test funds a GoPay
 * wallet beforehand; the failure test stops the server after the view model exists.
 */
package com.selvinor.common_parking_ticket.payment_summary

import app.core2.AppComponent
import app.core2.AppComponent2
import app.core2.SessionComponent
import app.core2.ViewModelFactoryProvider
import app.payment5.SelectPaymentMethodModel
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.SelvinorApplication
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.idleUntil

/** The payment summary's method list, from the view model as the DI builds it (ViewModelFactoryProvider case 54). */
@RunWith(RobolectricTestRunner::class)
class PaymentSummaryViewModelTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own started server.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    private fun viewModel(): PaymentSummaryViewModel {
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        return ViewModelFactoryProvider(component, AppComponent2(component, SessionComponent(component)), 54).get() as PaymentSummaryViewModel
    }

    @Test
    fun listsTheAccountsLinkedWallets() {
        val token = server.signInApp("6281500000541")
        // The topped-up wallet is what makes GOPAY appear among the account's linked methods.
        server.topUp(token, "GOPAY", 10_000)
        val model = viewModel()

        model.setInstallments(0)

        // The wait ends on whichever outcome arrives first; the assertions then show which one it
        // was.
        idleUntil({ "no payment methods" }) { model.loadingState.value != null || model.tokenState.value != null }
        assertNull(model.tokenState.value)
        @Suppress("UNCHECKED_CAST")
        val methods = model.loadingState.value as List<SelectPaymentMethodModel>
        // The failure message prints the method names that came back, so a missing GOPAY shows
        // what was listed instead.
        assertTrue(methods.map { it.paymentMethod }.toString(), methods.any { it.paymentMethod == "GOPAY" })
    }

    @Test
    fun aFailedLoadKeepsTheListAndReportsTheError() {
        server.signInApp("6281500000542")
        val model = viewModel()
        // Stopping after the view model is built but before the load means only the load itself
        // meets the unreachable server.
        server.stop()

        model.setInstallments(0)

        idleUntil({ "no result" }) { model.tokenState.value != null || model.loadingState.value != null }
        assertNotNull(model.tokenState.value)
        // On failure the list stays unset rather than being replaced with an empty one.
        assertNull(model.loadingState.value)
    }
}
