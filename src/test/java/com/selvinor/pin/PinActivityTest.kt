/*
 * Stores a PIN of 123456 through the app's own ConfigStore, then starts PinActivity for a
 * transaction and taps its keypad buttons. The main looper is polled between steps until the
 * expected change shows. A wrong PIN must leave the screen open with the error visible, and the
 * right one must close it with RESULT_OK.
 */
package com.selvinor.pin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.core2.AppComponent
import com.selvinor.SelvinorApplication
import config.ConfigStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Confirming a payment with the app PIN on its keypad: a wrong PIN shows the error and keeps the
 * screen, the stored PIN closes it with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class PinActivityTest {

    /**
     * Runs the main looper until done() holds, sleeping so that work off the main thread can
     * finish. check throws once 10 seconds have passed.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theStoredPinConfirmsTheTransaction() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        // The PIN is written before the activity is built, so it is already stored when the typed
        // digits are compared against it.
        runBlocking { (component.configStoreProvider.get() as ConfigStore).putString("PIN", "123456") }

        val intent = Intent(app, PinActivity::class.java).putExtra("isTransaction", true)
        val activity = Robolectric.buildActivity(PinActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val keypad = activity.binding.keypad
        // The keypad's keys type 1 to 6 in this order.
        val oneToSix = listOf(keypad.key0, keypad.key1, keypad.key2, keypad.key3, keypad.key4, keypad.key5)

        // Reversed, the taps type 654321, which differs from the stored 123456, so the error text
        // must appear.
        oneToSix.reversed().forEach { it.performClick() }
        idleUntil { activity.binding.errorText.visibility == View.VISIBLE }
        assertFalse(activity.isFinishing)

        oneToSix.forEach { it.performClick() }
        // Typing 123456 in order matches the stored PIN, and the activity then finishes.
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Every PIN dot must end up enabled.
        assertTrue(activity.pinDots.all { it.isEnabled })
    }
}
