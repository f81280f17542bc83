/*
 * Launches each wallet prompt activity under Robolectric and inspects the AlertDialogFragment it
 * shows, found by its class name tag. alertOf idles the main looper first, so the fragment
 * transaction has run and its view exists. Each test then taps the positive button and idles again
 * before checking that the activity is finishing.
 */
package com.selvinor.user_wallet

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.R
import app.dialog.AlertDialogFragment
import com.selvinor.user_wallet.not_available.WalletUnavailableBtmSheetActivity
import com.selvinor.user_wallet.not_registered.WalletNotRegisteredBtmSheetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The wallet prompts: each screen is only its alert, and its OK button closes the screen (the
 * not-registered one through its own action, the unavailable one once the alert is gone).
 */
@RunWith(RobolectricTestRunner::class)
class WalletPromptActivitiesTest {

    private fun alertOf(activity: androidx.fragment.app.FragmentActivity): View {
        shadowOf(Looper.getMainLooper()).idle()
        // If no fragment has that tag the cast fails, and requireView throws if the view has not
        // been created.
        return (activity.supportFragmentManager.findFragmentByTag(AlertDialogFragment::class.java.name) as AlertDialogFragment).requireView()
    }

    @Test
    fun notRegisteredPromptSaysSoAndOkClosesIt() {
        val activity = Robolectric.buildActivity(WalletNotRegisteredBtmSheetActivity::class.java).setup().get()
        val alert = alertOf(activity)
        assertEquals("Sorry", alert.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("This wallet is not registered yet.", alert.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        // The screen is still open before the tap, so closing it comes from the button.
        assertFalse(activity.isFinishing)

        alert.findViewById<View>(R.id.btn_positive)!!.performClick()
        // Idling runs the work the click posted, including the finish.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unavailablePromptClosesWithItsAlert() {
        val activity = Robolectric.buildActivity(WalletUnavailableBtmSheetActivity::class.java).setup().get()
        val alert = alertOf(activity)
        assertEquals("Sorry", alert.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        alert.findViewById<View>(R.id.btn_positive)!!.performClick()
        // This prompt finishes only after its alert goes, so the looper has to run out before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
