/*
 * Builds a ConfigStore over a Preferences DataStore in a new temporary directory, so each test
 * instance starts from an empty store. Digits are fed one at a time through appendDigit, and the
 * main looper is polled until the view model's step or failure count changes. The stored PIN is
 * then read back from the same store.
 */
package com.selvinor.pin

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.pin.PinStep
import config.ConfigStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

/**
 * The app PIN: a new PIN is stored only when typed twice alike, and a wrong second entry counts a
 * failure (a transaction PIN on the keypad is PinActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinViewModelTest {

    private val store = ConfigStore(
        PreferenceDataStoreFactory.create {
            // A fresh directory each run means no PIN is found and getString returns its default
            // of "".
            File(Files.createTempDirectory("pin").toFile(), "settings.preferences_pb")
        }
    )
    /**
     * The same store is passed for both of the view model's parameters.
     */
    private val model = PinViewModel(store, store)

    private fun type(pin: String) = pin.forEach { model.appendDigit(it.toString()) }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun newPinIsStoredOnlyAfterTheSameSecondEntry() {
        type("123456")
        // Six digits finish the first entry and move the step to CONFIRM.
        waitUntil { model.pinMatched.value == PinStep.CONFIRM }
        type("654321")
        waitUntil { model.failureCount == 1 }
        // The mismatch stored nothing: the default "" comes back.
        assertEquals("", runBlocking { store.getString("PIN", "") })

        // The step is still CONFIRM after the failure, so typing the first PIN again matches it
        // and stores it.
        type("123456")
        waitUntil { model.pinMatched.value == PinStep.DONE }
        assertEquals("123456", runBlocking { store.getString("PIN", "") })
    }
}
