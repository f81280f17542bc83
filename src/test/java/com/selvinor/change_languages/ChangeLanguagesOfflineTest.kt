package com.selvinor.change_languages

import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.lifecycle.ViewModelProvider
import app.core2.AppComponent
import app.error.NoInternetError
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.SelvinorApplication
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.texts

/**
 * Changing the app language with the backend out of reach: the account call (RemoteCaller, which fails with the
 * raw no-connection error) is mapped to the network error, shown in the error dialog, and the app is not restarted;
 * the app keeps the language it had.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguagesOfflineTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<ChangeLanguagesActivity>? = null

    @After
    fun stopServer() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    @Test
    fun noConnectionShowsTheNetworkErrorAndRestartsNothing() {
        val token = server.signInApp("6281200005557")
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        runBlocking { (app.generatedComponent() as AppComponent).localProvider().setLanguage("en") }
        val activity = Robolectric.buildActivity(ChangeLanguagesActivity::class.java).also { screen = it }.setup().get()
        val viewModel = ViewModelProvider(activity)[ChangeLanguagesViewModel::class.java]
        idleUntil { viewModel.uiState.value.isEnglishSelected }
        server.stop()

        click(tagged(activity, "radioButtonBahasa Indonesia"))
        viewModel.onConfirmedYes()
        idleUntil({ "no error" }) { viewModel.uiState.value.error != null || viewModel.uiState.value.languageChanged }

        assertEquals(NoInternetError, viewModel.uiState.value.error)
        assertFalse(viewModel.uiState.value.languageChanged)
        assertFalse(viewModel.uiState.value.isLoading)
        val message = activity.getString(com.selvinor.R.string.generic_network_message)
        val windows = WindowManagerGlobal.getInstance()
        idleUntil({ "no network dialog" }) {
            windows.viewRootNames.any { name -> semanticsNodes(windows.getRootView(name)).any { message in it.texts } }
        }
        assertNotEquals("in-ID", server.accounts.session(token)!!.language)
        // The app keeps the language it had: its requests and screens go on in English.
        assertEquals("en", runBlocking { (app.generatedComponent() as AppComponent).localProvider().lookup() })
    }
}
