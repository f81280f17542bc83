/*
 * Checks the help-centre article screen and the customer care chooser against a BackendServer
 * started for each test, since JUnit runs every test on a new instance of the class. Each article
 * test signs a member in, then openSyncedArticle runs the FAQ sync through ApiHolder so the
 * article cache holds the server's help centre before DetailFaqActivity is built with the
 * article's id. Assertions read the screen's texts and the server's HelpRoutes.Article objects,
 * whose votes map shows what the screen sent. Every ActivityController built goes into screens so
 * stopServer can destroy it before the server stops.
 */
package com.selvinor.faq.detail

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.R
import api.ApiHolder
import app.core2.AppComponent
import app.faq.sync
import app.help.articles.ArticleCacheStore
import backend.BackendServer
import backend.HelpRoutes
import backend.signInApp
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.faq.complaint.ComplaintActivity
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
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.clickText
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.texts

/**
 * The help centre's article screen, opened as the section list opens it (extra "article_id"): after the FAQ sync
 * has cached the help centre, it shows that article's title and body, and no other article's, and takes the member's
 * vote on it; its customer care button opens the ways to reach customer service.
 */
@RunWith(RobolectricTestRunner::class)
class DetailFaqActivityTest {

    private val server = BackendServer().start()

    /**
     * Controllers of every screen a test builds, in build order; stopServer pauses, stops and
     * destroys each one.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stopServer() {
        // The screens are closed and their Compose work run out, so a later test's compositions start.
        screens.forEach { it.pause().stop().destroy() }
        server.stopApp()
    }

    @Test
    fun showsTheArticleOfItsId() {
        // The id comes from the server's article with this title, so the body phrase below must
        // belong to that article, while the second check makes sure another article's text is
        // absent.
        val (activity, _) = openSyncedArticle("6281234567821", "I was charged twice")

        // Checked as a substring of each text, so the phrase is found even when the body shares
        // its text with other words.
        assertTrue(texts(activity).any { "the second charge is refunded" in it })
        assertFalse(texts(activity).any { "Which payment methods can I use?" in it })
    }

    @Test
    fun votingThatTheArticleHelpedSendsTheMembersUpVote() {
        val (activity, article) = openSyncedArticle("6281234567823", "I was charged twice")

        clickText(activity, activity.getString(R.string.faq_vote_yes))
        // The votes are only read once the screen shows that the vote was sent.
        idleUntil({ "vote: ${texts(activity)}" }) { activity.getString(R.string.faq_vote_sent) in texts(activity) }
        // Exactly one entry, with the value 1, for the yes vote.
        assertEquals(listOf(1), article.votes.values.toList())
    }

    @Test
    fun aVoteTheHelpCentreRefusesIsShownAndCountsNothing() {
        val (activity, article) = openSyncedArticle("6281234567824", "I was charged twice")
        // The article was taken off the help centre after the app cached it.
        server.help.articles.remove(article)

        // The vote goes out for an id the server no longer lists, while the screen still shows the
        // cached article.
        clickText(activity, activity.getString(R.string.faq_vote_no))
        idleUntil({ "refusal: ${texts(activity)}" }) { activity.getString(R.string.faq_vote_failed) in texts(activity) }
        assertFalse(activity.getString(R.string.faq_vote_sent) in texts(activity))
        // article still points at the removed object, so its empty votes map shows that nothing
        // was recorded against it.
        assertTrue(article.votes.isEmpty())
    }

    @Test
    fun customerCareOffersTheServicesWhatsAppEmailAndComplaintForm() {
        server.signInApp("6281234567822")
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        // No sync runs first, because this test reads no article text and only needs the care
        // button.
        val article = Robolectric.buildActivity(DetailFaqActivity::class.java,
            Intent(app, DetailFaqActivity::class.java).putExtra("article_id", 1L)).also { screens += it }.setup().get()
        val careLabel = app.getString(R.string.customer_care_title)
        // The ContentDescription list falls back to empty through orEmpty, so nodes without a
        // description are skipped; the label must match one entry of the list exactly.
        click(semanticsNodes(article).first { careLabel in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        val opened = shadowOf(article).nextStartedActivity
        assertEquals(CustomerCareSelectionActivity::class.java.name, opened.component!!.className)

        // The chooser is built from the intent the article screen started, so it gets whatever
        // extras that screen put on it.
        val care = Robolectric.buildActivity(CustomerCareSelectionActivity::class.java, opened).also { screens += it }.setup().get()
        val whatsApp = app.getString(R.string.customer_care_whatsapp)
        val email = app.getString(R.string.customer_care_email)
        // Both contact rows must show before tapping; the signed-out test below shows that they
        // can be missing.
        idleUntil({ "contact: ${texts(care)}" }) { whatsApp in texts(care) && email in texts(care) }
        clickText(care, email)
        assertEquals("mailto:help@selvinor.example", shadowOf(care).nextStartedActivity.dataString)
        // The messaging app's package is installed in the shadow package manager before its row is
        // tapped, and the tap is expected to open a link carrying the service's phone number.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; enabled = true }
        })
        clickText(care, whatsApp)
        assertEquals("http://api.whatsapp.com/send?phone=+62215550100", shadowOf(care).nextStartedActivity.dataString)
        clickText(care, app.getString(R.string.complaint_title))
        assertEquals(ComplaintActivity::class.java.name, shadowOf(care).nextStartedActivity.component!!.className)
    }

    @Test
    fun customerCareWithoutTheServicesContactLeavesTheComplaintForm() {
        // Signed out, the contact is refused.
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        // No member is signed in here, so only the backend URL property is set, pointing the
        // screen at this server.
        System.setProperty("selvinor.backend.url", server.url)
        val care = Robolectric.buildActivity(CustomerCareSelectionActivity::class.java).also { screens += it }.setup().get()
        val complaint = app.getString(R.string.complaint_title)
        idleUntil({ "complaint form: ${texts(care)}" }) { complaint in texts(care) }
        // The refusal comes back within a second; the screen then still offers no contact.
        var frames = 0
        // The condition first becomes true on its 61st check, so idleUntil keeps the looper
        // running until then, which gives the refused contact request time to come back before the
        // asserts.
        idleUntil { ++frames > 60 }
        assertFalse(app.getString(R.string.customer_care_whatsapp) in texts(care))
        assertFalse(app.getString(R.string.customer_care_email) in texts(care))
        // The complaint form is still reachable when there is no contact.
        clickText(care, complaint)
        assertEquals(ComplaintActivity::class.java.name, shadowOf(care).nextStartedActivity.component!!.className)
    }

    /** Signs [phone] in, caches the help centre as the FAQ sync does and opens the article titled [title]. */
    private fun openSyncedArticle(phone: String, title: String): Pair<DetailFaqActivity, HelpRoutes.Article> {
        server.signInApp(phone)
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        // The account repository is taken from the app's generated DI component, so the sync runs
        // with the session that signInApp set up.
        val source = AppComponent.provideAccountRepository(app.generatedComponent() as AppComponent)
        // runBlocking returns only after the sync has finished, so the cache is filled before the
        // screen opens.
        runBlocking { ApiHolder(10, source, ArticleCacheStore(source)).sync() }
        // first throws if no article on the server has this title.
        val article = server.help.articles.first { it.title == title }
        val intent = Intent(app, DetailFaqActivity::class.java).putExtra("article_id", article.id)
        val activity = Robolectric.buildActivity(DetailFaqActivity::class.java, intent).also { screens += it }.setup().get()
        idleUntil({ "article: ${texts(activity)}" }) { title in texts(activity) }
        // The server's article object is returned as well, so a test can read its votes or remove
        // it.
        return activity to article
    }
}
