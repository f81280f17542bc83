package com.selvinor.faq

import android.content.Intent
import backend.BackendServer
import com.selvinor.faq.complaint.ComplaintActivity
import backend.signInApp
import backend.stopApp
import android.os.Looper
import java.time.Duration
import org.robolectric.android.controller.ActivityController
import com.selvinor.faq.article_sections.ListArticleSectionActivity
import com.selvinor.faq.detail.DetailFaqActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import robolectric.semanticsNodes
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.clickText
import robolectric.idleUntil
import robolectric.texts

/**
 * The help centre's home, opened signed in: its first start syncs the help centre from the backend stand-in and
 * shows the popular articles and the topics; a topic opens the list of its articles, an article its page; the
 * search finds articles by title, and a found article opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FaqActivityTest {

    private val server = BackendServer().start()

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stopServer() {
        // The screen is closed and its Compose work run out, so a later test's compositions start.
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    /** The screen the help centre opened: a tap sets the view model's goTo field, and its effect opens the screen. */
    private fun opened(activity: FaqActivity): Intent {
        idleUntil({ "nothing opened: ${texts(activity)}" }) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun showsTheHelpCentreAndOpensATopicAndAnArticle() {
        server.signInApp("6281234567822")
        val activity = Robolectric.buildActivity(FaqActivity::class.java).setup().also { screens += it }.get()

        idleUntil({ "help centre: ${texts(activity)}" }) { "Payment" in texts(activity) }
        clickText(activity, "Payment")
        val topic = opened(activity)
        assertEquals(ListArticleSectionActivity::class.java.name, topic.component!!.className)
        val payment = server.help.sections.first { it.name == "Payment" }
        assertEquals(payment.id, topic.getLongExtra("section_id", 0L))

        clickText(activity, "Which payment methods can I use?")
        val article = opened(activity)
        assertEquals(DetailFaqActivity::class.java.name, article.component!!.className)
        assertEquals(server.help.articles.first { it.title == "Which payment methods can I use?" }.id,
            article.getLongExtra(DetailFaqActivity.ARTICLE_ID, 0L))

        // Contact opens the complaint form.
        clickText(activity, "Contact customer service")
        assertEquals(ComplaintActivity::class.java.name, opened(activity).component!!.className)

        val searchField = semanticsNodes(activity).first { it.config.contains(SemanticsActions.SetText) }
        searchField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("charged"))
        idleUntil({ "search: ${texts(activity)}" }) { "I was charged twice" in texts(activity) }
        assertEquals(false, "Payment" in texts(activity))
        clickText(activity, "I was charged twice")
        assertEquals(server.help.articles.first { it.title == "I was charged twice" }.id,
            shadowOf(activity).nextStartedActivity.getLongExtra(DetailFaqActivity.ARTICLE_ID, 0L))
    }
}
