package com.selvinor.faq.article_sections

import com.selvinor.faq.HelpCentreHome
import com.selvinor.faq.detail.DetailFaqActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import robolectric.clickText
import robolectric.idleUntil
import robolectric.texts

/**
 * A help-centre topic, opened from the help centre's home as the member does (whose first start syncs the help
 * centre from the backend stand-in): it lists the topic's articles and no other's, and an article tapped opens its
 * page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ListArticleSectionActivityTest {

    @get:Rule
    val help = HelpCentreHome()
    private val server get() = help.server

    @Test
    fun listsTheTopicsArticlesAndOpensOne() {
        val home = help.open("6281234567825")
        clickText(home, "Payment")

        val topic = help.start(ListArticleSectionActivity::class.java, help.opened(home))
        val payment = server.help.sections.first { it.name == "Payment" }
        val own = server.help.articles.filter { it.sectionId == payment.id }
        idleUntil({ "topic: ${texts(topic)}" }) { own.all { it.title in texts(topic) } }
        assertTrue(server.help.articles.filter { it.sectionId != payment.id }.none { it.title in texts(topic) })

        clickText(topic, own.last().title)
        val article = help.opened(topic)
        assertEquals(DetailFaqActivity::class.java.name, article.component!!.className)
        assertEquals(own.last().id, article.getLongExtra(DetailFaqActivity.ARTICLE_ID, 0L))
    }
}
