package app.landing

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.dialog.AlertDialogFragment
import app.account3.AccountApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.user_wallet.WalletActivity
import com.selvinor.user_wuzz.WuzzListActivity
import com.selvinor.user_wuzz.locations.WuzzLocationsWebViewActivity
import com.selvinor.user_wuzz.register.WuzzRegisterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.idleUntil
import java.time.Duration
import kotlinx.coroutines.runBlocking

/**
 * The Wuzz landing page (the Wuzz list of an account with no smart tag) shows what Wuzz is and how to get it, its top
 * card coming in as the page scrolls; adding a Wuzz goes on to the register page when the account has a linked
 * e-wallet, and asks to link one when it has none.
 */
@RunWith(RobolectricTestRunner::class)
class WuzzLandingFragmentTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.stopApp()
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun openLanding(): Pair<WuzzListActivity, WuzzLandingFragment> {
        val activity = Robolectric.buildActivity(WuzzListActivity::class.java).setup().get()
        idleUntil { activity.binding.welcomeContainer.visibility == View.VISIBLE }
        val landing = activity.supportFragmentManager.findFragmentByTag(WuzzLandingFragment::class.simpleName) as WuzzLandingFragment
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 800)
        return activity to landing
    }

    /** The next screen [activity] started, past the notification-permission request the list makes on opening. */
    private fun nextStarted(activity: WuzzListActivity): Intent {
        var intent: Intent? = null
        idleUntil {
            intent = shadowOf(activity).nextStartedActivity
            intent != null && intent!!.action != PackageManager.ACTION_REQUEST_PERMISSIONS
        }
        return intent!!
    }

    @Test
    fun theLandingShowsWuzzAndAddingOneWithALinkedWalletOpensTheRegisterPage() {
        val token = server.signInApp("6281200007061")
        server.topUp(token, "GOPAY", 10_000)
        val (activity, landing) = openLanding()
        val view = landing.requireView()

        val features = view.findViewById<RecyclerView>(R.id.rv_landing_features)!!
        assertEquals(3, features.adapter!!.itemCount)
        assertTrue(texts(features).contains(activity.getString(R.string.wuzz_feature_title_1)))
        assertEquals(4, view.findViewById<RecyclerView>(R.id.rv_landing_how_to_get)!!.adapter!!.itemCount)
        assertEquals(3, view.findViewById<RecyclerView>(R.id.rv_landing_how_to_put)!!.adapter!!.itemCount)
        // One indicator dot a feature once the page has settled.
        idleUntil { view.findViewById<ViewGroup>(R.id.layout_landing_indicator)!!.childCount == 3 }

        // Scrolling the page past the list's toolbar brings in the top card.
        val topCard = view.findViewById<View>(R.id.card_landing_top)!!
        assertEquals(0f, topCard.alpha)
        view.findViewById<View>(R.id.scroll_landing)!!.scrollTo(0, activity.binding.toolbar.height)
        assertEquals(1f, topCard.alpha)

        view.findViewById<View>(R.id.btn_landing_primary)!!.performClick()
        assertEquals(WuzzLocationsWebViewActivity::class.java.name, nextStarted(activity).component!!.className)

        view.findViewById<View>(R.id.btn_landing_header)!!.performClick()
        assertEquals(WuzzRegisterActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun addingAWuzzWithoutALinkedWalletAsksToLinkOneInTheWallet() {
        server.signInApp("6281200007062")
        val (activity, landing) = openLanding()

        landing.requireView().findViewById<View>(R.id.btn_landing_header)!!.performClick()
        var dialog: AlertDialogFragment? = null
        idleUntil { dialog = landing.childFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment?; dialog?.view != null }
        assertTrue(texts(dialog!!.requireView()).contains(activity.getString(R.string.permission_dialog_title)))

        dialog!!.requireView().findViewById<View>(R.id.btn_positive)!!.performClick()
        assertEquals(WalletActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun aRefusedOrderPageTokenIsShownInADialog() {
        val token = server.signInApp("6281200007063")
        val (_, landing) = openLanding()
        // The session ends on the backend's side: the single-use token call is refused (401 "Please sign in again").
        runBlocking { server.retrofit(token).create(AccountApi::class.java).logout() }

        landing.requireView().findViewById<View>(R.id.btn_landing_secondary)!!.performClick()
        var dialog: AlertDialogFragment? = null
        idleUntil({ "no error dialog" }) { dialog = landing.childFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment?; dialog?.view != null }
        assertTrue(texts(dialog!!.requireView()).toString(), texts(dialog!!.requireView()).contains("Please sign in again"))
    }
}
