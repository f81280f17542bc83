/*
 * Builds ReferralViewModel from the app's DI component with a LoyaltySource signed in as a given
 * phone number. It then runs ApplyPromoCodeAction and reads the outcome from uiStateFlow.
 */
package app.compose.screens

import backend.retrofit
import backend.signIn
import app.account.AccountRefresher
import app.account.AccountSyncer
import app.account.ConfigValueProvider
import app.account.ProfileInfoProvider
import app.account.ProfileRepository
import app.account2.InvalidCodeException
import app.core2.AppComponent
import app.loyalty.api.LoyaltyApi
import app.mission.MissionRepository
import app.mission.TicketQueryService
import auth2.ApiErrorHandler
import backend.BackendServer
import com.selvinor.SelvinorApplication
import com.selvinor.referral.ui.ReferralViewModel
import core.LoyaltySource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The referral screen's "enter a promo code" step: a friend's code is redeemed against the backend stand-in and
 * the reward dialog is asked for; a code that does not exist is reported as an invalid code, with no reward.
 */
@RunWith(RobolectricTestRunner::class)
class ApplyPromoCodeActionTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Each call signs a phone number in on the server, creating its account, and answers a
     * LoyaltySource whose calls carry that session's token.
     */
    private fun signIn(phone: String): LoyaltySource =
        LoyaltySource(server.retrofit(server.signIn(phone)).create(LoyaltyApi::class.java), ApiErrorHandler())

    /** The view model as the DI builds it (ViewModelFactoryProvider case 68), over [loyalty]. */
    private fun viewModel(loyalty: LoyaltySource): ReferralViewModel {
        // Without a @Config application, Robolectric starts the application class named in the
        // manifest, which is what the cast to SelvinorApplication needs.
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        val store = component.dataSource()
        // Only the LoyaltySource differs between tests; every other collaborator comes from the
        // component's shared data source.
        return ReferralViewModel(
            ProfileRepository(store, 9), AccountSyncer(store, 5), MissionRepository(loyalty, 2),
            AppComponent.profileTracker(component), AccountRefresher(component.userApiClient(), AccountSyncer(store, 5)),
            ConfigValueProvider(store, 4), ProfileInfoProvider(store, 5), TicketQueryService(loyalty, 4),
        )
    }

    @Test
    fun aFriendsCodeEarnsTheRewardDialog() = runBlocking {
        // The referrer must sign in before the redeemer, because single() reads the code while
        // only one account exists.
        signIn("6281900000000")
        val code = server.accounts.all().single().referralCode
        val viewModel = viewModel(signIn("6281900000001"))

        // The state is read only after the action returns inside runBlocking.
        ApplyPromoCodeAction(viewModel, code)()

        val state = viewModel.uiStateFlow.value
        assertNotNull(state.rewardDialogData)
        assertNull(state.errorEvent)
        assertNotNull(state.promoCodeEnterSuccessEvent)
        assertFalse(state.loadingEvent)
    }

    @Test
    fun anUnknownCodeIsReportedAsInvalid() = runBlocking {
        val viewModel = viewModel(signIn("6281900000002"))

        ApplyPromoCodeAction(viewModel, "NOPE")()

        val state = viewModel.uiStateFlow.value
        assertNull(state.rewardDialogData)
        assertTrue(state.errorEvent is InvalidCodeException)
        assertFalse(state.loadingEvent)
        // promoCodeEnterSuccessEvent is set on this failure too, so only rewardDialogData and
        // errorEvent tell the two outcomes apart.
        assertEquals(true, state.promoCodeEnterSuccessEvent != null)
    }
}
