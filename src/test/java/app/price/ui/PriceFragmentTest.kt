/*
 * Renders the platform fee row with FeeDetailsRenderer into an empty FragmentActivity and checks
 * the row's views by resource id. The render helper idles the main looper, then finds the
 * PriceFragment by its tag platformFee. In state 1 with a lower actual fee, the full fee is
 * visible beside the discounted one, and a tap opens an AlertDialogFragment under tag F8.w. In
 * state 2 the full fee is hidden, the note shows, and a tap opens no dialog.
 */
package app.price.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import app.R
import app.core.FeeDetailsRenderer
import app.dialog.AlertDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The platform fee row that payment summaries show (FeeDetailsRenderer): a discounted fee shows the full fee struck
 * through; in state 1 (quick book details) a tap explains the fee, in other states (tickets) a note stands instead.
 */
@RunWith(RobolectricTestRunner::class)
class PriceFragmentTest {

    private fun render(kind: Int, platformFee: Int, actualPlatformFee: Int): Pair<FragmentActivity, PriceFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FragmentContainerView(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        FeeDetailsRenderer.render(activity.supportFragmentManager, container, kind, platformFee, actualPlatformFee)
        // Idling lets the fragment transaction started by render commit, so the lookup below finds
        // the attached row.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentByTag("platformFee") as PriceFragment
    }

    @Test
    fun aDiscountedFeeIsExplainedOnTap() {
        // platformFee 1000 against actualPlatformFee 500: the discounted text shows the actual
        // fee, IDR 500.
        val (_, row) = render(1, 1000, 500)
        val view = row.requireView()
        assertEquals("IDR 500", view.findViewById<TextView>(R.id.discounted_price)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.original_price)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.price_note)!!.visibility)

        view.findViewById<View>(R.id.click_area)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = row.childFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment
        assertEquals(row.getString(R.string.platform_fee_info_title), dialog.title)
    }

    @Test
    fun aTicketsFeeShowsTheNoteAndATapOpensNothing() {
        // Equal fees in state 2: the full-fee view is INVISIBLE rather than GONE, so it still
        // takes up its space.
        val (_, row) = render(2, 500, 500)
        val view = row.requireView()
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.original_price)!!.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.price_note)!!.visibility)

        view.findViewById<View>(R.id.click_area)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog would sit in the row's child fragment manager; null there means no dialog was
        // shown.
        assertNull(row.childFragmentManager.findFragmentByTag("F8.w"))
    }
}
