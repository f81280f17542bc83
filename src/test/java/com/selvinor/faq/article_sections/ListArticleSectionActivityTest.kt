package com.selvinor.faq.article_sections

import android.content.Intent
import android.os.Looper
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.faq.FaqActivity
import com.selvinor.faq.detail.DetailFaqActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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

    private val server = BackendServer().start()
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stopServer() {
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    /** The screen [from] opened next. */
    private fun opened(from: android.app.Activity): Intent {
        idleUntil({ "nothing opened: ${texts(from)}" }) { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun listsTheTopicsArticlesAndOpensOne() {
        server.signInApp("6281234567825")
        val home = Robolectric.buildActivity(FaqActivity::class.java).setup().also { screens += it }.get()
        idleUntil({ "help centre: ${texts(home)}" }) { "Payment" in texts(home) }
        clickText(home, "Payment")

        val topic = Robolectric.buildActivity(ListArticleSectionActivity::class.java, opened(home)).setup().also { screens += it }.get()
        val payment = server.help.sections.first { it.name == "Payment" }
        val own = server.help.articles.filter { it.sectionId == payment.id }
        idleUntil({ "topic: ${texts(topic)}" }) { own.all { it.title in texts(topic) } }
        assertTrue(server.help.articles.filter { it.sectionId != payment.id }.none { it.title in texts(topic) })

        clickText(topic, own.last().title)
        val article = opened(topic)
        assertEquals(DetailFaqActivity::class.java.name, article.component!!.className)
        assertEquals(own.last().id, article.getLongExtra(DetailFaqActivity.ARTICLE_ID, 0L))
    }
}
