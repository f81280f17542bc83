/*
 * Hosts the ticket help card in a plain fragment activity, with the phone number and ticket id set
 * before it is added. Each test clicks one button and reads the intent the activity was asked to
 * start. Robolectric records started activities instead of launching them, so nextStartedActivity
 * returns the intent the click built. The call test grants the phone permission before clicking,
 * and the chat test installs the chat app's package first.
 */
package app.parking2

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ticket help card: its buttons call the location's customer service or open a WhatsApp chat about the ticket. */
@RunWith(RobolectricTestRunner::class)
class ParkingTicketFragmentTest {

    /**
     * Both fields are set on the new fragment before the transaction attaches it.
     */
    private fun card(): Pair<FragmentActivity, ParkingTicketFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ParkingTicketFragment().apply {
            phoneNumber = "02150001234"
            ticketId = "T-0007"
        }
        // commitNow attaches the fragment synchronously, and the idle afterwards runs any posted
        // main-thread work so that binding is usable.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun callButtonDialsCustomerService() {
        val (activity, fragment) = card()
        // The grant comes before the click, and under it the test expects ACTION_CALL rather than
        // another action.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)

        fragment.binding!!.callButton.performClick()

        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The tel: URI carries the number exactly as it was set on the fragment.
        assertEquals("tel:02150001234", call.data.toString())
    }

    @Test
    fun whatsappButtonOpensAChatAboutTheTicket() {
        val (activity, fragment) = card()
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; enabled = true }
        })

        fragment.binding!!.whatsappButton.performClick()

        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        // The number goes into phone and the ticket id into text; neither contains characters that
        // would need encoding.
        assertEquals("http://api.whatsapp.com/send?phone=02150001234&text=T-0007", chat.data.toString())
    }
}
