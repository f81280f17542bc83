package com.selvinor.profile

import editprofile.EditProfileUiState
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.WindowManagerGlobal
import app.account3.AccountApi
import backend.retrofit
import backend.stopApp
import com.selvinor.account_data.dto.SsoRequest
import com.google.android.material.datepicker.MaterialDatePicker
import com.selvinor.on_boarding.OnBoardingActivity
import editprofile.ProfileActionHandler
import com.selvinor.single_sign_on.facebook.FacebookLoginActivity
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.BackendServer
import backend.signIn
import backend.signInApp
import app.otp.OtpRequiredData
import app.error.OtherError
import app.dialog.AlertDialogFragment
import com.selvinor.otp.OtpActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.clickText
import robolectric.semanticsNodes
import robolectric.texts
import robolectric.idleUntil

/**
 * Edit profile from its screen: the form opens with the signed-in account's profile, and a name typed there is
 * saved to the account; an emptied name is refused by the form and never reaches the account; the Facebook row links
 * through the Facebook sign-in screen and shows the linked account once it comes back, and unlinks it once confirmed;
 * delete account, with a reason
 * picked, ends the account and starts over at the onboarding screen. A new phone number is saved by OTP: the number
 * waits for the OTP screen, whose code then moves the account to it; an email that another account has is refused with an error,
 * and so is a new number while a payment of the account is pending. A linked Google account is unlinked once confirmed too.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<EditProfileActivity>? = null

    private var otpScreen: ActivityController<OtpActivity>? = null

    @After
    fun stopServer() {
        // The screen is closed and its Compose work run out, or later Compose tests in this JVM wait on it.
        screen?.pause()?.stop()?.destroy()
        otpScreen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    /** The semantics nodes of every window open (the screen and its dialogs). */
    private fun allNodes() = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.flatMap { semanticsNodes(wm.getRootView(it)) } }

    private fun tapText(text: String) = robolectric.click(allNodes().first { text in it.texts })

    /** A finger's tap (down, then up) at the middle of [node], dispatched to the activity's window. */
    private fun fingerTap(activity: EditProfileActivity, node: SemanticsNode) {
        val at = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, at.x, at.y, 0))
    }

    /** The text fields of the form, in order: name, phone number, email (the birthdate is picked, not typed). */
    private fun fields(activity: EditProfileActivity) =
        semanticsNodes(activity).filter { SemanticsActions.SetText in it.config }

    private fun fieldText(activity: EditProfileActivity, index: Int) =
        fields(activity)[index].config.getOrNull(SemanticsProperties.EditableText)?.text

    private var token = ""

    private fun openSignedIn(phone: String): EditProfileActivity {
        token = server.signInApp(phone)
        server.accounts.all().single { it.msisdn == phone }.apply {
            fullName = "Ann Lee"
            birthdate = "2000-01-31T00:00:00Z"
        }
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).also { screen = it }.setup().get()
        idleUntil({ "the profile not loaded: ${activity.viewModel.profileState.value}" }) { fieldText(activity, 0) == "Ann Lee" }
        return activity
    }

    @Test
    fun aNameTypedInTheFormIsSavedToTheAccount() {
        val phone = "6281200008888"
        val activity = openSignedIn(phone)
        assertEquals("81200008888", fieldText(activity, 1))

        fields(activity)[0].config[SemanticsActions.SetText].action!!(AnnotatedString("Ann Marie Lee"))
        idleUntil { fieldText(activity, 0) == "Ann Marie Lee" }
        clickText(activity, activity.getString(com.selvinor.R.string.save))

        idleUntil { allNodes().any { activity.getString(com.selvinor.R.string.edit_profile_saved) in it.texts } }
        val account = server.accounts.all().single { it.msisdn == phone }
        assertEquals("Ann Marie Lee", account.fullName)
        assertEquals("2000-01-31T00:00:00Z", account.birthdate)
    }

    @Test
    fun anEmptiedNameIsMarkedAndNotSaved() {
        val phone = "6281200008889"
        val activity = openSignedIn(phone)

        fields(activity)[0].config[SemanticsActions.SetText].action!!(AnnotatedString(""))
        idleUntil { activity.viewModel.profileState.value.isNameError }
        activity.viewModel.submitProfile()
        idleUntil { !activity.viewModel.profileState.value.isLoading }

        assertEquals("Ann Lee", server.accounts.all().single { it.msisdn == phone }.fullName)
    }

    @Test
    fun theFacebookRowLinksThroughTheFacebookSignInScreen() {
        val activity = openSignedIn("6281200008890")

        clickText(activity, activity.getString(com.selvinor.R.string.connect))
        var signIn: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { signIn = it } != null }
        assertEquals(FacebookLoginActivity::class.java.name, signIn!!.component!!.className)

        // The Facebook sign-in screen links the Facebook user it signed in (FacebookLoginActivityTest) and comes back.
        runBlocking {
            server.retrofit(token).create(AccountApi::class.java)
                .oauth2Callback(SsoRequest("fb-900", "Ann Lee", "ann@example.com"), "facebook", token)
        }
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, Intent())

        idleUntil { activity.viewModel.profileState.value.showLinkingSuccess && activity.viewModel.profileState.value.isFacebookLinked }
        assertEquals("Ann Lee", activity.viewModel.profileState.value.facebookUserName)
    }

    @Test
    fun deleteAccountWithAReasonEndsTheAccountAndStartsOver() {
        val phone = "6281200008891"
        val activity = openSignedIn(phone)

        clickText(activity, activity.getString(com.selvinor.R.string.delete_account))
        idleUntil { allNodes().any { "I no longer use the app" in it.texts } }
        tapText("I no longer use the app")
        idleUntil { activity.viewModel.profileState.value.deleteAccountReasonValue == "NOT_USING" }
        tapText(activity.getString(android.R.string.ok))

        idleUntil { server.accounts.all().none { it.msisdn == phone } }
        idleUntil { shadowOf(activity).nextStartedActivity?.component?.className == OnBoardingActivity::class.java.name }
    }

    @Test
    fun theBirthdateFieldOpensTheCalendarAndAPickedDayIsTheBirthdate() {
        val activity = openSignedIn("6281200008892")

        fingerTap(activity, semanticsNodes(activity).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "2000-01-31T00:00:00Z" })
        var picker: MaterialDatePicker<*>? = null
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("EditProfileBirthdatePicker") as MaterialDatePicker<*>?).also { picker = it } != null }
        // The day picked (31 January 1990, as the calendar hands it over: midnight UTC) comes back as the birthdate.
        ProfileActionHandler(activity, 0)(633744000000L)
        picker!!.dismiss()

        idleUntil { !activity.viewModel.profileState.value.showDatePicker }
        assertEquals("1990-01-31T00:00:00Z", activity.viewModel.profileState.value.birthdate)
    }

    @Test
    fun aNewPhoneNumberGoesOnToTheOtpScreenAndAnEmailInUseIsRefused() {
        val phone = "6281200008893"
        server.signIn("6281200008894")
        server.accounts.all().single { it.msisdn == "6281200008894" }.email = "taken@example.com"
        val activity = openSignedIn(phone)

        fields(activity)[2].config[SemanticsActions.SetText].action!!(AnnotatedString("taken@example.com"))
        idleUntil { fieldText(activity, 2) == "taken@example.com" }
        clickText(activity, activity.getString(com.selvinor.R.string.save))
        idleUntil { activity.viewModel.profileState.value.isError != null }
        assertEquals(null, server.accounts.all().single { it.msisdn == phone }.email)

        fields(activity)[2].config[SemanticsActions.SetText].action!!(AnnotatedString(""))
        fields(activity)[1].config[SemanticsActions.SetText].action!!(AnnotatedString("81200008895"))
        idleUntil { fieldText(activity, 1) == "81200008895" }
        activity.viewModel.submitProfile()

        idleUntil { activity.isFinishing }
        val otp = shadowOf(activity).nextStartedActivity
        assertEquals(OtpActivity::class.java.name, otp.component!!.className)
        val data = otp.getParcelableExtra<OtpRequiredData>("OtpRequiredData")!!
        assertEquals("6281200008895", data.msisdn)
        assertEquals("Ann Lee", data.otpEditProfileData!!.fullname)
        // The account keeps its number until the OTP sent to the new one is entered.
        assertEquals("6281200008895", server.accounts.all().single { it.msisdn == phone }.requestedMsisdn)

        // The code sent to the new number, typed on the OTP screen, moves the account there and closes the screen.
        val code = server.accounts.all().single { it.msisdn == phone }.phoneOtp!!
        val otpScreen = Robolectric.buildActivity(OtpActivity::class.java, otp).also { this.otpScreen = it }.setup().get()
        idleUntil { semanticsNodes(otpScreen).any { SemanticsActions.SetText in it.config } }
        semanticsNodes(otpScreen).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        idleUntil { otpScreen.isFinishing }
        assertEquals("6281200008895", server.accounts.session(token)?.msisdn)
    }

    @Test
    fun aLinkedFacebookAccountIsUnlinkedOnceConfirmed() = unlinkOnceConfirmed("6281200008896", "facebook", "fb-901",
        com.selvinor.R.string.unlink_facebook_message, { it.isFacebookLinked }, { it.facebookUserName })

    @Test
    fun aLinkedGoogleAccountIsUnlinkedOnceConfirmed() = unlinkOnceConfirmed("6281200008897", "google", "g-902",
        com.selvinor.R.string.unlink_google_message, { it.isGoogleLinked }, { it.googleUserName })

    /** Links [provider] to a new member, then disconnects it on the profile (its row the only linked one) and confirms. */
    private fun unlinkOnceConfirmed(phone: String, provider: String, ssoId: String, message: Int,
                                        linked: (EditProfileUiState) -> Boolean, userName: (EditProfileUiState) -> String) {
        val token = server.signInApp(phone)
        runBlocking {
            server.retrofit(token).create(AccountApi::class.java)
                .oauth2Callback(SsoRequest(ssoId, "Ann Lee", "ann@example.com"), provider, token)
        }
        val activity = openSignedIn(phone)
        val state = { activity.viewModel.profileState.value }
        idleUntil { linked(state()) }

        clickText(activity, activity.getString(com.selvinor.R.string.disconnect))
        idleUntil { allNodes().any { activity.getString(message) in it.texts } }
        tapText(activity.getString(com.selvinor.R.string.okay_title))

        idleUntil { !linked(state()) }
        assertEquals(null, server.accounts.all().single { it.msisdn == phone }.linked[provider])
        assertEquals("", userName(state()))
    }

    @Test
    fun aNewNumberIsRefusedWithItsReasonWhileAPaymentIsPending() {
        val phone = "6281200008898"
        val activity = openSignedIn(phone)
        val account = server.accounts.all().single { it.msisdn == phone }
        server.tickets.enter(1, "CAR", "B 8898 PP")!!.apply { accountId = account.id; status = "PENDING" }

        fields(activity)[1].config[SemanticsActions.SetText].action!!(AnnotatedString("81200008899"))
        idleUntil { fieldText(activity, 1) == "81200008899" }
        activity.viewModel.submitProfile()

        // The backend's reason shows in the error dialog; the number stays and no OTP screen opens.
        val reason = "Your phone number can't be changed while a payment is pending"
        var dialog: AlertDialogFragment? = null
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment?).also { dialog = it } != null }
        assertEquals(reason, dialog!!.message)
        assertEquals(OtherError(reason), activity.viewModel.profileState.value.isError)
        assertEquals(null, account.requestedMsisdn)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // Closing the dialog clears the error.
        dialog!!.dismiss()
        idleUntil { activity.viewModel.profileState.value.isError == null }
    }
}
