package com.selvinor.faq

import backend.BackendServer
import backend.signInApp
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

    @After
    fun stopServer() = server.stop()

    @Test
    fun showsTheHelpCentreAndOpensATopicAndAnArticle() {
        server.signInApp("6281234567822")
        val controller = Robolectric.buildActivity(FaqActivity::class.java).setup()
        val activity = controller.get()

        idleUntil({ "help centre: ${texts(activity)}" }) { "Payment" in texts(activity) }
        clickText(activity, "Payment")
        val topic = shadowOf(activity).nextStartedActivity
        assertEquals(ListArticleSectionActivity::class.java.name, topic.component!!.className)
        val payment = server.help.sections.first { it.name == "Payment" }
        assertEquals(payment.id, topic.getLongExtra("section_id", 0L))

        clickText(activity, "Which payment methods can I use?")
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(DetailFaqActivity::class.java.name, article.component!!.className)
        assertEquals(server.help.articles.first { it.title == "Which payment methods can I use?" }.id,
            article.getLongExtra(DetailFaqActivity.ARTICLE_ID, 0L))

        val searchField = semanticsNodes(activity).first { it.config.contains(SemanticsActions.SetText) }
        searchField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("charged"))
        idleUntil({ "search: ${texts(activity)}" }) { "I was charged twice" in texts(activity) }
        assertEquals(false, "Payment" in texts(activity))
        clickText(activity, "I was charged twice")
        assertEquals(server.help.articles.first { it.title == "I was charged twice" }.id,
            shadowOf(activity).nextStartedActivity.getLongExtra(DetailFaqActivity.ARTICLE_ID, 0L))
        controller.pause().stop().destroy()
    }
}
