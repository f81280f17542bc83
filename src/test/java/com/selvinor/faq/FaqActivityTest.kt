package com.selvinor.faq

import com.selvinor.faq.complaint.ComplaintActivity
import com.selvinor.faq.article_sections.ListArticleSectionActivity
import com.selvinor.faq.detail.DetailFaqActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import robolectric.semanticsNodes
import org.junit.runner.RunWith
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

    @get:Rule
    val help = HelpCentreHome()
    private val server get() = help.server

    @Test
    fun showsTheHelpCentreAndOpensATopicAndAnArticle() {
        val activity = help.open("6281234567822")
        clickText(activity, "Payment")
        val topic = help.opened(activity)
        assertEquals(ListArticleSectionActivity::class.java.name, topic.component!!.className)
        val payment = server.help.sections.first { it.name == "Payment" }
        assertEquals(payment.id, topic.getLongExtra("section_id", 0L))

        clickText(activity, "Which payment methods can I use?")
        val article = help.opened(activity)
        assertEquals(DetailFaqActivity::class.java.name, article.component!!.className)
        assertEquals(server.help.articles.first { it.title == "Which payment methods can I use?" }.id,
            article.getLongExtra(DetailFaqActivity.ARTICLE_ID, 0L))

        // Contact opens the complaint form.
        clickText(activity, "Contact customer service")
        assertEquals(ComplaintActivity::class.java.name, help.opened(activity).component!!.className)

        val searchField = semanticsNodes(activity).first { it.config.contains(SemanticsActions.SetText) }
        searchField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("charged"))
        idleUntil({ "search: ${texts(activity)}" }) { "I was charged twice" in texts(activity) }
        assertEquals(false, "Payment" in texts(activity))
        clickText(activity, "I was charged twice")
        assertEquals(server.help.articles.first { it.title == "I was charged twice" }.id,
            shadowOf(activity).nextStartedActivity.getLongExtra(DetailFaqActivity.ARTICLE_ID, 0L))
    }
}
