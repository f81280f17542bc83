/*
 * Checks that the membership handed in through the intent extra ends up held by the screen's view
 * model. The activity is set up and the main looper drained before the view model is read, so any
 * queued work has run first.
 */
package com.selvinor.user_wuzz.expired_member

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.member.EvtaZoData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The expired-membership prompt takes the tag's membership from its extra into its view model (made by the app's DI). */
@RunWith(RobolectricTestRunner::class)
class EvtaZoBtmSheetActivityTest {

    @Test
    fun theMembershipOfTheExtraReachesTheScreen() {
        val member = EvtaZoData("2026-12-31", "Rina", false)
        val intent = Intent(RuntimeEnvironment.getApplication(), EvtaZoBtmSheetActivity::class.java)
            .putExtra("SmartTagEvtaZoRequiredData", member)
        val activity = Robolectric.buildActivity(EvtaZoBtmSheetActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // ViewModelProvider on the activity returns the instance the activity already made, so
        // equality proves the extra was handed over.
        assertEquals(member, ViewModelProvider(activity)[EvtaZoBtmSheetViewModel::class.java].memberData)
    }
}
