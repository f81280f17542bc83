/*
 * Stores a referral code in the app's config store, launches the learn-more activity under
 * Robolectric and checks that the screen shows the code, copies it to the clipboard, shares it
 * through a chooser and opens the invite terms. The code is written before the activity is built
 * so that the screen can read it.
 */
package com.selvinor.referral.ui.learn_more

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.core2.AppComponent
import com.selvinor.SelvinorApplication
import config.ConfigStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.clickText
import robolectric.idleUntil
import robolectric.texts

/** The referral learn-more screen shows the user's stored referral code, copies it, shares it and opens the invite terms. */
@RunWith(RobolectricTestRunner::class)
class ReferralLearnMoreActivityTest {

    @Test
    fun showsCopiesAndSharesTheReferralCode() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        // The code is written before the activity is built so that the screen finds it on its
        // first load, and runBlocking waits until the store write has finished.
        runBlocking { (component.dataSource().holder as ConfigStore).putString("REFERRAL_CODE", "SELV7Q2") }

        val activity = Robolectric.buildActivity(ReferralLearnMoreActivity::class.java).setup().get()
        // The screen may show the code only after setup, so the test idles until the code is among
        // the activity's texts before it taps anything.
        idleUntil({ "no code" }) { "SELV7Q2" in texts(activity) }

        clickText(activity, "Copy")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SELV7Q2", clipboard.primaryClip!!.getItemAt(0).text.toString())

        clickText(activity, "Share")
        // Share starts an ACTION_CHOOSER intent, and the send intent with the code sits inside it
        // under EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("SELV7Q2"))

        clickText(activity, "Invite and Earn: Terms and Conditions")
        // The chooser intent was already taken from the queue above, so this call gets the intent
        // started by the terms link.
        assertEquals(TermsAndConditionsInviteFriendsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
