package com.selvinor.change_languages

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.core2.AppComponent
import backend.BackendServer
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.semanticsNodes
import robolectric.idleUntil

/**
 * Changing the app language on its screen: the row picked waits for the user's confirmation, then the language is
 * stored and set on the account (the app's requests carry the stored language), which tells the screen to start the
 * app again in it.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguagesActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    private fun nodes(activity: ChangeLanguagesActivity): List<SemanticsNode> =
        semanticsNodes(activity.window.decorView)

    @Test
    fun theConfirmedLanguageIsStoredAndSetOnTheAccount() = runBlocking {
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        val api = component.userApiClient().payload
        val phone = "6281200005555"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        component.dataSource().saveAuthorization(token)
        component.localProvider().setLanguage("en")

        val activity = Robolectric.buildActivity(ChangeLanguagesActivity::class.java).setup().get()
        // The view model the screen was given (its rows and dialog buttons call it).
        val viewModel = ViewModelProvider(activity)[ChangeLanguagesViewModel::class.java]
        idleUntil { viewModel.uiState.value.isEnglishSelected }

        // The Bahasa Indonesia row, then the confirmation's yes (the sheet's button calls onConfirmedYes).
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "radioButtonBahasa Indonesia" }
            .config[SemanticsActions.OnClick].action!!()
        assertTrue(viewModel.uiState.value.showConfirmDialog)
        viewModel.onConfirmedYes()
        idleUntil { viewModel.uiState.value.languageChanged || viewModel.uiState.value.error != null }

        assertTrue(viewModel.uiState.value.languageChanged)
        assertTrue(viewModel.uiState.value.isIndonesianSelected)
        assertEquals("in-ID", server.accounts.session(token)!!.language)
        assertEquals("in", component.localProvider().lookup())
    }
}
