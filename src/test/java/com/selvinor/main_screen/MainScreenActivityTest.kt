/*
 * Launches MainScreenActivity under Robolectric and checks what its bottom menu, intent extras,
 * local broadcasts and stored flags do, through the view model's uiState and the activities the
 * app starts. Preconditions are written into the app component's data store before launch, so the
 * screen finds them as it starts. Each launch is kept in controllers, so closeScreens can tear
 * every screen down after the test. Dialogs and bottom sheets live in windows of their own: they
 * are found through windowRoots and clicked by invoking their semantics OnClick action, not by
 * touch events.
 */
package com.selvinor.main_screen

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core2.AppComponent
import com.selvinor.vehicle_notification_api.VehicleNotificationResponse
import app.mainscreen.createIntent
import com.selvinor.SelvinorApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import robolectric.semanticsNodes

/** The main screen: its bottom menu switches the content for a signed-in user and sends a guest to sign up. */
@RunWith(RobolectricTestRunner::class)
class MainScreenActivityTest {

    /**
     * These are getters, not stored values, so each read goes to the application Robolectric set
     * up for the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SelvinorApplication
    /**
     * The key-value store behind the app component's data source. Tests write AUTHORIZATION,
     * LATITUDE, LONGITUDE and GET_REFERRED here before launching.
     */
    private val store get() = (app.generatedComponent() as AppComponent).dataSource().holder

    /**
     * Every controller launched in the test, so closeScreens can pause, stop and destroy each one.
     */
    private val controllers = mutableListOf<ActivityController<MainScreenActivity>>()

    private fun launch(intent: Intent? = null): MainScreenActivity {
        // setup() takes the activity through its start-up lifecycle. The idle after it runs the
        // main-looper work those steps posted before the caller reads state.
        val controller = Robolectric.buildActivity(MainScreenActivity::class.java, intent).setup()
        controllers += controller
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    @After
    fun closeScreens() {
        // Tearing the screens down and idling lets their lifecycle work finish inside this test,
        // not during the next one.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main looper until [done] holds, giving the store's background reads time. */
    private fun waitFor(done: () -> Boolean): Boolean {
        // Polls up to 100 times, with a 50 ms sleep after each check, so about 5 s in all. The
        // sleep gives work on other threads time to post back to the main looper. Callers wrap the
        // false result in assertTrue, so a timeout fails the test.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun click(activity: MainScreenActivity, tag: String) {
        // first throws NoSuchElementException when no node carries the tag. The OnClick action is
        // invoked directly, with no touch event.
        val nodes = semanticsNodes(activity.window.decorView)
        nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun signedInUserSeesTheBottomMenuAndOpensTheActivityMenu() {
        // A stored bearer token is written before launch, so it is there when the screen starts.
        runBlocking { store.putString("AUTHORIZATION", "Bearer token-1") }
        val activity = launch()

        val nodes = semanticsNodes(activity.window.decorView)
        val tags = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        // ACCOUNT MENU has a space, unlike the other ids. The nav bar tags are these ids prefixed
        // with navBarItem.
        val items = listOf("HOME_MENU", "ACTIVITY_MENU", "SCAN_MENU", "WALLET_MENU", "ACCOUNT MENU")
        // The message is the full tag list, so a miss shows every tag that was found.
        assertTrue(tags.toString(), tags.containsAll(items.map { "navBarItem$it" } + "fabScanPay"))
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), texts.contains(activity.getString(2131952008)))
        // Read straight after launch: the screen opens on the home menu.
        assertEquals("HOME_MENU", activity.viewModel.uiState.value.menu)

        click(activity, "navBarItemACTIVITY_MENU")
        // The menu change is waited for, not read right after the click.
        assertTrue(waitFor { activity.viewModel.uiState.value.menu == "ACTIVITY_MENU" })
    }

    @Test
    fun signedInUsersWalletTabAndScanButtonOpenTheirScreens() {
        runBlocking { store.putString("AUTHORIZATION", "Bearer token-1") }
        val activity = launch()

        click(activity, "navBarItemWALLET_MENU")
        var started: String? = null
        assertTrue(waitFor {
            // nextStartedActivity pops one intent per call. Falling back to the previous value
            // keeps a class name already seen when a later poll returns null.
            started = shadowOf(app).nextStartedActivity?.component?.className ?: started
            started == "com.selvinor.user_wallet.WalletActivity"
        })
        // The wallet opens on top; the menu stays where it was.
        assertEquals("HOME_MENU", activity.viewModel.uiState.value.menu)

        // The scan button is tested on the same screen. started still holds the wallet class until
        // a new intent arrives, so the wait only ends on the scan screen.
        click(activity, "fabScanPay")
        assertTrue(waitFor {
            started = shadowOf(app).nextStartedActivity?.component?.className ?: started
            started == "com.selvinor.scan_barcode.ScanBarcodeActivity"
        })
    }

    @Test
    fun guestChoosingTheAccountMenuIsSentToSignUp() {
        // Nothing is written to the store, so the screen starts without AUTHORIZATION.
        val activity = launch()

        click(activity, "navBarItemACCOUNT MENU")
        var started: String? = null
        assertTrue(waitFor {
            started = shadowOf(app).nextStartedActivity?.component?.className ?: started
            started == "com.selvinor.force_sign_up.ForceSignUpActivity"
        })
        // The guest is redirected instead of switching menus, so the menu is still the home one.
        assertEquals("HOME_MENU", activity.viewModel.uiState.value.menu)
        // The redirect has acted, so its event is reset.
        assertTrue(!activity.viewModel.uiState.value.goToForceSignUpEvent)
    }

    @Test
    fun extrasOfTheIntentOpenTheAccountMenuAndTheGracePeriodDialogOnceWhoseOkClosesIt() {
        // Both flags travel as extras. A grace period of 30 comes back as the pair (true, 30) in
        // showGracePeriodEvent.
        val intent = createIntent(app, isSelectAccountMenu = true, gracePeriod = 30)
        val activity = launch(intent)

        val state = activity.viewModel.uiState.value
        assertEquals("ACCOUNT MENU", state.menu)
        // Read straight after launch with no polling, so the extras are handled while the screen
        // starts.
        assertEquals(true to 30, state.showGracePeriodEvent)
        // Read once: a recreated screen finds the extras gone.
        assertTrue(!activity.intent.hasExtra("EXTRA_GRACE_PERIOD") && !activity.intent.hasExtra("EXTRA_IS_SELECT_ACCOUNT_MENU"))

        // Its OK has no action of its own: the dialog closes after it, which clears the dialog's flag.
        clickDialogButton(activity, activity.getString(2131951695), activity.getString(2131952338))
        // Only the flag half of the pair is checked after OK; the 30 is not.
        assertEquals(false, activity.viewModel.uiState.value.showGracePeriodEvent.first)
    }

    @Test
    fun aViolationBroadcastShowsItsDialogWhoseOkOpensTheVehicle() {
        val activity = launch()
        // The wait below compares with ==, so the state must hold a response equal to this one
        // after it travels as an intent extra.
        val violation = VehicleNotificationResponse("vehicle-1", "Parking violation", "Your vehicle parked past its time.", true)
        // Sent through LocalBroadcastManager, with the action and extra key this test expects the
        // screen to listen for.
        LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent("VEHICLE_VIOLATION_FILTER").putExtra("VEHICLE_DATA", violation))
        assertTrue(waitFor { activity.viewModel.uiState.value.showVehicleViolationEvent == violation })

        // The violation's body text identifies its dialog.
        clickDialogButton(activity, "Your vehicle parked past its time.", activity.getString(2131952348))

        // Read once, right after the click and idle in clickDialogButton, with no polling.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.selvinor.manage_vehicle.edit.EditVehicleActivity", started?.component?.className)
        assertEquals("vehicle-1", started?.getStringExtra("VEHICLE_ID"))
        // The default is false, so this passes only when the extra is present and true.
        assertTrue(started!!.getBooleanExtra("Violation Notification Warning", false))
        // The event is cleared once its OK has acted.
        assertEquals(null, activity.viewModel.uiState.value.showVehicleViolationEvent)
    }

    @Test
    fun withLocationOnTheScreenTakesTheStoredCoordinates() {
        runBlocking {
            store.putString("LATITUDE", "-6.2")
            store.putString("LONGITUDE", "106.8")
        }
        // Both location permissions are granted and the GPS provider is enabled, so the screen can
        // use location. The expected pair is the two strings stored above.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val activity = launch()

        assertTrue(waitFor { activity.viewModel.uiState.value.currentLocationCoordinate == ("-6.2" to "106.8") })
    }

    @Test
    fun arrivingFromSignInWithoutAPinOffersTheRatePromptWhoseButtonOpensTheStorePage() {
        // Arriving from login is expected to raise showSetPinEvent, the rate prompt's flag.
        val intent = createIntent(app, isFromLogin = true)
        val activity = launch(intent)
        assertTrue(waitFor { activity.viewModel.uiState.value.showSetPinEvent })

        clickDialogButton(activity, activity.getString(2131952555), activity.getString(2131952577))

        var started: Intent? = null
        assertTrue(waitFor {
            // Keeps the last intent seen, since each poll pops one. The wait ends on the first
            // ACTION_VIEW.
            started = shadowOf(app).nextStartedActivity ?: started
            started?.action == Intent.ACTION_VIEW
        })
        // The store page URI is built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", started!!.dataString)
        // The prompt and its store event are cleared once acted on.
        assertTrue(waitFor { !activity.viewModel.uiState.value.showSetPinEvent && !activity.viewModel.uiState.value.goToMarketStoreEvent.first })
    }

    @Test
    fun theRatePromptsLaterClosesIt() {
        val activity = launch(createIntent(app, isFromLogin = true))
        assertTrue(waitFor { activity.viewModel.uiState.value.showSetPinEvent })

        // The same dialog as the rate prompt above, but a different button.
        clickDialogButton(activity, activity.getString(2131952555), activity.getString(2131952593))

        // The sheet closes: its dismiss listener clears the prompt's flag.
        assertTrue(waitFor { !activity.viewModel.uiState.value.showSetPinEvent })
    }

    @Test
    fun aVersionBroadcastShowsThePermissionDialogWhoseButtonOpensTheAppSettings() {
        val activity = launch()
        // The intent carries only the action, no extras.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("VERSION_INTENT_FILTER"))
        assertTrue(waitFor { activity.viewModel.uiState.value.showUpdateVersionEvent })

        clickDialogButton(activity, activity.getString(2131952313), activity.getString(2131952721))

        val started = shadowOf(app).nextStartedActivity
        // The system settings page for this app, addressed by a package: URI.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started?.action)
        assertEquals("package:${app.packageName}", started?.dataString)
        assertTrue(!activity.viewModel.uiState.value.showUpdateVersionEvent)
    }

    @Test
    fun aNotedReferralShowsItsDialogOnceWhoseButtonOpensTheAccountMenu() {
        // The referral flag is stored before launch so the start-up check finds it.
        runBlocking { store.putBoolean("GET_REFERRED", true) }
        val activity = launch()
        assertTrue(waitFor { activity.viewModel.uiState.value.showReferralSuccessEvent })
        // The note is read once: the check resets it.
        assertTrue(waitFor { runBlocking { !store.getBoolean("GET_REFERRED") } })

        clickDialogButton(activity, activity.getString(2131952803), activity.getString(2131952507))

        // The button switches the menu, which is waited for because the change is asynchronous.
        assertTrue(waitFor { activity.viewModel.uiState.value.menu == "ACCOUNT MENU" })
        // The button closes its dialog.
        assertTrue(!activity.viewModel.uiState.value.showReferralSuccessEvent)
    }

    /** Waits for the dialog showing [message] (a bottom sheet in a window of its own) and clicks its button labelled [button]. */
    private fun clickDialogButton(activity: MainScreenActivity, message: String, button: String) {
        // Filled inside the wait, so the click below searches the same scan that found the
        // message.
        var nodes = listOf<SemanticsNode>()
        assertTrue(waitFor {
            // Nodes of every window root are searched, so a dialog or sheet window is included
            // along with the activity.
            nodes = windowRoots().flatMap { semanticsNodes(it) }
            nodes.any { message in texts(it) }
        })
        // The button is the clickable node whose texts are exactly [button]. A node with any
        // further text under it does not match.
        nodes.first { SemanticsActions.OnClick in it.config && texts(it) == listOf(button) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // One idle, so the click's effects run before the caller reads state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The root views of every window: the activity's and those its dialogs and sheets add. */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        // Reflection on the platform's hidden WindowManagerGlobal singleton, whose mViews field
        // holds every root view added to the window manager. toList copies it, so windows added or
        // removed later do not change the caller's list.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
    }

    /** The texts of a node and of the nodes under it. */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
