/*
 * Builds WalletViewModel through ViewModelFactoryProvider from the app's generated component and
 * calls its suspend functions fetchWallets and removeWallet directly inside runBlocking, then
 * reads its state. The first test signs in through the component's own API client and saves the
 * token in the data source, so the view model's requests are signed in. It then creates two
 * wallets at the backend. The second test sets the state by hand and calls clearDialogs.
 */
package com.selvinor.user_wallet

import app.core2.AppComponent
import app.core2.AppComponent2
import app.core2.SessionComponent
import app.core2.ViewModelFactoryProvider
import app.wallet2.fetchWallets
import app.wallet2.removeWallet
import backend.BackendServer
import backend.retrofit
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import com.selvinor.wallet_data.dto.CreateWalletRequest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The wallet tab's job: the account's wallets come from the backend (the default apart, the rest
 * listed with the methods not linked yet), and removing one unlinks it there.
 */
@RunWith(RobolectricTestRunner::class)
class WalletViewModelTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun listsTheLinkedWalletsAndRemovesOne() = runBlocking {
        // Points the app at this test's server.
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        // The component's own client is used for sign-in, so it talks to the server set above.
        val api = component.userApiClient().payload
        val phone = "6281500000031"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        // Saved so that the view model's requests carry the token.
        component.dataSource().saveAuthorization(token)
        val wallets = server.retrofit(token).create(walletdata.WalletApi::class.java)
        // OVO is created with true in its third field, GOPAY with false, and OVO is the one
        // expected as the default.
        wallets.createWallet(CreateWalletRequest("OVO", phone, true, "Ovo User", null))
        val gopay = wallets.createWallet(CreateWalletRequest("GOPAY", phone, false, "Gopay User", null)).body()!!.id

        // The view model as the DI builds it (ViewModelFactoryProvider case 96).
        val viewModel = ViewModelFactoryProvider(component, AppComponent2(component, SessionComponent(component)), 96).get() as WalletViewModel
        // fetchWallets suspends until it is done, so the state read next is settled.
        viewModel.fetchWallets()

        var state = viewModel.state.value
        assertNull(state.isError)
        assertEquals("OVO", state.defaultWallet?.paymentMethod)
        val linkedGopay = state.walletList.single { it.paymentMethod == "GOPAY" }
        assertEquals(gopay, linkedGopay.id)
        // At least one entry has no id, a method that is not linked yet.
        assertTrue(state.walletList.any { it.id == null })
        assertFalse(state.isShimmerLoading)

        viewModel.removeWallet(gopay)

        // The removal is checked at the backend itself.
        assertTrue(server.wallets.of(server.accounts.session(token)!!.id).none { it.method.code == "GOPAY" })
        // A new fetch is made before the list is checked, so removeWallet's own effect on the
        // state is not relied on.
        viewModel.fetchWallets()
        state = viewModel.state.value
        assertTrue(state.walletList.none { it.id == gopay })
        assertEquals("OVO", state.defaultWallet?.paymentMethod)
    }

    @Test
    fun dismissingTheDeletePendingErrorClosesIt() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        val viewModel = ViewModelFactoryProvider(component, AppComponent2(component, SessionComponent(component)), 96).get() as WalletViewModel
        // The flag is a pair of shown and message; here it is set to shown.
        viewModel.mutableState.update { it.copy(showDeleteWalletPendingError = true to "A transaction is still pending") }

        // The dialog's dismiss listener.
        viewModel.clearDialogs()

        // Only the shown part is checked; the message is not.
        assertFalse(viewModel.state.value.showDeleteWalletPendingError.first)
    }
}
