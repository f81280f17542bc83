/*
 * Calls DialogHelper.showResultWithDefaults on an AppCompatActivity and inspects the fragment it
 * adds under the tag "F8.w". For an OtherError, that fragment's tv_message must show the error
 * text. A click on btn_positive must then record onRetry before onCancel. For SuccessInfo, no
 * fragment is added under that tag.
 */
package app.dialog

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.error.OtherError
import app.error.SuccessInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The error result dialog that the screens show through DialogHelper.showResultWithDefaults: the
 * server's message, OK runs the retry and then the dismiss callback; a success shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShowResultTest {

    @Test
    fun otherErrorShowsItsMessageAndOkRunsRetryThenCancel() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        DialogHelper.showResultWithDefaults(activity, activity.supportFragmentManager, OtherError("Ticket not found"),
            onRetry = { calls.add("retry") }, onCancel = { calls.add("cancel") })
        // Idling runs the pending fragment transaction, so the fragment and its view exist before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle()

        // The cast throws if the tag is missing or holds another fragment type.
        val view = (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).requireView()
        assertEquals("Ticket not found", view.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        view.findViewById<android.view.View>(R.id.btn_positive)!!.performClick()
        // The callbacks may be posted to the main looper, so it is idled before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        // List equality also checks the order: retry first, then cancel.
        assertEquals(listOf("retry", "cancel"), calls)
    }

    @Test
    fun successShowsNoDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DialogHelper.showResultWithDefaults(activity, activity.supportFragmentManager, SuccessInfo)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("F8.w"))
    }
}
