package app.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.R
import app.core2.AppComponent
import app.mainscreen.createIntent
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.change_languages.ChangeLanguagesActivity
import com.selvinor.main_screen.MainScreenActivity
import com.selvinor.on_boarding.OnBoardingActivity
import com.selvinor.profile.EditProfileActivity
import com.selvinor.privacy_policy.PrivacyPolicyActivity
import com.selvinor.terms_and_conditions.TermsAndConditionsActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.clickText
import robolectric.idleUntil
import robolectric.pauseFrames
import robolectric.texts

/**
 * The account tab's verify label opens the profile page, whose save the tab shows once back; its settings rows open
 * the language and legal screens; its sign-out row, once confirmed, ends the session on the server and on this
 * device and starts the app over at its welcome pages (on this device even when the server cannot be told).
 */
@RunWith(RobolectricTestRunner::class)
class AccountTabActionsTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<MainScreenActivity>? = null

    @After
    fun stopServer() {
        // The screen left shimmering (signed out) is closed, or its frames go on into the next test.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.stopApp()
    }

    private fun openAccountTab(phone: String): Pair<MainScreenActivity, String> {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val token = server.signInApp(phone)
        // Signing out shows the header's shimmer, an endless animation.
        pauseFrames()
        screen = Robolectric.buildActivity(MainScreenActivity::class.java, createIntent(app, isSelectAccountMenu = true)).setup()
        val activity = screen!!.get()
        idleUntil({ texts(activity).toString() }) { phone in texts(activity) }
        return activity to token
    }

    /** The next screen named [name] that the activity started (the main screen asks for its permissions too). */
    private fun startedOf(activity: MainScreenActivity, name: String): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == name }

    @Test
    fun theSettingsRowsOpenTheLanguageAndLegalScreens() {
        val (activity, _) = openAccountTab("6281200003401")
        val screens = listOf(
            R.string.languages to ChangeLanguagesActivity::class.java,
            R.string.terms_and_condition to TermsAndConditionsActivity::class.java,
            R.string.privacyPolicy to PrivacyPolicyActivity::class.java,
        )
        for ((row, screen) in screens) {
            clickText(activity, activity.getString(row))
            var started: Intent? = null
            idleUntil { startedOf(activity, screen.name).also { started = it } != null }
            assertEquals(screen.name, started!!.component!!.className)
        }
    }

    @Test
    fun theVerifyLabelOpensTheProfilePageAndTheTabReloadsWhatItSaved() {
        val (activity, token) = openAccountTab("6281200003404")

        clickText(activity, activity.getString(R.string.help_us_verify_your_account))
        var profilePage: Intent? = null
        idleUntil { startedOf(activity, EditProfileActivity::class.java.name).also { profilePage = it } != null }

        // The profile page saves a name (EditProfileActivityTest) and comes back with its result.
        server.accounts.session(token)!!.fullName = "Dewi Lestari"
        shadowOf(activity).receiveResult(profilePage, Activity.RESULT_OK, Intent())
        idleUntil({ texts(activity).toString() }) { "Dewi Lestari" in texts(activity) }
    }

    /** Taps the sign-out row and confirms; the welcome pages must open, and the token stored here must be gone. */
    private fun signOutAndStartOver(activity: MainScreenActivity) {
        clickText(activity, activity.getString(R.string.account_logout_title))
        idleUntil { activity.getString(R.string.account_logout_message) in texts(activity) }
        clickText(activity, activity.getString(R.string.change_language_confirm_yes))

        var welcome: Intent? = null
        idleUntil { startedOf(activity, OnBoardingActivity::class.java.name).also { welcome = it } != null }
        assertEquals(OnBoardingActivity::class.java.name, welcome!!.component!!.className)
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        assertEquals("", runBlocking { AppStateRepository(component.dataSource(), 0).queryState() })
    }

    @Test
    fun signingOutEndsTheSessionAndStartsOverAtTheWelcomePages() {
        val (activity, token) = openAccountTab("6281200003402")

        signOutAndStartOver(activity)
        assertNull(server.accounts.session(token))
    }

    @Test
    fun signingOutWithoutTheServerStillEndsTheSessionHere() {
        val (activity, _) = openAccountTab("6281200003403")
        server.stop()

        signOutAndStartOver(activity)
    }
}
