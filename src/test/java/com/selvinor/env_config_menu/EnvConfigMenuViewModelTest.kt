package com.selvinor.env_config_menu

import androidx.lifecycle.ViewModelProvider
import app.envconfig.fetchConfig
import app.envconfig.resetConfig
import app.envconfig.saveConfig
import com.selvinor.pin.PinActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The developer environment switch: the edited URLs are saved to the app's settings (ENV_CONFIG), a later visit of
 * the menu fetches them back, and reset stores the default environment.
 */
@RunWith(RobolectricTestRunner::class)
class EnvConfigMenuViewModelTest {

    /**
     * The menu's view model as the app's DI component builds it for a new screen each call (hosted by the PIN
     * screen, whose factory is the same: the menu's own screen is not in the build yet).
     */
    private fun viewModel(): EnvConfigMenuViewModel {
        val host = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        return ViewModelProvider(host)[EnvConfigMenuViewModel::class.java]
    }

    @Test
    fun savedEnvironmentIsFetchedBackAndResetRestoresDefaults() {
        val editor = viewModel()
        editor.uiState.update { it.copy(auth = "https://auth.staging.test/", wuzzOrder = "https://wuzz.staging.test/") }
        runBlocking { editor.saveConfig() }
        assertTrue(editor.uiState.value.showSuccess)

        val next = viewModel()
        runBlocking { next.fetchConfig() }
        assertEquals("https://auth.staging.test/", next.uiState.value.auth)
        assertEquals("https://wuzz.staging.test/", next.uiState.value.wuzzOrder)
        assertEquals("", next.uiState.value.coupon)

        runBlocking { next.resetConfig() }
        val afterReset = viewModel()
        runBlocking { afterReset.fetchConfig() }
        assertEquals("0", afterReset.uiState.value.auth)
        assertEquals("0", afterReset.uiState.value.wuzzOrder)
    }
}
