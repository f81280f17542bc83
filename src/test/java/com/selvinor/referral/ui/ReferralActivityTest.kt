/*
 * Exercises ReferralActivity against a BackendServer, with accounts signed in through the app and
 * directly on the server. openWithCode sets the stored redirect flag, opens the screen, waits
 * until the member's own code shows and checks that the flag has been cleared. redeem types a code
 * into the promotion field and confirms it with OK. The tests then read the server's account
 * records for the referrer link, follow the intents the share buttons start, and switch between
 * the History and Invite tabs. Most tests idle the main looper for 100 ms at the end so queued
 * work settles before teardown stops the app.
 */
package com.selvinor.referral.ui

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.core2.AppComponent
import backend.BackendServer
import backend.signIn
import backend.signInApp
import backend.stopApp
import com.selvinor.SelvinorApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.click
import robolectric.clickText
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.texts

/**
 * The referral screen shows the member's own code (the account is read again when a referral link
 * asked for it) and redeems a friend's code; the member's own code is refused with the invalid-code
 * dialog. Its share buttons hand on the member's referral link.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralActivityTest {

    /**
     * Each test instance starts its own server, and stopApp tears it down together with the app.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    /**
     * Returns the opened screen together with the referral code the server holds for this member's
     * session.
     */
    private fun openWithCode(phone: String): Pair<ReferralActivity, String> {
        val token = server.signInApp(phone)
        // Reaches the app's key-value store through the generated component; the flag is written
        // before the activity is built so its start-up can read it.
        val store = ((RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent).dataSource().holder
        runBlocking { store.putBoolean("IS_NEED_REDIRECT_TO_REFERRAL", true) }
        // The expected code comes from the server's session for this token, not from the screen.
        val own = server.accounts.session(token)!!.referralCode
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        idleUntil({ "shown: ${texts(activity)}" }) { own in texts(activity) }
        // After the code shows, the flag must be false again, so the redirect request is consumed
        // once.
        assertFalse(runBlocking { store.getBoolean("IS_NEED_REDIRECT_TO_REFERRAL") })
        return activity to own
    }

    private fun redeem(activity: ReferralActivity, code: String) {
        // Sets the text through the node's action, then waits until EditableText holds the code so
        // the typed value has reached state before OK is pressed.
        tagged(activity, "filledTextFieldPromotionCode").config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        idleUntil({ "no code typed" }) {
            tagged(activity, "filledTextFieldPromotionCode").config.getOrNull(SemanticsProperties.EditableText)?.text == code
        }
        clickText(activity, "OK")
    }

    @Test
    fun redeemsAFriendsCode() {
        // The friend is signed in with signIn rather than signInApp, so only the server holds that
        // session; its referral code is the one redeemed.
        val friend = server.accounts.session(server.signIn("6281500000041"))!!
        val (activity, _) = openWithCode("6281500000042")
        redeem(activity, friend.referralCode)
        idleUntil({ "not redeemed: ${texts(activity)}" }) { "Your friend's code is in: you both earn points." in texts(activity) }
        // The redeeming account's server record must now name the friend's member id as its
        // referrer.
        assertEquals(friend.memberId, server.accounts.all().single { it.msisdn == "6281500000042" }.referrer)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    @Test
    fun sharesTheMembersReferralLink() {
        openWithCode("6281500000044")
        val member = server.accounts.all().single { it.msisdn == "6281500000044" }
        // Back on the screen, the member id that the account refresh stored makes the link.
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        // The link is produced asynchronously, so the wait is on branchLink in the view model
        // rather than on screen text.
        idleUntil({ "no link: ${activity.viewModel.uiStateFlow.value}" }) { activity.viewModel.uiStateFlow.value.branchLink != null }
        click(tagged(activity, "buttonShareOthers"))
        // peek leaves the intent queued so the next line can pop it; the chooser wraps the send
        // intent under EXTRA_INTENT.
        idleUntil({ "no chooser" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link is the last line of the shared text, and its query carries the member id and
        // the referrals feature.
        val link = Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfterLast("\n"))
        assertEquals(member.memberId, link.getQueryParameter("\$member_id"))
        assertEquals("referrals", link.getQueryParameter("~feature"))
        // The share event must already be cleared after the chooser opened, so the next tap can
        // raise it again.
        assertFalse(activity.viewModel.uiStateFlow.value.shareClickedEvent)
        // By e-mail: a mail app gets the link in the text.
        click(tagged(activity, "buttonShareEmail"))
        idleUntil({ "no mail" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // ACTION_SENDTO hands the text to a mail app, and the text must end with the same link.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link.toString()))
        // Facebook: not installed, a prompt; once closed, the button works again and, with Facebook
        // installed, hands it the link.
        click(tagged(activity, "buttonShareFacebook"))
        idleUntil({ "no Facebook prompt: ${texts(activity)}" }) { "Facebook not installed" in texts(activity) }
        // Takes the last node showing OK, which is the prompt's button, because the redeem area's
        // OK appears earlier in node order.
        click(semanticsNodes(activity).last { "OK" in it.texts })
        // The screen must have drawn the cleared flag, or the next click's flag is never seen to change.
        idleUntil({ "prompt stays" }) {
            !activity.viewModel.uiStateFlow.value.facebookClickedEvent && "Facebook not installed" !in texts(activity)
        }
        // Registers an enabled package under that name with Robolectric's package manager, so the
        // screen's installed check passes on the second tap.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.facebook.katana"
            applicationInfo = ApplicationInfo().apply { packageName = "com.facebook.katana"; enabled = true }
        })
        click(tagged(activity, "buttonShareFacebook"))
        idleUntil({ "no Facebook share" }) { shadowOf(activity).peekNextStartedActivity() != null }
        // In this case the link alone is the EXTRA_TEXT, not appended to a message.
        assertEquals(link.toString(), shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
        // WhatsApp is not installed: the install prompt shows and nothing is started.
        click(tagged(activity, "buttonShareWhatsapp"))
        // The install prompt is a fragment, so the wait is on the fragment manager, and afterwards
        // no activity start may be queued.
        idleUntil({ "no prompt" }) { activity.supportFragmentManager.fragments.isNotEmpty() }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    @Test
    fun refusesTheMembersOwnCode() {
        val (activity, own) = openWithCode("6281500000043")
        redeem(activity, own)
        idleUntil({ "no dialog: ${texts(activity)}" }) { "Invalid referral code" in texts(activity) }
        assertEquals(null, server.accounts.all().single { it.msisdn == "6281500000043" }.referrer)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    @Test
    fun theHistoryTabListsTheFriendsWhoSignedUp() {
        // The friend's server session supplies the number the History tab is expected to list.
        val friend = server.accounts.session(server.signIn("6281500000116"))!!
        val (activity, own) = openWithCode("6281500000117")
        // Writing referrer straight onto the server record makes the friend count as referred by
        // this member without going through a redeem.
        friend.referrer = server.accounts.all().single { it.msisdn == "6281500000117" }.memberId
        clickText(activity, "History")
        idleUntil({ "history: ${texts(activity)}" }) { friend.msisdn in texts(activity) }
        clickText(activity, "Invite")
        // Back on Invite, the member's own code shows again and the friend's number is no longer
        // on screen.
        idleUntil({ "invite: ${texts(activity)}" }) { own in texts(activity) && friend.msisdn !in texts(activity) }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
}
